package peldaria.framework.hibernate3.dao.escalafon;

import peldaria.framework.dao.hibernate.CHDAOService;

/**
 * Bean de acceso a datos de la entidad Escalafon de la base de datos.
 * 
 * @see CHDAOService
 */
public class CEscalafonHDAO extends CHDAOService {

}
