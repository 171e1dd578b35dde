/*
 * Looks up CPersona rows for IPersonaDAO callers, using HQL strings or Criteria built on the
 * session from CHibernateUtil. Six lookups always keep only rows whose perEstado is 'A'.
 * findByLegajoAllEstado also accepts 'B', and three criteria searches apply the 'A' filter only on
 * request. Single-row lookups return null when nothing matches, and every caught
 * HibernateException is rethrown as a CException with code 1.
 */
package peldaria.framework.hibernate3.dao.persona;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.dao.interfaces.IPersonaDAO;
import peldaria.framework.hibernate3.object.persona.CPersona;

import java.util.Collection;
import java.util.List;

import net.sf.hibernate.Criteria;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

public class CPersonaHDAO implements IPersonaDAO {

	@Override
	public CPersona findByCuil(CPersona persona) throws CException {
		Query query = null;
		String hql = "";
		CPersona personaRet = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		// perCuil is bound as a named parameter rather than pasted into the HQL string.
		hql += " WHERE persona.perCuil = :perCuil";
		hql += " AND persona.perEstado = 'A' ";
		
		try {
			query= session.createQuery(hql);
			query.setString("perCuil", persona.getPerCuil());
			// of two or more active rows sharing a CUIL, one is returned
			query.setMaxResults(1);
			personaRet = (CPersona) query.uniqueResult();
		}
		catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return personaRet;
	}
	
	/**
	 * Unlike findByCuil there is no result limit, so two active rows with the same legajo make
	 * uniqueResult throw, which reaches the caller as a CException; no match returns null.
	 */
	public static CPersona findByLegajo(CPersona persona) throws CException {
		Query query = null;
		String hql = "";
		CPersona personaRet = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		hql += " WHERE persona.perLegajo = :perLegajo";
		hql += " AND persona.perEstado = 'A' ";
		
		try {
			query= session.createQuery(hql);
			query.setLong("perLegajo", persona.getPerLegajo());
			personaRet = (CPersona) query.uniqueResult();
		}
		catch (HibernateException ex) {
			ex.printStackTrace();
			throw new CException(1, ex);
		}
		return personaRet;
	}
	
	
	/**
	 * Same lookup as findByLegajo but also accepts perEstado 'B', so a legajo with one 'A' row and
	 * one 'B' row makes uniqueResult throw.
	 */
	public static CPersona findByLegajoAllEstado(CPersona persona) throws CException {
		Query query = null;
		String hql = "";
		CPersona personaRet = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		hql += " WHERE persona.perLegajo = :perLegajo ";
		hql += " AND (persona.perEstado = 'A' OR persona.perEstado = 'B') ";
		
		try {
			query= session.createQuery(hql);
			query.setLong("perLegajo", persona.getPerLegajo());
			personaRet = (CPersona) query.uniqueResult();
		}
		catch (HibernateException ex) {
			ex.printStackTrace();
			throw new CException(1, ex);
		}
		return personaRet;
	}
	
	/**
	 * Returns every active persona with that document number as a list, since nothing here makes
	 * the number unique.
	 */
	@Override
	public Collection findByDNI(CPersona persona) throws CException {
		Query query = null;
		String hql = "";
		Collection personaRet = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		hql += " WHERE persona.perNumDoc = :perNumDoc ";
		hql += " AND persona.perEstado = 'A' ";
		
		try {
			query= session.createQuery(hql);
			query.setString("perNumDoc", persona.getPerNumDoc());
			personaRet = query.list();
		}
		catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return personaRet;
	}
	
