/*
 * Provides static JPQL lookups down a place hierarchy: each query takes a parent entity and
 * returns its children. A caller can walk from a CPais to its provinces, partidos and localidades
 * by feeding each result back in. Every method takes its entity manager from
 * CEntityManagerProvider. On failure each one prints the stack trace and rethrows the error as a
 * CException with code 1.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.localidad.CLocalidad;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.hibernate3.object.partido.CPartido;
import peldaria.framework.hibernate3.object.provincia.CProvincia;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.util.Collection;

import javax.persistence.Query;

public class CProvinciaJDAO {
	
	@SuppressWarnings("unchecked")
	public static Collection<CProvincia> findProvinciasByPais(CPais pais) throws CException {

        Query query = null;
        String jpql = "";
        Collection<CProvincia> colProvincias = null;

        jpql = " from " + CProvincia.class.getName() + " prov ";
        jpql += " WHERE prov.pais = :pais ";

        try {
        	query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
            // The parameter is the CPais entity itself, so the match is on the association's
            // identity, not on a code or a name.
            query.setParameter("pais", pais);
            colProvincias = query.getResultList();
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new CException(1, ex);
        }
		return colProvincias;
    }
    
    @SuppressWarnings("unchecked")
	public static Collection<CPartido> findPartidosByProvincia(CProvincia provincia) throws CException {

        Query query = null;
        String jpql = "";
        Collection<CPartido> colPartidos = null;

        jpql = " from " + CPartido.class.getName() + " part ";
        jpql += " WHERE part.provincia = :provincia ";

        try {
        	query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
            query.setParameter("provincia", provincia);
            colPartidos = query.getResultList();
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new CException(1, ex);
        }
		return colPartidos;
    }
    
    @SuppressWarnings("unchecked")
	public static Collection<CLocalidad> findLocalidadesByPartido(CPartido partido) throws CException {

        Query query = null;
        String jpql = "";
        Collection<CLocalidad> colLocalidades = null;

        jpql = " from " + CLocalidad.class.getName() + " loc ";
        jpql += " WHERE loc.partido = :partido ";

        try {
        	query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
            query.setParameter("partido", partido);
            colLocalidades = query.getResultList();
        } catch (Exception ex) {
        	ex.printStackTrace();
            throw new CException(1, ex);
        }
		return colLocalidades;
    }
    
    
    public static CProvincia findProvinciasByDescripcion(String desc ) throws CException{

        Query query = null;
        String jpql = "";
        CProvincia provincia = null;

        jpql = " from " + CProvincia.class.getName() + " prov ";
        // desc is bound exactly as given, so the caller supplies any % wildcards; without them
        // LIKE acts as an equality test. Only provinces whose country has codigo '01' are
        // searched.
        jpql += " WHERE prov.descripcion like :desc and prov.pais.codigo = '01'";
       
        try {
        	query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
            query.setParameter("desc", desc);
            // No match or several matches make getSingleResult throw, which ends as a CException.
            // For example, a pattern matching two provinces fails instead of returning one.
            provincia = (CProvincia)query.getSingleResult();
        } catch (Exception ex) {
        	ex.printStackTrace();
        
            throw new CException(1, ex);
        }
    	return provincia;
    }
}
