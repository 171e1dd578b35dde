/*
 * Contract for mapping the Object[] rows of an HQL projection into typed beans, with or without an
 * explicit bean class.
 */
package peldaria.framework.hibernate3.dao.rowTransformer;

import peldaria.framework.error.CException;

import java.util.Iterator;
import java.util.List;

public interface IRowTransformer<T> {
     public List<T> find(String hqlQuery, Iterator<Object[]> iter) throws CException ;
     public List<T> find(String hqlQuery, Iterator<Object[]> iter, Class beanClass) throws CException ;
}
