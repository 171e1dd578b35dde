/*
 * Reads enabled document types through the JPA entity manager inherited from CJDAOBaseBean. It
 * returns either the full enabled list sorted by codigo or one enabled type with an exact
 * description. Any failure other than an empty single result is wrapped as CException with code 1.
 */
package peldaria.framework.file.dao.jpa.tipoDocumento;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.ITipoDocumentoDAO;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

import java.util.Collection;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CTipoDocumentoJDAO extends
		CJDAOBaseBean<CTipoDocumento, Long> implements ITipoDocumentoDAO{

	@Override
	public Collection<CTipoDocumento> findTiposHabilitados() throws CException {
		String jpql = "";
		Query query = null;

		jpql = " FROM "+ CTipoDocumento.class.getName() +" tipo ";
		jpql += " WHERE tipo.habilitado = true ";
		// Sorting by codigo gives callers the same order on every call.
		jpql += " ORDER BY tipo.codigo ";

		try {
			query = getEntityManager().createQuery(jpql);

			// The list is empty when no type is enabled.
			return query.getResultList();
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}

	@Override
	public CTipoDocumento findTipoDocumentoByDescripcion(String descripcion)
			throws CException {

		String jpql = "";
		Query query = null;

		jpql = " FROM "+ CTipoDocumento.class.getName() +" tipo ";
		jpql += " WHERE tipo.habilitado = true and tipo.descripcion = :descripcion ";
		jpql += " ORDER BY tipo.codigo ";

		try {
			query = getEntityManager().createQuery(jpql);
			query.setParameter("descripcion", descripcion);

			// When no type matches, the NoResultException handler returns null. Two enabled types
			// sharing the description raise NonUniqueResultException, which the generic handler
			// wraps as CException.
			return (CTipoDocumento) query.getSingleResult();
		}  catch (NoResultException ex) {
			return null;
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}
	
}
