/*
 * Exposes the stored configuration through the DAO that AbstractBusiness builds from the Business
 * annotation. The annotation names hdaClassName first, but element order in an annotation has no
 * effect.
 */
package peldaria.framework.file.business.configuracion;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.file.dao.configuracion.CConfiguracionHDAO;
import peldaria.framework.file.dao.interfaces.IConfiguracionDAO;
import peldaria.framework.file.dao.jpa.configuracion.CConfiguracionJDAO;
import peldaria.framework.file.object.configuracion.CConfiguracion;

@Business(hdaClassName = CConfiguracionHDAO.class,
		  jpaClassName = CConfiguracionJDAO.class)
public class CConfiguracionBusiness extends AbstractBusiness<IConfiguracionDAO>{
	
	/**
	 * The DAO is built here through the superclass; a CException from the factory surfaces as an
	 * unchecked RuntimeException.
	 */
	public CConfiguracionBusiness(){
		super();
	}
	
	
	/**
	 * Metodo utilizado para obtener la configuracion
	 * @return
	 * @throws CException
	 */
	public CConfiguracion darConfiguracion()throws CException {
		return getDao().getConfiguracion();
	}
	
}
