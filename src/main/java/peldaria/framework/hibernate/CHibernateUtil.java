package peldaria.framework.hibernate;

import peldaria.framework.error.CException;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.cfg.Configuration;

/**
 * Hibernate 2 access: one SessionFactory built from /hibernate.cfg.xml, one Session per thread,
 * and the transactions on it. Failures come back as CException with code 1.
 */
public class CHibernateUtil {

	private static SessionFactory sessionFactory;

	private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * Synchronized so threads racing on first use build a single factory; once set it is never
	 * rebuilt.
	 */
	private static synchronized SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			sessionFactory = new Configuration().configure().buildSessionFactory();
		}
		return sessionFactory;
	}

	/** The session of this thread, opened on first use. */
	public static Session getSession() throws CException {
		try {
			Session s = session.get();
			// A session closed elsewhere is replaced rather than handed back.
			if (s == null || !s.isOpen()) {
				s = getSessionFactory().openSession();
				session.set(s);
			}
			return s;
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	public static Transaction beginTransaction() throws CException {
		try {
			return getSession().beginTransaction();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	public static void commitTransaction(Transaction tx) throws CException {
		try {
			// Leaves the session open and bound to the thread for the next transaction.
			tx.commit();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	/**
	 * Rolls back and closes the thread's session, whose state no longer matches the database; the
	 * next getSession opens a new one. A null transaction (begin failed) only closes the session.
	 */
	public static void rollbackTransaction(Transaction tx) throws CException {
		try {
			if (tx != null) {
				tx.rollback();
			}
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		} finally {
			closeSession();
		}
	}

	/** Closes and unbinds the thread's session, if any; the next getSession opens a new one. */
	public static void closeSession() throws CException {
		Session s = session.get();
		// Unbound before closing, so even a close that throws leaves the next getSession to open a
		// fresh session.
		session.remove();
		try {
			if (s != null && s.isOpen()) {
				s.close();
			}
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}
}
