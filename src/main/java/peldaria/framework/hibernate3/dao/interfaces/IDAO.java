/*
 * Generic persistence contract for entity type T keyed by ID, covering save, lookup, listing,
 * update and delete, with failures reported as CException.
 */
package peldaria.framework.hibernate3.dao.interfaces;

import peldaria.framework.error.CException;

import java.util.List;

public interface IDAO<T, ID>  {
	
	void saveEntity(T entity) throws CException;
	T findById(ID id) throws CException;
	List<T> findAll() throws CException;
	void updateEntity(T entity) throws CException;
	void deleteEntity(T entity) throws CException;
	

}
