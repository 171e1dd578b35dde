/*
 * Loads disciplina desagregada rows with a Hibernate Criteria query, keeping only the given codes
 * when any are passed and always ordering by descripcion; Hibernate failures come back as
 * CException.
 */
package peldaria.framework.hibernate3.dao.disciplinaDesagregada;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.object.disciplinaDesagregada.CDisciplinaDesagregada;

import java.util.Collection;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CDisciplinaDesagregadaHDAO extends CHDAOService {
	
	/**
     * @param disciplinas
     * @return Collection
     * @throws CException
     */
    public static Collection findDisciplinasByCodigo(Collection disciplinas) throws CException {
        Collection col = null;
        Criteria crit = null;
        Session session = CHibernateUtil.getSession();
        try {
            crit = session.createCriteria(CDisciplinaDesagregada.class);
            // With an empty collection no in-clause is added and every row is returned, so an
            // empty list yields the whole table sorted by descripcion; null input fails here.
            if(!disciplinas.isEmpty()){
                    crit.add(Expression.in("codigo", disciplinas));
            }
            crit.addOrder(Order.asc("descripcion"));
            col = crit.list();
        } catch (HibernateException ex) {
            throw new CException(1, ex);
        }
        return col;
    }

}
