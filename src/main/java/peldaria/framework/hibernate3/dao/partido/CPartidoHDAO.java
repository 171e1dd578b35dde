/*
 * Declares a DAO for partidos that adds nothing to what it inherits from CHDAOService.
 */
package peldaria.framework.hibernate3.dao.partido;

import peldaria.framework.dao.hibernate.CHDAOService;

public class CPartidoHDAO extends CHDAOService {


}
