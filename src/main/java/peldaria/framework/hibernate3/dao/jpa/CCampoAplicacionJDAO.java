/*
 * Lists CCampoAplicacion rows whose codigo is in a given collection, sorted by descripcion, using
 * the EntityManager from CEntityManagerProvider.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.campoAplicacion.CCampoAplicacion;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.util.Collection;

import javax.persistence.Query;

public class CCampoAplicacionJDAO{

	public static Collection<CCampoAplicacion> findCamposAplicacionByCodigo(Collection campos) throws CException{
		Collection<CCampoAplicacion> col = null;
		Query query = null;
		String jpql = "";
		try{
			jpql = " from "+ CCampoAplicacion.class.getName() +" campo ";
			// An empty collection drops the WHERE clause and returns every row, and the matching
			// check before setParameter keeps the query text and its bindings in step. A null
			// collection fails inside the try and becomes a CException.
			if(!campos.isEmpty()){
				jpql += " WHERE campo.codigo in :campos ";
			}
			jpql += " ORDER BY campo.descripcion ";
			query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
			if(!campos.isEmpty()){
				query.setParameter("campos", campos);	
			}
			col= query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
		return col;
	}

}
