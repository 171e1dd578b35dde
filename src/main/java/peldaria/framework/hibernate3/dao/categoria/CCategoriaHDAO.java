/*
 * Looks up one categoria by its composite key, escalafon id plus codigo, with a parameterised HQL
 * query whose Hibernate errors are rethrown as CException.
 */
package peldaria.framework.hibernate3.dao.categoria;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.object.categoria.CCategoria;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CCategoriaHDAO extends CHDAOService {

	/**
	 * @param categoria
	 * @return CCategoria
	 * @throws CException
	 */
	public static CCategoria findById(CCategoria categoria) throws CException {
		Query query = null;
		String hql = "";
		CCategoria ret = null;
		Session session = CHibernateUtil.getSession();
		// Each fragment starts with a space so the concatenated HQL keeps its tokens apart.
		hql += "  from peldaria.framework.hibernate3.object.categoria.CCategoria categ ";
		hql += " WHERE categ.id.escalafonId = :escalafon ";
		hql += " AND categ.id.codigo = :codigo ";
		try {
			query = session.createQuery(hql);
			query.setString("escalafon", categoria.getId().getEscalafonId());
			query.setString("codigo", categoria.getId().getCodigo());
			// uniqueResult gives null when no row matches; more than one match raises a
			// HibernateException, which is rethrown as a CException.
			ret = (CCategoria) query.uniqueResult();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return ret;
	}

}
