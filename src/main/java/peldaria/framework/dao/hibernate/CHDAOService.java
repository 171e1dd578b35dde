package peldaria.framework.dao.hibernate;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;

import java.io.Serializable;
import java.util.List;

import net.sf.hibernate.HibernateException;

/**
 * Base of the Hibernate 2 DAOs: insert, update, delete and finds of an entity through the
 * thread's session of CHibernateUtil. The caller opens and commits the transaction.
 */
public class CHDAOService {

	/** Saves a new entity; a generated id is set on it. */
	public void insert(Object entity) throws CException {
		// Every Hibernate failure comes back as CException with code 1, the same code
		// CHibernateUtil uses, so callers cannot tell operations apart by code.
		try {
			CHibernateUtil.getSession().save(entity);
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	/**
	 * Reattaches the entity to the thread's session; nothing is written until the caller's
	 * transaction flushes.
	 */
	public void update(Object entity) throws CException {
		try {
			CHibernateUtil.getSession().update(entity);
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	public void delete(Object entity) throws CException {
		try {
			CHibernateUtil.getSession().delete(entity);
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	/** The entity of the class of objeto with that id, or null. */
	public Object findById(Object objeto, Serializable id) throws CException {
		try {
			return CHibernateUtil.getSession().get(objeto.getClass(), id);
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	/** Every entity of the class of objeto. */
	public List findAll(Object objeto) throws CException {
		try {
			// A criteria with no restrictions and no order, so every row of the mapped class in
			// whatever order the database gives.
			return CHibernateUtil.getSession().createCriteria(objeto.getClass()).list();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}
}
