/*
 * Turns a collection of property records into a name-to-value lookup; setPropiedades must run
 * before get, which yields null for names it does not hold.
 */
package peldaria.framework.file.object.configuracion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class CConfiguracion {
	
	HashMap propiedades ;
	
	public String get(String propiedad)
	{
		return (String) this.propiedades.get(propiedad);
	}
	
	public void setPropiedades(Collection propiedades) 
	{
		this.propiedades = new HashMap();
		Iterator it = propiedades.iterator();
		
		while (it.hasNext()) {
			CConfiguracionPropiedad propiedad = (CConfiguracionPropiedad) it.next();		    
			// A repeated property name keeps the value of its last occurrence.
			this.propiedades.put(propiedad.getPropiedad(),propiedad.getValor());
		}
	}
	
	
}
