/*
 * Contract for factories that return a ready DAO instance of type T.
 */
package peldaria.framework.hibernate3.dao.factory;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

public interface IFactoryDAO<T extends IDAO> {
  public T getDAO() throws CException;
}
