/*
 * Returns the CPais rows whose habilitado column equals the string '1', unordered, through the
 * EntityManager from CEntityManagerProvider.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.util.Collection;

import javax.persistence.Query;

public class CPaisJDAO{

	@SuppressWarnings("unchecked")
	public static Collection<CPais> findPaisesHabilitados() throws CException{
		Query query = null;
		String jpql = "";
		Collection<CPais> colPaises = null;
		jpql = " from "+ CPais.class.getName() + " pais ";
		jpql += " WHERE pais.habilitado = '1' ";
		try{
			query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
			colPaises = query.getResultList();
		}catch(Exception ex) {
			// Every exception raised while building or running the query reaches callers only as a
			// CException.
			throw new CException(1,ex);
		}
		return colPaises;
	}

}
