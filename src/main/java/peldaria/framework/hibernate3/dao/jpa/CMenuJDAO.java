/*
 * JPA DAO for CMenu on CJDAOBaseBean; everything is inherited except findAll, which is redirected
 * to the parent's ordered listing.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.dao.interfaces.IMenuDAO;
import peldaria.framework.hibernate3.object.menu.CMenu;
import peldaria.framework.hibernate3.object.menu.CMenuPK;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

import java.util.List;

public class CMenuJDAO extends CJDAOBaseBean<CMenu, CMenuPK>  implements IMenuDAO {

	public CMenuJDAO() {
		super();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CMenu> findAll() throws CException {
		// Passes the property name orden to findAllOrderBy, which sets the order of the menu list.
		return super.findAllOrderBy("orden");
	}
	
}
