package peldaria.framework.hibernate3.business.ltr;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.hibernate3.dao.interfaces.ILugarDeTrabajoDAO;
import peldaria.framework.hibernate3.dao.jpa.CLugarDeTrabajoJDAO;
import peldaria.framework.hibernate3.dao.lugarDeTrabajo.CLugarDeTrabajoHDAO;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;

import java.util.Collection;

/**
 * Implementación del business que gestiona los llamados a la capa DAO para
 * aquellos métodos relacionados con ILugarDeTrabajoDAO.
 * 
 * @see AbstractBusiness
 * @see CLugarDeTrabajoJDAO
 * @see CLugarDeTrabajoHDAO
 */
@Business(
  hdaClassName = CLugarDeTrabajoHDAO.class,
  jpaClassName = CLugarDeTrabajoJDAO.class
)
public class CLugarTrabajoBusiness extends AbstractBusiness<ILugarDeTrabajoDAO> {

  /**
   * @see ILugarDeTrabajoDAO#findAllByCodigo(Collection, boolean)
   */
  public Collection<CLugarDeTrabajo> findAllByCodigo(Collection<String> ltrCodigos, boolean habilitadosOnly) throws CException {
    // Delegates to whichever DAO the factory picked, Hibernate or JPA; both apply habilitadosOnly.
    return getDao().findAllByCodigo(ltrCodigos, habilitadosOnly);
  }

  /**
   * No filter of its own: the description is passed straight to the DAO, so matching rules and
   * null handling are the DAO's.
   */
  public Collection<CLugarDeTrabajo> findByDescripcion(String desc) throws CException {
    return getDao().findByDescripcion(desc);
  }
}
