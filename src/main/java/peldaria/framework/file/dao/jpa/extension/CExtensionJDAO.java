/*
 * JPA counterpart of the Hibernate extension lookup. It takes the text after a file name's last
 * dot and queries for an enabled CExtension with that name through the base bean's entity manager.
 */
package peldaria.framework.file.dao.jpa.extension;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.IExtensionDAO;
import peldaria.framework.file.object.extension.CExtension;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

import javax.persistence.NoResultException;
import javax.persistence.Query;

public class CExtensionJDAO extends CJDAOBaseBean<CExtension, Long> implements
		IExtensionDAO {

	/**
	 * Devuelve una Extension de archivo hibernate dado el nombre de un archivo
	 * 
	 * @return CExtension
	 * @throws CException
	 */
	@Override
	public CExtension findExtensionByNombreArchivo(String nombreArchivo)
			throws CException {
		String jpql = "";
		Query query = null;

		String[] nombreArchivoSplit = nombreArchivo.split("\\."); // Delimitador
																	// por
																	// punto

		String nombreExtension = nombreArchivoSplit[nombreArchivoSplit.length - 1];

		jpql = " FROM " + CExtension.class.getName() + " extension ";
		jpql += " WHERE extension.nombre = :nombre AND extension.habilitado = true ";

		try {
			query = getEntityManager().createQuery(jpql);
			query.setParameter("nombre", nombreExtension);

			// getSingleResult throws NoResultException when nothing matches, and this is turned
			// into null below, so callers get the same result as from the Hibernate version.
			// Several matches or any other failure become CException code 1.
			return (CExtension) query.getSingleResult();

		} catch (NoResultException ex) {
			return null;
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}
}
