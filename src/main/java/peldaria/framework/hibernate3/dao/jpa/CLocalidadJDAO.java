/*
 * Lists every CLocalidad whose partido association is set, with no ordering, using the
 * EntityManager from CEntityManagerProvider.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.localidad.CLocalidad;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.util.Collection;

import javax.persistence.Query;

public class CLocalidadJDAO {

	@SuppressWarnings("unchecked")
	public static Collection<CLocalidad> findAllHabilitados() throws CException{
		Query query = null;
		String jpql = "";
		Collection<CLocalidad> ret = null;
		jpql  = " from "+ CLocalidad.class.getName() + " localidad ";
		jpql += " WHERE localidad.partido is not null ";
		
		try{
			query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
			ret = query.getResultList();
		}catch(Exception ex) {
			// Any failure from creating or running the query, runtime ones included, is wrapped in
			// CException.
			throw new CException(1,ex);
		}
		return ret;
	}

}