	/**
	 * Prefix match: apellido 'Gar' becomes 'Gar%', matching 'Garcia' but not 'Vargas', and a null
	 * apellido becomes the literal 'null%'. The 'A' filter applies only when onlyHabilitado is
	 * true, and results are sorted by apellido.
	 */
	@Override
	public Collection findAllLikeApellido(CPersona persona, boolean onlyHabilitado) throws CException{
		Collection colPersonas = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CPersona.class);		
			crit.add(Expression.like("perApellido", persona.getPerApellido()+"%"));
			if (onlyHabilitado)	crit.add(Expression.eq("perEstado", "A"));
			crit.addOrder(Order.asc("perApellido"));	
			colPersonas = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colPersonas;
		
	}
	
	/**
	 * Always restricts to active personas. Apellido, nombre and cuil each add a prefix match only
	 * when non-null and non-empty, so three blank fields return every active persona sorted by
	 * apellido. For example, apellido 'Ro', nombre '' and cuil null yield perEstado = 'A' and
	 * perApellido like 'Ro%'.
	 */
	public static Collection findByCriterio(CPersona persona) throws CException{
		Collection colPersonas = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CPersona.class);		
			crit.add(Expression.eq("perEstado", "A"));
			if (!(persona.getPerApellido() == null) && !"".equalsIgnoreCase(persona.getPerApellido())) {
				crit.add(Expression.like("perApellido", persona.getPerApellido()+"%"));
			}
			if (!(persona.getPerNombre() == null) && !"".equalsIgnoreCase(persona.getPerNombre())) {
				crit.add(Expression.like("perNombre", persona.getPerNombre()+"%"));
			}
			if (!(persona.getPerCuil() == null) && !"".equalsIgnoreCase(persona.getPerCuil())) {
				crit.add(Expression.like("perCuil", persona.getPerCuil()+"%"));
			}
			
			crit.addOrder(Order.asc("perApellido"));	
			colPersonas = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colPersonas;
		
	}
	
	
	/**
	 * Exact apellido match over active rows, unlike the prefix searches, and the list is
	 * unordered.
	 */
	public static Collection findByApellido(CPersona persona) throws CException {
		Query query = null;
		String hql = "";
		Collection personaRet = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		hql += " WHERE persona.perApellido = :apellido ";
		hql += " AND persona.perEstado = 'A' ";
		
		try {
			query= session.createQuery(hql);
			query.setString("apellido", persona.getPerApellido());
			personaRet = query.list();
		}
		catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return personaRet;
	}
	
	/**
	 * Prefix search on apellido that drops any persona whose legajo is in perLegajos. An empty
	 * collection adds no exclusion, and a null one throws NullPointerException at isEmpty.
	 */
	public static Collection findAllLikeApellidoNoExistPerLegajo(CPersona persona, Collection perLegajos, boolean habilitadosOnly) throws CException{
		Collection colPersonas = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CPersona.class);			
			crit.add(Expression.like("perApellido", persona.getPerApellido()+"%"));

			if (!perLegajos.isEmpty()) {
				crit.add(Expression.not(Expression.in("perLegajo", perLegajos)));
			}
			if (habilitadosOnly) {
				crit.add(Expression.eq("perEstado", "A"));
			}

			crit.addOrder(Order.asc("perApellido"));	
			colPersonas = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colPersonas;
	}
	
	/**
	 * An empty legajo collection adds no IN restriction, so the call returns every persona, or
	 * every active one, rather than none.
	 */
	public static Collection findAllExistPerLegajo(Collection perLegajos, boolean habilitadosOnly) throws CException{
		Collection colPersonas = null;
		Criteria crit = null;
		Session session = CHibernateUtil.getSession();	
		try {
			crit = session.createCriteria(CPersona.class);			
			if (!perLegajos.isEmpty()) {
				crit.add(Expression.in("perLegajo", perLegajos));
			}
			if (habilitadosOnly) {
				crit.add(Expression.eq("perEstado", "A"));
			}
			
			crit.addOrder(Order.asc("perApellido"));	
			colPersonas = crit.list();
		} catch (HibernateException ex){
			throw new CException(1, ex);
		}
		
		return colPersonas;
	}
	
	public static Collection findPersonaByTipoDocNroDocCuit(String tipoDoc, String nroDoc, String cuit) throws CException {
		Query query = null;
		String hql = "";
		Collection personas = null;

		Session session = CHibernateUtil.getSession();
		
		hql = " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		hql += " WHERE persona.perEstado = 'A' ";
		// The three optional clauses here and the three bindings below use the same null checks
		// and must stay in step, because each clause adds a named parameter that only its matching
		// binding fills. With all three arguments null, every active persona is returned.
		if (tipoDoc != null) {
			hql += " AND persona.perTipoDoc = :perTipoDoc";
		}
		if (nroDoc != null) {
			hql += " AND persona.perNumDoc = :perNumDoc";
		}
		if (cuit != null) {
			hql += " AND persona.perCuil = :perCuil";
		}
		try {
			query= session.createQuery(hql);
			if (tipoDoc != null) {
				query.setString("perTipoDoc", tipoDoc);
			}
			if (nroDoc != null) {
				query.setString("perNumDoc", nroDoc);
			}
			if (cuit != null) {
				query.setString("perCuil", cuit);
			}
			personas = query.list();
		}
		catch (HibernateException ex) {
			throw new CException(1, ex);
		}
		return personas;
	}

	@Override
	public void saveEntity(CPersona entity) throws CException {
	}

	@Override
	public CPersona findById(Long id) throws CException {
		return null;
	}

	@Override
	public List<CPersona> findAll() throws CException {
		return null;
	}

	@Override
	public void updateEntity(CPersona entity) throws CException {
	}

	@Override
	public void deleteEntity(CPersona entity) throws CException {
	}


	@Override
	public Collection<String> darTipoDocumentoGlobal() throws CException {
		// Distinct document types across all personas, sorted, leaving out '8' and 'FIC', like
		// its JPA twin.
		String hql = " SELECT DISTINCT persona.perTipoDoc ";
		hql += " from peldaria.framework.hibernate3.object.persona.CPersona persona ";
		// Rows whose perTipoDoc is null also drop out, because a SQL comparison with null is never
		// true.
		hql += " WHERE persona.perTipoDoc != :tipoExcluido AND persona.perTipoDoc != :otroTipoExcluido ";
		hql += " ORDER BY persona.perTipoDoc ";
		try {
			Query query = CHibernateUtil.getSession().createQuery(hql);
			query.setString("tipoExcluido", "8");
			query.setString("otroTipoExcluido", "FIC");
			return query.list();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

}
