package peldaria.framework.hibernate3.service.ltr;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.business.ltr.CLugarTrabajoBusiness;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;

import java.util.Collection;

/**
 * Static facade; every call creates a new CLugarTrabajoBusiness and passes the work to it, so it
 * keeps no state between calls.
 */
public class CLugarDeTrabajoService {
	/**
	 * Obtiene los lugares de trabajo de un conjunto de codigos
	 * 
	 * @param ltrCodigos
	 * @param habilitadosOnly indica si unicamente se requieren los lugares de trabajo
	 *                     que esten habilitados para dar altas. En caso de setear
	 *                     este parametro con false se devolveran todos los lugares de trabajo con 
	 *                     esos códigos
	 * @return collection de lugares de trabajo cuyo codigo se encuentra 
	 *         en ltrCodigos
	 * @throws CException en caso de un problema
	 */
	public static Collection<CLugarDeTrabajo> findAllByCodigo(Collection<String> ltrCodigos,
			                                                   boolean habilitadosOnly) throws CException{
		
		// A fresh business object for each call, so no instance is shared between threads.
		CLugarTrabajoBusiness bltr = new CLugarTrabajoBusiness();
		// The result is returned exactly as the business layer builds it. Filtering by enabled
		// status depends on habilitadosOnly.
		return bltr.findAllByCodigo(ltrCodigos, habilitadosOnly);
	}
	
	/**
	 * Obtiene los lugares de trabajo que coincida su descripcion con el parametro.
	 * 
	 * @param desc
	 * @return collection de lugares de trabajo cuya descripcion coincide 
	 *         con desc
	 * @throws CException en caso de un problema
	 */
	public static Collection<CLugarDeTrabajo> findByDescripcion(String desc) throws CException{
		
		// Matching on desc is done entirely by CLugarTrabajoBusiness; this method adds no
		// filtering of its own.
		CLugarTrabajoBusiness bltr = new CLugarTrabajoBusiness();
		return bltr.findByDescripcion(desc);
	}

}
