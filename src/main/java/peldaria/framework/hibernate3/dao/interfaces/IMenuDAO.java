/*
 * Persistence contract for CMenu entities keyed by the composite CMenuPK.
 */
package peldaria.framework.hibernate3.dao.interfaces;

import peldaria.framework.hibernate3.object.menu.CMenu;
import peldaria.framework.hibernate3.object.menu.CMenuPK;

public interface IMenuDAO extends IDAO<CMenu, CMenuPK> {

}
