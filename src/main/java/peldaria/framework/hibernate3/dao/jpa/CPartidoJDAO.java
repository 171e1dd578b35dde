/*
 * Binds IPartidoDAO to the generic CJDAOBaseBean with String keys; every operation comes from the
 * parent class.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.hibernate3.dao.interfaces.IPartidoDAO;
import peldaria.framework.hibernate3.object.partido.CPartido;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

public class CPartidoJDAO extends CJDAOBaseBean<CPartido, String> implements IPartidoDAO {

	public CPartidoJDAO() {
		super();
	}
	
}
