/*
 * Loads every CGranAreaGlobal row through a legacy Hibernate session from CHibernateUtil, with no
 * filter and no ordering.
 */
package peldaria.framework.hibernate3.dao.granArea;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CGranAreaHDAO extends CHDAOService{
	
	@SuppressWarnings("unchecked")
	public static Collection findAreas() throws CException{
		Query query = null;
		String hql ="";
		Collection colAreas = null;
		Session session = CHibernateUtil.getSession();
		hql = " from peldaria.framework.hibernate3.object.granArea.CGranAreaGlobal granArea ";
		try {
			query = session.createQuery(hql);
			colAreas = query.list();
		}catch(HibernateException ex) {
			// Only HibernateException from building or listing the query is wrapped; the list is
			// returned as Hibernate built it.
			throw new CException(1,ex);
		}
		return colAreas;
	}


}
