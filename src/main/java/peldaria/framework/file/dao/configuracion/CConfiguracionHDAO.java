package peldaria.framework.file.dao.configuracion;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.IConfiguracionDAO;
import peldaria.framework.file.object.configuracion.CConfiguracion;
import peldaria.framework.file.object.configuracion.CConfiguracionPropiedad;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CConfiguracionHDAO implements IConfiguracionDAO {

	private static volatile CConfiguracion configuracion;

	public CConfiguracion getConfiguracion() throws CException {
		// The configuration is read once per JVM and kept in a static field, so later changes to
		// the table are not seen until restart.
		if (configuracion == null) {
			/*
			 * Si todavia no se crea el objeto de configuracion por llamado en la
			 * primera transaccion de la ejecucion, se crea.
			 */
			readConfiguracion();
		}
		return configuracion;
	}

	/**
	 * Loads every row of CConfiguracionPropiedad into a new CConfiguracion; the static field is
	 * set only after list() runs, so a failure there leaves it null and the next call reads again.
	 */
	private static void readConfiguracion() throws CException {
		String hql = "";
		Session session = null;
		Query query = null;
		hql = " FROM CConfiguracionPropiedad configuracionPropiedad ";
		try {
			session = CHibernateUtil.getSession();
			query = session.createQuery(hql);
			CConfiguracion leida = new CConfiguracion();
			leida.setPropiedades(query.list());
			configuracion = leida;
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

	public void saveEntity(CConfiguracionPropiedad entity) throws CException {
		
	}

	public CConfiguracionPropiedad findById(String id) throws CException {
		return null;
	}

	public List<CConfiguracionPropiedad> findAll() throws CException {
		return null;
	}

	public void updateEntity(CConfiguracionPropiedad entity)
			throws CException {
		
	}

	public void deleteEntity(CConfiguracionPropiedad entity)
			throws CException {
		
	}

}
