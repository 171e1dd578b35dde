/*
 * Looks up one CCategoria by the two parts of its composite id, escalafonId and codigo, which are
 * read from a probe object.
 */
package peldaria.framework.hibernate3.dao.jpa;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.categoria.CCategoria;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CCategoriaJDAO {

	public static CCategoria findById(CCategoria categoria) throws CException{
		Query query = null;
		String jpql = "";
		CCategoria ret = null;
		
		jpql  = "  from "+ CCategoria.class.getName() + " categ ";
		jpql += " WHERE categ.id.escalafonId = :escalafon ";
		jpql += " AND categ.id.codigo = :codigo ";
		try{
			query = CEntityManagerProvider.getEntityManager().createQuery(jpql);
			query.setParameter("escalafon", categoria.getId().getEscalafonId());
			query.setParameter("codigo", categoria.getId().getCodigo());
			ret = (CCategoria)query.getSingleResult();
		}catch (NoResultException ex){
			ret = null;
		}catch(Exception ex) {
			throw new CException(1,ex);
		}
		return ret;
	}
	
	
	
}
