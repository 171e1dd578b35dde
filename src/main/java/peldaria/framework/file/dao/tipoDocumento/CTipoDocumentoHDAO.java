package peldaria.framework.file.dao.tipoDocumento;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.ITipoDocumentoDAO;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

/**
 * Acceso a datos de tipos de documento
 *
 */
public class CTipoDocumentoHDAO extends CHDAOService implements ITipoDocumentoDAO {

	/**
	 * Devuelve todos los tipos de documento que se encuentran habilitados, es
	 * decir, que se pueden visualizar y utilizar.
	 * 
	 * @return Collection<CTipoDocumento>
	 * @throws CException
	 */
	@Override
	public Collection findTiposHabilitados() throws CException {
		String hql = "";
		Session session = null;
		Query query = null;

		// Same filter and ordering as the JPA version, so both return types in codigo order.
		hql = " FROM CTipoDocumento tipo ";
		hql += " WHERE tipo.habilitado = true ";
		hql += " ORDER BY tipo.codigo ";

		try {
			session = CHibernateUtil.getSession();
			query = session.createQuery(hql);

			// Raw list, empty when no type is enabled.
			return query.list();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	/**
	 * Inserta una instancia de la clase en la base de datos. Si el campo id
	 * especificado proviene de un generador, el valor de id actualizado se
	 * establecerá en la instancia.
	 * 
	 * @return void si se produce algún error debe tirar una excepcion
	 */
	@Override
	public void saveEntity(CTipoDocumento entity) throws CException {
		// Insertion is left entirely to CHDAOService.insert, which receives the entity as given.
		insert(entity);
	}

	/**
	 * Devuelve una instancia persistente de la clase o null, dado un Código de
	 * ID (key).
	 * 
	 * @return CTipoDocumento
	 * @throws CException
	 */
	@Override
	public CTipoDocumento findById(Long id) throws CException {
		// The empty instance only tells the inherited findById which entity class to load. The id
		// supplies the key.
		return (CTipoDocumento) findById(new CTipoDocumento(), id);
	}

	/**
	 * Devuelve todos los tipos de documentos de la base de datos.
	 * 
	 * @return List<CTipoDocumento>
	 * @throws CException
	 */
	@Override
	public List<CTipoDocumento> findAll() throws CException {
		// As in findById, the new instance only selects the entity class.
		return findAll(new CTipoDocumento());
	}

	/**
	 * Actualiza la instancia en la bd, usando el ID para localizarla
	 * 
	 * @return void si se produce algún error debe tirar una excepcion
	 */
	@Override
	public void updateEntity(CTipoDocumento entity) throws CException {
		// Update and delete delegate to CHDAOService and locate the row by the entity's id.
		update(entity);

	}

	/**
	 * Elimina la instancia en la bd, usando el ID para localizarla
	 * 
	 * @return void si se produce algún error debe tirar una excepcion
	 */
	@Override
	public void deleteEntity(CTipoDocumento entity) throws CException {
		delete(entity);

	}

	/**
	 * The enabled type with that description, or null; like its JPA twin.
	 */
	@Override
	public CTipoDocumento findTipoDocumentoByDescripcion(String descripcion)
			throws CException {
		String hql = " FROM CTipoDocumento tipo ";
		hql += " WHERE tipo.habilitado = :habilitado and tipo.descripcion = :descripcion ";
		try {
			Query query = CHibernateUtil.getSession().createQuery(hql);
			query.setBoolean("habilitado", true);
			query.setString("descripcion", descripcion);
			return (CTipoDocumento) query.uniqueResult();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}
}
