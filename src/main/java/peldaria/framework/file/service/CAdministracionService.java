/*
 * Static entry points for administration data: one gathers the function names granted to a user's
 * role, and the other loads the system configuration. Each call builds a fresh business object, so
 * no state is shared between calls.
 */
package peldaria.framework.file.service;

import peldaria.auth.Usuario;
import peldaria.framework.error.CException;
import peldaria.framework.file.business.configuracion.CConfiguracionBusiness;
import peldaria.framework.file.business.funcion.CFuncionBusiness;
import peldaria.framework.file.object.configuracion.CConfiguracion;
import peldaria.framework.file.object.funcion.CFuncion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CAdministracionService 
{
	
	public static Map darFuncionesUsuarioMap(Usuario usr) throws CException
	{
		Map m = new HashMap();
		
		Collection col = CFuncionBusiness.darFuncionesPorRol(usr.getRol());
		
		Iterator iter = col.iterator();
		
		// the map is used as a set of the user's function names
		while (iter.hasNext()){
			CFuncion funcion = (CFuncion) iter.next();
			// Only keys carry meaning, so each value is an empty string; a function listed twice
			// collapses into a single key.
			m.put(funcion.getFuncion(),"");			
		}
		
		return m;
	}
	
	public static CConfiguracion darConfiguracion() throws CException
	{
		CConfiguracionBusiness bConfiguracion = new CConfiguracionBusiness();
		return bConfiguracion.darConfiguracion();
	}
}
