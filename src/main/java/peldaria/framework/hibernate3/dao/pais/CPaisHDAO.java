/*
 * Lists enabled countries: an HQL query on the CHibernateUtil session keeps CPais rows whose
 * habilitado is '1', and a HibernateException is rethrown as a CException with code 1.
 */
package peldaria.framework.hibernate3.dao.pais;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CPaisHDAO extends CHDAOService {

	
	public static Collection findPaisesHabilitados() throws CException {
		Query query = null;
		String hql = "";
		Collection colPaises = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.pais.CPais pais ";
		// habilitado is compared as the string '1', and with no ORDER BY the list order is
		// whatever the database returns.
		hql += " WHERE pais.habilitado = '1' ";
		try {
			query= session.createQuery(hql);
			colPaises = query.list();
		}
		catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return colPaises;
	}

}
