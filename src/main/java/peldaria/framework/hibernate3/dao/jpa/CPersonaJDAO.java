/*
 * Looks up CPersona rows through JPQL strings built from the entity's class name, with named
 * parameters bound after the query is created. The interface methods use the entity manager
 * inherited from CJDAOBaseBean. The static methods fetch one from CEntityManagerProvider on every
 * call, so they need no instance. Many queries keep only rows whose perEstado is 'A'. Where an
 * optional filter takes a parameter, the clause and its binding are guarded by the same test.
 * Failures inside each method's try block are rethrown as a CException with code 1.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.dao.interfaces.IPersonaDAO;
import peldaria.framework.hibernate3.object.persona.CPersona;
import peldaria.framework.jpa.conf.CEntityManagerProvider;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

import java.util.Collection;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CPersonaJDAO extends CJDAOBaseBean<CPersona, Long> implements IPersonaDAO {

    /* (non-Javadoc)
     * @see peldaria.framework.hibernate3.dao.interfaces.IPersonaDAO#findByDNI(peldaria.framework.hibernate3.object.persona.CPersona)
     */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<CPersona> findByDNI(CPersona persona) throws CException {

        Query query = null;
        String jpql = "";

        jpql = " from " + CPersona.class.getName() + " persona ";
        // Leading zeros are stripped on both sides, so a stored perNumDoc of "0012345678" matches
        // an argument of "12345678", and the other way round.
        jpql += " WHERE TRIM(LEADING '0' FROM persona.perNumDoc) = TRIM(LEADING '0' FROM :perNumDoc) ";
        jpql += " AND persona.perEstado = 'A' ";

        try {
            query = getEntityManager().createQuery(jpql);
            // The document number is read inside the try, so a null persona ends as a CException
            // rather than a bare NullPointerException.
            query.setParameter("perNumDoc", persona.getPerNumDoc());

            return query.getResultList();

        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }

    /* (non-Javadoc)
     * @see peldaria.framework.hibernate3.dao.interfaces.IPersonaDAO#findByCuil(peldaria.framework.hibernate3.object.persona.CPersona)
     */
    @Override
    public CPersona findByCuil(CPersona persona) throws CException {

        Query query = null;
        String jpql = "";
        CPersona personaRet = null;

        // No match yields null; of two or more active rows sharing a CUIL, one is returned.
        jpql = " from " + CPersona.class.getName() + " persona ";
        jpql += " WHERE persona.perCuil = :perCuil";
        jpql += " AND persona.perEstado = 'A' ";

        try {
            query = getEntityManager().createQuery(jpql);
            query.setParameter("perCuil", persona.getPerCuil());
            // Capping the result at one row keeps getSingleResult from throwing
            // NonUniqueResultException. With no row it still throws NoResultException, which the
            // next catch turns into null.
            query.setMaxResults(1);

            personaRet = (CPersona) query.getSingleResult();
        } catch (NoResultException ex) {
			return null;
		} catch (Exception ex) {
            throw new CException(1, ex);
        }
		return personaRet;
    }

    /* (non-Javadoc)
     * @see peldaria.framework.hibernate3.dao.interfaces.IPersonaDAO#findAllLikeApellido(peldaria.framework.hibernate3.object.persona.CPersona, boolean)
     */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<CPersona> findAllLikeApellido(CPersona persona, boolean onlyHabilitado) throws CException {

        Query query = null;
        String jpql = "";

        jpql = " from " + CPersona.class.getName() + " persona ";
        jpql += " WHERE persona.perApellido LIKE :perApellido ";
        // When onlyHabilitado is false, rows of every perEstado are returned.
        if (onlyHabilitado)
        	jpql += " AND persona.perEstado = 'A' ";
        jpql += " ORDER BY persona.perApellido ";

        try {
            query = getEntityManager().createQuery(jpql);
            // The trailing % makes this a prefix match, so "Gom" finds "Gomez" and "Gomara". A
            // null surname becomes the literal pattern "null%" through string concatenation.
            query.setParameter("perApellido", persona.getPerApellido() + "%");

            return query.getResultList();

        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }
    
    
       /**
        * Unlike findByCuil, this sets no row cap and does not catch NoResultException. Zero
        * matches and more than one match both end as a CException. The legajo is read inside the
        * try, so a null perLegajo also surfaces as a CException.
        */
       @SuppressWarnings("unchecked")
	public static CPersona findByLegajo(CPersona persona) throws CException {

        Query query = null;
        String jpql = "";
        CPersona personaRet = null;
        EntityManager em = CEntityManagerProvider.getEntityManager();

        jpql = " from " + CPersona.class.getName() + " persona ";
        jpql += " WHERE persona.perLegajo = :perLegajo";
        jpql += " AND persona.perEstado = 'A' ";

        try {
            query = em.createQuery(jpql);
            query.setParameter("perLegajo", persona.getPerLegajo().longValue());

            personaRet = (CPersona) query.getSingleResult();
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new CException(1, ex);
        }
		return personaRet;
    }
    
       /**
        * Same lookup as findByLegajo but accepts perEstado 'A' or 'B'. A legajo stored once with
        * each state therefore fails as a non-unique result.
        */
       @SuppressWarnings("unchecked")
	public static CPersona findByLegajoAllEstado(CPersona persona) throws CException {

        Query query = null;
        String jpql = "";
        CPersona personaRet = null;
        EntityManager em = CEntityManagerProvider.getEntityManager();

        jpql = " from " + CPersona.class.getName() + " persona ";
        jpql += " WHERE persona.perLegajo = :perLegajo ";
        jpql += " AND (persona.perEstado = 'A' OR persona.perEstado = 'B') ";

        try {
            query = em.createQuery(jpql);
            query.setParameter("perLegajo", persona.getPerLegajo().longValue());

            personaRet = (CPersona) query.getSingleResult();
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new CException(1, ex);
        }
		return personaRet;
    }
       
       /**
        * Static prefix search that applies no perEstado filter and always sorts ascending by
        * surname.
        */
       public static Collection<CPersona> findAllLikeApellido(CPersona p) throws CException {

           Query query = null;
           String jpql = "";

           jpql = " from " + CPersona.class.getName() + " persona ";
           jpql += " WHERE persona.perApellido LIKE :perApellido  order By persona.perApellido asc";

           try {
               query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
               query.setParameter("perApellido", p.getPerApellido() + "%");

               return query.getResultList();

           } catch (Exception ex) {
               throw new CException(1, ex);
           }
       }
       
       
       /**
        * Matches the surname exactly, with no wildcard appended, among rows with perEstado 'A'.
        */
       @SuppressWarnings("unchecked")
  	public static Collection<CPersona> findByApellido(CPersona p) throws CException {

          Query query = null;
          String jpql = "";
          Collection<CPersona> personaRet = null;
          EntityManager em = CEntityManagerProvider.getEntityManager();

          jpql = " from " + CPersona.class.getName() + " persona ";
          jpql += " WHERE persona.perApellido = :apellido ";
          jpql += " AND persona.perEstado = 'A' ";

          try {
              query = em.createQuery(jpql);
              query.setParameter("apellido", p.getPerApellido());
              personaRet =  query.getResultList();
          } catch (Exception ex) {
              throw new CException(1, ex);
          }
  		return personaRet;
      }
       
       
       @SuppressWarnings("unchecked")
	public static Collection<CPersona> findPersonaByTipoDocNroDocCuit(String tipoDoc, String nroDoc, String cuit ) throws CException {

           Query query = null;
           String jpql = "";
           Collection<CPersona> personas = null;

           jpql = " from " + CPersona.class.getName() + " persona ";
           jpql += " WHERE persona.perEstado = 'A' ";
           // Each non-null argument adds one AND clause, and with all three null the query returns
           // every row with perEstado 'A'. For example, tipoDoc null, nroDoc "012" and cuit null
           // keep only the leading-zero document comparison.
           if (tipoDoc != null) {
           	jpql += " AND persona.perTipoDoc = :perTipoDoc";
           }
           if ( nroDoc != null ) {
        	   jpql += " AND TRIM(LEADING '0' FROM persona.perNumDoc) = TRIM(LEADING '0' FROM :perNumDoc)";
           }
           if ( cuit != null ) {
        	   jpql += " AND persona.perCuil = :perCuil";
           }
           try {
               query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
               // These checks repeat the null tests above. A parameter bound without its clause,
               // or a clause left unbound, makes the query fail.
               if (tipoDoc != null) {
               	query.setParameter("perTipoDoc", tipoDoc);
               }
               
               if ( nroDoc != null ) {
            	   query.setParameter("perNumDoc", nroDoc);
               }
               
               if ( cuit != null ) {
            	   query.setParameter("perCuil", cuit);
               }

               personas = query.getResultList();
               
               return personas;

           } catch (Exception ex) {
               throw new CException(1, ex);
           }
       }
       
       @SuppressWarnings("unchecked")
       public static Collection findAllExistPerLegajo(Collection perLegajos, boolean habilitadosOnly) throws CException {

           Query query = null;
           String jpql = "";
           Collection<CPersona> personaRet = null;
           EntityManager em = CEntityManagerProvider.getEntityManager();

           // Only rows that have a perLegajo are considered, narrowed to the given legajos when
           // the collection has entries.
           jpql = " from " + CPersona.class.getName() + " persona where persona.perLegajo is not null ";
           // An empty collection skips the IN clause, so the query returns every row with a legajo
           // rather than none. A null collection throws NullPointerException here, outside the
           // try, so it is not wrapped.
           if (!perLegajos.isEmpty())
        	   jpql += " AND  persona.perLegajo in (:perLegajos) ";
           if (habilitadosOnly)
        	   jpql += " AND persona.perEstado = 'A' ";
           jpql += " order by persona.perApellido ";

           try {
               query = em.createQuery(jpql);
               if (!perLegajos.isEmpty())
            	   query.setParameter("perLegajos", perLegajos);
               personaRet =  query.getResultList();

           } catch (Exception ex) {
               throw new CException(1, ex);
           }
       		return personaRet;

       }
       
       /**
        * Prefix surname search that excludes the given legajos. With an empty collection nothing
        * is excluded.
        */
       @SuppressWarnings("unchecked")
        public static Collection findAllLikeApellidoNoExistPerLegajo(CPersona p, Collection perLegajos, boolean habilitadosOnly) throws CException {

           Query query = null;
           String jpql = "";
           // Built before the try, so a null p raises an unwrapped NullPointerException.
           String apellido = p.getPerApellido() + "%";
           Collection<CPersona> personaRet = null;
           EntityManager em = CEntityManagerProvider.getEntityManager();

           jpql = " from " + CPersona.class.getName() + " persona where persona.perApellido like :apellido ";
           if (!perLegajos.isEmpty())
        	   jpql += " AND  persona.perLegajo not in (:perLegajos) ";
           if (habilitadosOnly)
        	   jpql += " AND persona.perEstado = 'A' ";
           jpql += " order by persona.perApellido ";

           try {
               query = em.createQuery(jpql);
               query.setParameter("apellido", apellido);
               if (!perLegajos.isEmpty())
            	   query.setParameter("perLegajos", perLegajos);
               personaRet =  query.getResultList();

           } catch (Exception ex) {
               throw new CException(1, ex);
           }
       		return personaRet;

       }
       
       /** 
        * Tipo de documento afectado a los datos globales 
        * <br/>
        * @return Collection  
        * @throws CException 
        */
       @Override
       @SuppressWarnings("unchecked")
       public Collection<String> darTipoDocumentoGlobal() throws CException {
           EntityManager em = getEntityManager( );
           Query query = null;
           StringBuilder jpql = new StringBuilder("");
           
           // Lists each distinct perTipoDoc once, sorted, leaving out the values '8' and 'FIC'.
           jpql.append(" SELECT Distinct persona.perTipoDoc");
           jpql.append(" FROM " + CPersona.class.getName() + " persona ");
           jpql.append(" WHERE persona.perTipoDoc != '8' ");
           jpql.append(" AND persona.perTipoDoc != 'FIC' ");
           jpql.append(" ORDER BY persona.perTipoDoc ");
           try {
               query = em.createQuery( jpql.toString() );
               return query.getResultList();
           } catch (Exception ex) {
               throw new CException(1, ex);
           }
       }       

    
}
