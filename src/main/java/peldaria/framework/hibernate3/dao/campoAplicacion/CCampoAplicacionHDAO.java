/*
 * Loads campo de aplicación rows through a Hibernate Criteria query on the session from
 * CHibernateUtil, optionally filtered by code and sorted by descripcion, wrapping any
 * HibernateException in a CException.
 */
package peldaria.framework.hibernate3.dao.campoAplicacion;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.object.campoAplicacion.CCampoAplicacion;

import java.util.Collection;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CCampoAplicacionHDAO extends CHDAOService {
	
	 /**
     * @param campos
     * @return Collection
     * @throws CException
     */
    public static Collection findCamposAplicacionByCodigo(Collection campos) throws CException {
        Collection col = null;
        Criteria crit = null;
        Session session = CHibernateUtil.getSession();
        try {
            crit = session.createCriteria(CCampoAplicacion.class);
            // An empty campos adds no restriction, so all rows come back; a null campos fails
            // here, before any query runs.
            if(!campos.isEmpty()){
                    crit.add(Expression.in("codigo", campos));
            }
            crit.addOrder(Order.asc("descripcion"));
            // The query runs only after the filter and the order are set.
            col = crit.list();
        } catch (HibernateException ex) {
            throw new CException(1, ex);
        }
        return col;
    }

}
