/*
 * Lists CDisciplinaDesagregada rows whose codigo is in the given collection, sorted by
 * descripcion.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.disciplinaDesagregada.CDisciplinaDesagregada;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.util.Collection;

import javax.persistence.Query;

public class CDisciplinaDesagregadaJDAO{

	public static Collection<CDisciplinaDesagregada> findDisciplinasByCodigo(Collection disciplinas) throws CException{
		Collection<CDisciplinaDesagregada> col = null;
		Query query = null;
		String jpql = "";
		try{
			jpql = " from "+ CDisciplinaDesagregada.class.getName() +" disc ";
			// An empty collection adds no filter, so every row comes back sorted. The second
			// isEmpty check binds :disciplinas only when this clause exists, and a null collection
			// surfaces as CException.
			if(!disciplinas.isEmpty()){
				jpql += " WHERE disc.codigo in :disciplinas ";
			}
			jpql += " ORDER BY disc.descripcion ";
			query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
			if(!disciplinas.isEmpty()){
				query.setParameter("disciplinas", disciplinas);	
			}
			col= query.getResultList();
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
		return col;
	}


}
