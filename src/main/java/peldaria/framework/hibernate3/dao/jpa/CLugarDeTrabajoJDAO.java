/*
 * Queries CLugarDeTrabajo rows with JPQL built in StringBuilders, filtering by code sets, sigla or
 * description prefixes, ltrTipCod values and enablement flags. Instance methods use the
 * EntityManager inherited from CJDAOBaseBean. The static findUEAndURedLikeSiglaNoExisteCodigo uses
 * CEntityManagerProvider directly. Optional clauses are appended only when their input is present,
 * and the same test decides whether the matching parameter is bound. Query failures are wrapped as
 * CException.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.dao.interfaces.ILugarDeTrabajoDAO;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.jpa.conf.CEntityManagerProvider;
import peldaria.framework.jpa.repository.CJDAOBaseBean;
import peldaria.framework.util.constantes.CConstantes;

import java.util.Collection;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CLugarDeTrabajoJDAO extends CJDAOBaseBean<CLugarDeTrabajo, String> implements ILugarDeTrabajoDAO{
	
	public CLugarDeTrabajoJDAO() {
		super();
	}

	/**
	 * The IN filter is always applied, so an empty collection yields invalid JPQL and surfaces as
	 * a CException. With habilitadosOnly, only rows whose ltrHabili is '-1' are kept.
	 */
	public Collection findAllByCodigo(Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE ltr.ltrCodigo IN (:lugares) ");
		if (habilitadosOnly){
			jpql.append(" AND ltr.ltrHabili = '-1' ");
		}
		
		try{
			Query query = getEntityManager().createQuery(jpql.toString());
			query.setParameter("lugares",ltrCodigos);
			return query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}

	/**
	 * Sigla is a prefix match: "AB" becomes "AB%". The codes are excluded, and an empty collection
	 * skips the exclusion. habilitadosOnly filters on a null ltrFecBaja, not on ltrHabili as the
	 * other methods do.
	 */
	public Collection<CLugarDeTrabajo> findAllLikeSiglaNoExisteCodigo(String sigla, Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE ltr.ltrSigla like (:sigla) ");
		// ltrCodigos is checked before the try, so a null collection throws NullPointerException
		// rather than CException.
		if(!ltrCodigos.isEmpty()){
			jpql.append(" AND ltr.ltrCodigo NOT IN (:lugares) ");
		}
		if (habilitadosOnly){
			jpql.append(" AND ltr.ltrFecBaja is null ");
		}
		jpql.append(" ORDER BY ltr.ltrSigla");
		
		try{
			Query query = getEntityManager().createQuery(jpql.toString());
			if(!ltrCodigos.isEmpty()){
				query.setParameter("lugares",ltrCodigos);
			}
			// A null sigla becomes the pattern "null%" through string concatenation, and any % or
			// _ inside sigla also acts as a wildcard.
			query.setParameter("sigla",sigla + "%");
			return query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}
	/**
	 * Behaves like findAllLikeSiglaNoExisteCodigo but is restricted to ltrTipCod '1', and
	 * habilitadosOnly tests ltrHabili = '-1' instead of ltrFecBaja. Results are ordered by
	 * ltrSigla.
	 */
	public Collection findUELikeSiglaNoExisteCodigo(String sigla, Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE ltr.ltrTipCod = '1' ");
		jpql.append(" AND ltr.ltrSigla like (:ltrSigla) ");
		if (habilitadosOnly){
			jpql.append(" AND ltr.ltrHabili = '-1' ");
		}
		
		// As in the other methods, a null ltrCodigos fails here outside the try, as
		// NullPointerException.
		if(!ltrCodigos.isEmpty()){
			jpql.append(" AND ltr.ltrCodigo NOT IN (:ltrCodigos) ");
		}
		
		jpql.append(" ORDER BY ltr.ltrSigla");
		
		try{
			Query query = getEntityManager().createQuery(jpql.toString());
			if(!ltrCodigos.isEmpty()){
				query.setParameter("ltrCodigos", ltrCodigos);
			}
			query.setParameter("ltrSigla",sigla + "%");
			return query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}
	
	/**
	 * Static variant that accepts ltrTipCod '1' or '44'. The parentheses around the OR keep the
	 * later AND clauses applying to both types. It needs no DAO instance because it gets its
	 * EntityManager from CEntityManagerProvider.
	 */
	public static Collection findUEAndURedLikeSiglaNoExisteCodigo(String sigla, Collection ltrCodigos, boolean habilitadosOnly) throws CException{
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE (ltr.ltrTipCod = '1'  or ltr.ltrTipCod='44') ");
		jpql.append(" AND ltr.ltrSigla like (:ltrSigla) ");
		if (habilitadosOnly){
			jpql.append(" AND ltr.ltrHabili = '-1' ");
		}
		
		if(!ltrCodigos.isEmpty()){
			jpql.append(" AND ltr.ltrCodigo NOT IN (:ltrCodigos) ");
		}
		
		jpql.append(" ORDER BY ltr.ltrSigla");
		try{
			Query query = CEntityManagerProvider.getEntityManager().createQuery(jpql.toString());
			if(!ltrCodigos.isEmpty()){
				query.setParameter("ltrCodigos", ltrCodigos);
			}
			query.setParameter("ltrSigla",sigla + "%");
			return query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}
	
	/**
	 * Matches rows of the country CConstantes.paisArgentina whose ltrTipCod is not '1' and whose
	 * description or sigla starts with the input; for example, "Inst" binds "Inst%" to both. Codes
	 * are excluded only when ltrCodigos is non-empty, and results are ordered by ltrDescrip.
	 */
	public Collection<CLugarDeTrabajo> findOrganismosGlobalLikeDescripcionSigla(String descripcionOrganismo, Collection ltrCodigos) throws CException{
		CPais pais = new CPais();
		pais.setCodigo(CConstantes.paisArgentina);
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE ltr.pais = (:pais) ");
		jpql.append(" AND ltr.ltrTipCod <> '1' ");
		// The parentheses group the two LIKE tests, so the country, type and exclusion filters
		// apply to either match.
		jpql.append(" AND ( ltr.ltrDescrip like (:ltrDescrip) ");
		jpql.append(" OR ltr.ltrSigla like (:ltrSigla) ) ");
		
		if(!ltrCodigos.isEmpty()){
			jpql.append(" AND ltr.ltrCodigo NOT IN (:ltrCodigos) ");
		}
		
		jpql.append(" ORDER BY ltr.ltrDescrip");
		
		try{
			Query query = getEntityManager().createQuery(jpql.toString());
			if(!ltrCodigos.isEmpty()){
				query.setParameter("ltrCodigos", ltrCodigos);
			}
			query.setParameter("ltrDescrip",descripcionOrganismo + "%");
			query.setParameter("ltrSigla",descripcionOrganismo + "%");
			query.setParameter("pais",pais);
			return query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}

	/**
	 * Prefix search on ltrDescrip with no ordering or enablement filter; desc "Hosp" binds
	 * "Hosp%".
	 */
	public Collection<CLugarDeTrabajo> findByDescripcion(String desc) throws CException{
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE ltr.ltrDescrip like :desc ");
		
		try{
			Query query = getEntityManager().createQuery(jpql.toString());
			query.setParameter("desc", desc + "%");
			return query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}
	
	/**
	 * Returns one enabled row (ltrHabili '-1') of ltrTipCod '1' or '44' whose sigla equals the
	 * input exactly.
	 */
	public CLugarDeTrabajo findUEAndRedBySigla(String sigla) throws CException{
		StringBuilder jpql = new StringBuilder("");
		jpql.append(" FROM ").append(CLugarDeTrabajo.class.getName()).append(" as ltr ");
		jpql.append(" WHERE (ltr.ltrTipCod = '1'  or ltr.ltrTipCod='44') ");
		jpql.append(" AND ltr.ltrSigla = (:ltrSigla) ");
		jpql.append(" AND ltr.ltrHabili = '-1' ");
		// When several rows share the sigla, the lowest ltrNivel wins, then the lowest ltrTipCod.
		// setMaxResults(1) keeps getSingleResult from failing on multiple matches.
		jpql.append(" ORDER BY ltr.ltrNivel, ltr.ltrTipCod");
		
		try{
			Query query = getEntityManager().createQuery(jpql.toString());
			query.setParameter("ltrSigla", sigla);
			return (CLugarDeTrabajo) query.setMaxResults(1).getSingleResult();
		}catch(NoResultException e){
			return null;
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
	}
	
}
