/*
 * Lists CDisciplinaPrimaria rows whose codigo is in the given collection, sorted by descripcion,
 * through CEntityManagerProvider.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.disciplinaPrimaria.CDisciplinaPrimaria;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.util.Collection;

import javax.persistence.Query;

public class CDisciplinaPrimariaJDAO{

	public static Collection<CDisciplinaPrimaria> findDisciplinasPrimariaByCodigo(Collection disciplinas) throws CException{
		Collection<CDisciplinaPrimaria> col = null;
		Query query = null;
		String jpql = "";
		try{
			jpql = " from "+ CDisciplinaPrimaria.class.getName() +" disc ";
			if(!disciplinas.isEmpty()){
				jpql += " WHERE disc.codigo in :disciplinas ";
			}
			jpql += " ORDER BY disc.descripcion ";
			query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
			// Binding :disciplinas when the clause was left out would fail because the query has
			// no such parameter, so the isEmpty test is repeated here. An empty input returns all
			// rows.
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
