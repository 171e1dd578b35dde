/*
 * Fetches disciplina primaria rows by a set of codes through a Hibernate Criteria query on the
 * session from CHibernateUtil, sorted by descripcion, reporting Hibernate errors as CException.
 */
package peldaria.framework.hibernate3.dao.disciplinaPrimaria;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.object.disciplinaPrimaria.CDisciplinaPrimaria;

import java.util.Collection;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CDisciplinaPrimariaHDAO extends CHDAOService {
	
	/**
     * @param disciplinas
     * @return Collection
     * @throws CException
     */
    public static Collection findDisciplinasPrimariaByCodigo(Collection disciplinas) throws CException
    {
        Collection col = null;
        Criteria crit = null;
        Session session = CHibernateUtil.getSession();
        try
        {
            crit = session.createCriteria(CDisciplinaPrimaria.class);
            // The code filter applies only to a non-empty collection; empty input means no filter
            // and all rows, while null input throws before querying.
            if(!disciplinas.isEmpty())
            {
                crit.add(Expression.in("codigo", disciplinas));
            }
            // The order is added after the filter and before list() executes the query.
            crit.addOrder(Order.asc("descripcion"));
            col = crit.list();
        } 
        catch (HibernateException ex) {
            throw new CException(1, ex);
        }
        return col;
    }
}
