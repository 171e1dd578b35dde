/*
 * Searches CLugarDeTrabajo rows with Hibernate Criteria on the session from CHibernateUtil, and
 * implements ILugarDeTrabajoDAO's save, lookup, update and delete by passing each call to helpers
 * inherited from CHDAOService. The static searches combine a text pattern with optional filters: a
 * list of ltrCodigo values to exclude that is skipped when empty, an enabled-only switch, and
 * fixed ltrTipCod or pais conditions. Every Criteria method rethrows a HibernateException as a
 * CException with code 1.
 */
package peldaria.framework.hibernate3.dao.lugarDeTrabajo;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.dao.interfaces.ILugarDeTrabajoDAO;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.util.constantes.CConstantes;

import java.util.Collection;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.MatchMode;
import net.sf.hibernate.expression.Order;

public class CLugarDeTrabajoHDAO extends CHDAOService implements ILugarDeTrabajoDAO{

	/**
	 * Prefix match on sigla: 'AB' becomes 'AB%', so 'ABC' matches and 'XAB' does not, and a null
	 * sigla becomes the literal 'null%'. Here enabled means ltrFecBaja is null, while the other
	 * searches test ltrHabili = '-1'.
	 */
	public static Collection findAllLikeSiglaNoExisteCodigo(String sigla, Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		Collection colLtr = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);			
			crit.add(Expression.like("ltrSigla", sigla+"%"));
			// An empty code list adds no exclusion, which also keeps an empty IN list out of the
			// query; a null list throws NullPointerException at isEmpty.
			if (!ltrCodigos.isEmpty()) {
				crit.add(Expression.not(Expression.in("ltrCodigo",ltrCodigos)));
			}
			if (habilitadosOnly) {
				crit.add(Expression.isNull("ltrFecBaja"));
			}
			crit.addOrder(Order.asc("ltrSigla"));	
			colLtr = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}
	
	/**
	 * Same as findAllLikeSiglaNoExisteCodigo, except that enabled means ltrHabili = '-1' and only
	 * rows with ltrTipCod '1' are kept, whatever habilitadosOnly says.
	 */
	public static Collection findUELikeSiglaNoExisteCodigo(String sigla, Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		Collection colLtr = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);			
			crit.add(Expression.like("ltrSigla", sigla+"%"));
			if (!ltrCodigos.isEmpty()) {
				crit.add(Expression.not(Expression.in("ltrCodigo",ltrCodigos)));
			}
			if (habilitadosOnly) {
				crit.add(Expression.eq("ltrHabili","-1"));
			} 
			crit.add(Expression.eq("ltrTipCod","1"));			
			crit.addOrder(Order.asc("ltrSigla"));	
			colLtr = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}

	/**
	 * Like findUELikeSiglaNoExisteCodigo, but the type filter also accepts ltrTipCod '44'; the OR
	 * is added as a single criterion, so the other restrictions apply to both types.
	 */
	public static Collection findUEAndURedLikeSiglaNoExisteCodigo(String sigla, Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		Collection colLtr = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);			
			crit.add(Expression.like("ltrSigla", sigla+"%"));
			if (!ltrCodigos.isEmpty()) {
				crit.add(Expression.not(Expression.in("ltrCodigo",ltrCodigos)));
			}
			if (habilitadosOnly) {
				crit.add(Expression.eq("ltrHabili","-1"));
			}
			crit.add(Expression.or(Expression.eq("ltrTipCod","1"),
					               Expression.eq("ltrTipCod","44")));
			crit.addOrder(Order.asc("ltrSigla"));	
			colLtr = crit.list();

		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}
	
	/**
	 * Matches the prefix against ltrDescrip, not ltrSigla, and sorts by ltrDescrip; it takes no
	 * exclusion list and returns every type except '1' whose pais carries the code
	 * CConstantes.paisArgentina.
	 */
	public static Collection findOrganismosGlobalLikeSigla(String descripcionOrganismo) throws CException{
		Collection colLtr = null;
		Criteria crit = null;
		// A new CPais holding only the code serves as the comparison value for the pais
		// association.
		CPais pais = new CPais();
		pais.setCodigo(CConstantes.paisArgentina);
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);			
			crit.add(Expression.like("ltrDescrip", descripcionOrganismo+"%"));
			crit.add(Expression.not((Expression.eq("ltrTipCod","1"))));
			crit.add(Expression.eq("pais", pais));
			crit.addOrder(Order.asc("ltrDescrip"));	
			colLtr = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}
	
	/**
	 * Prefix match on either field: 'AB' keeps a row whose ltrDescrip or ltrSigla starts with
	 * 'AB'. Type '1', listed codes and other countries are still excluded, and the result is
	 * sorted by ltrDescrip.
	 */
	public static Collection findOrganismosGlobalLikeDescripcionSigla(String descripcionOrganismo, Collection ltrCodigos) throws CException{
		Collection colLtr = null;
		Criteria crit = null;
		CPais pais = new CPais();
		pais.setCodigo(CConstantes.paisArgentina);
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);
			// The disjunction groups the two LIKEs, so the remaining criteria, joined by AND,
			// apply to either match.
			crit.add(Expression.disjunction().add(Expression.like("ltrDescrip", descripcionOrganismo+"%")).
					add(Expression.like("ltrSigla", descripcionOrganismo+"%")));
			crit.add(Expression.not((Expression.eq("ltrTipCod","1"))));
			if (!ltrCodigos.isEmpty()) {
				crit.add(Expression.not(Expression.in("ltrCodigo",ltrCodigos)));
			}
			crit.add(Expression.eq("pais", pais));
			crit.addOrder(Order.asc("ltrDescrip"));	
			colLtr = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}
	/**
	 * An empty code list adds no restriction, so every lugar de trabajo is returned. With
	 * habilitadosOnly, only rows whose ltrHabili is "-1" are kept.
	 */
	@Override
	public Collection findAllByCodigo(Collection ltrCodigos,
			boolean habilitadosOnly) throws CException {
		Collection colLtr = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);			

			// Here the list is an inclusion filter: a non-empty list keeps only those codes, the
			// reverse of the exclusions in the static searches.
			if (!ltrCodigos.isEmpty()) {
				crit.add(Expression.in("ltrCodigo",ltrCodigos));
			}
			if (habilitadosOnly) {
				crit.add(Expression.eq("ltrHabili","-1"));
			}
			colLtr = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}
	/**
	 * Substring search: "AB" matches "%AB%" in either the description or the sigla. There is no
	 * ordering; with habilitadosOnly, only rows whose ltrHabili is "-1" are kept.
	 */
	public static Collection<CLugarDeTrabajo> findAllLikeSiglaDescripcionNoExisteCodigo
		(String search, Collection<String> ltrCodigos, boolean habilitadosOnly) throws CException{
		
		Collection<CLugarDeTrabajo> colLtr = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CLugarDeTrabajo.class);			
			crit.add(Expression.or(Expression.like("ltrDescrip", search,MatchMode.ANYWHERE),
					               Expression.like("ltrSigla", search,MatchMode.ANYWHERE)));
			if (!ltrCodigos.isEmpty()) {
				crit.add(Expression.not(Expression.in("ltrCodigo",ltrCodigos)));
			}
			if (habilitadosOnly) {
				crit.add(Expression.eq("ltrHabili","-1"));
			}

			colLtr = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colLtr;
	}
	
	@Override
	public void saveEntity(CLugarDeTrabajo entity) throws CException {
		// Persistence goes through the inherited insert, and this class adds no checks of its own.
		insert( entity);
	}

	@Override
	public CLugarDeTrabajo findById(String id) throws CException {
		// The empty CLugarDeTrabajo goes to the inherited two-argument findById together with the
		// id, and the result is cast back.
		return (CLugarDeTrabajo) findById(new CLugarDeTrabajo(),id);
	}

	@Override
	public List<CLugarDeTrabajo> findAll() throws CException {
		// The same pattern: an empty instance is handed to the inherited findAll.
		return findAll(new CLugarDeTrabajo());
	}

	@Override
	public void updateEntity(CLugarDeTrabajo entity) throws CException {
		// Update and delete pass the entity straight to the inherited helpers.
		update(entity);
	}

	@Override
	public void deleteEntity(CLugarDeTrabajo entity) throws CException {
		delete(entity);
	}


	/**
	 * Prefix match on descripcion with no other filter or ordering, like its JPA twin.
	 */
	@Override
	public Collection<CLugarDeTrabajo> findByDescripcion(String desc)
			throws CException {
		Session session = CHibernateUtil.getSession();
		try {
			// A HibernateException raised while building or listing the criteria becomes a
			// CException with code 1, as in the static searches.
			return session.createCriteria(CLugarDeTrabajo.class).add(Expression.like("ltrDescrip", desc + "%")).list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
	}


}
