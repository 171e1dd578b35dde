package peldaria.framework.hibernate3.service.menu;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.business.menu.CMenuBusiness;
import peldaria.framework.hibernate3.object.menu.CMenu;

import java.util.Collection;

public class CMenuService {

	/**
	 * Obtiene todas las entidades 
	 * @return listado
	 * @throws CException en caso de un problema
	 */
	public static Collection<CMenu> findAllMenu()throws CException{
		// A new CMenuBusiness for each call; the collection it returns is passed through
		// unchanged.
		CMenuBusiness bMenu = new CMenuBusiness();
		return bMenu.findAllMenu();
		
	}
}
