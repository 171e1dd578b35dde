/*
 * Persistence contract for CLugarDeTrabajo with String keys, adding lookup by a set of codes
 * (optionally enabled only) and by description.
 */
package peldaria.framework.hibernate3.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;

import java.util.Collection;

public interface ILugarDeTrabajoDAO extends IDAO<CLugarDeTrabajo, String> {

	public Collection findAllByCodigo(Collection lugares, boolean habilitadosOnly) throws CException;
	public Collection<CLugarDeTrabajo> findByDescripcion(String desc) throws CException;
}
