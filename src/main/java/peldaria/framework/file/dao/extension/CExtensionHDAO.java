/*
 * Looks up an enabled file extension record through a Hibernate session. The extension is the text
 * after the last dot of the given file name. Any HibernateException is rethrown as CException with
 * code 1.
 */
package peldaria.framework.file.dao.extension;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.IExtensionDAO;
import peldaria.framework.file.object.extension.CExtension;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CExtensionHDAO implements IExtensionDAO {
	
	/**
	 * Devuelve una Extension de archivo hibernate dado el nombre de un archivo
	 * 
	 * @return CExtension
	 * @throws CException
	 */
	@Override
	public CExtension findExtensionByNombreArchivo(String nombreArchivo)
			throws CException {
		String hql = "";
		Session session = null;
		Query query = null;

		String[] nombreArchivoSplit = nombreArchivo.split("\\."); // Delimitador por punto
		
		// For "informe.final.pdf" the split gives three parts and the last one, "pdf", is used. A
		// name with no dot is used whole, because split then returns a single part.
		String nombreExtension = nombreArchivoSplit[nombreArchivoSplit.length-1];
				
		hql = " FROM CExtension extension ";
		hql += " WHERE extension.nombre = :nombre AND extension.habilitado = true ";

		try {
			session = CHibernateUtil.getSession();
			query = session.createQuery(hql);
			query.setString("nombre", nombreExtension);

			// uniqueResult gives null when no enabled extension matches, and Hibernate throws when
			// several match, which ends up as CException.
			return (CExtension) query.uniqueResult();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	@Override
	public void saveEntity(CExtension entity) throws CException {

	}

	@Override
	public CExtension findById(Long id) throws CException {
		return null;
	}

	@Override
	public List<CExtension> findAll() throws CException {
		return null;
	}

	@Override
	public void updateEntity(CExtension entity) throws CException {

	}

	@Override
	public void deleteEntity(CExtension entity) throws CException {

	}

}
