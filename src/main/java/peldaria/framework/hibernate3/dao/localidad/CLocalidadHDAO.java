/*
 * Loads every CLocalidad whose partido is set, through an HQL query on the session from
 * CHibernateUtil, and rethrows any HibernateException as a CException with code 1.
 */
package peldaria.framework.hibernate3.dao.localidad;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CLocalidadHDAO extends CHDAOService {

	public static Collection findAllHabilitados() throws CException {
		Query query = null;
		String hql = "";
		Collection ret = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.localidad.CLocalidad localidad ";
		// Rows with a null partido are left out, and with no ORDER BY the list comes back in
		// database order.
		hql += " WHERE localidad.partido is not null ";
		try {
			query= session.createQuery(hql);
			ret = query.list();
		}
		catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return ret;

	}
}
