package peldaria.framework.hibernate3.business.menu;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.hibernate3.dao.interfaces.IMenuDAO;
import peldaria.framework.hibernate3.dao.jpa.CMenuJDAO;
import peldaria.framework.hibernate3.object.menu.CMenu;

import java.util.Collection;

/**
 * Implementacion del business que gestiona los llamados a la capa DAO para
 * aquellos métodos relacionados con IMenuDAO.
 * 
 * @see AbstractBusiness
 * @see CMenuJDAO
 */
@Business(jpaClassName = CMenuJDAO.class)
public class CMenuBusiness extends AbstractBusiness<IMenuDAO> {

  /**
   * @see IMenuDAO#findAll()
   */
  public Collection<CMenu> findAllMenu() throws CException {
    // Thin pass-through to the active DAO's findAll; any ordering of the menu entries is left to
    // the DAO.
    return getDao().findAll();
  }
}
