package peldaria.framework.file.dao.jpa.configuracion;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.IConfiguracionDAO;
import peldaria.framework.file.object.configuracion.CConfiguracion;
import peldaria.framework.file.object.configuracion.CConfiguracionPropiedad;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

import javax.persistence.Query;

public class CConfiguracionJDAO extends
		CJDAOBaseBean<CConfiguracionPropiedad, String> implements
		IConfiguracionDAO {

	/**
	 * Static, so one configuration is shared by every instance. It is set only once its properties
	 * are read, so a failed read is tried again on the next call.
	 */
	private static volatile CConfiguracion configuracion = null;

	/**
	 * Devuelve la información de configuración, de ser nula la lee de la base
	 * de datos.
	 * 
	 * @return CConfiguracion
	 * @throws CException
	 */
	@Override
	public CConfiguracion getConfiguracion() throws CException {
		if (configuracion == null) {
			readConfiguracion();
		}
		return configuracion;
	}

	/**
	 * Lee la configuración de la base de datos y la asigna a la clase
	 * 
	 * @throws CException
	 */
	private void readConfiguracion() throws CException {
		String jpql = "";
		Query query = null;

		// No filter: every property row becomes part of the configuration.
		jpql = " FROM " + CConfiguracionPropiedad.class.getName()
				+ " configuracionPropiedad ";
		try {
			query = getEntityManager().createQuery(jpql);

			CConfiguracion leida = new CConfiguracion();
			// getResultList runs the query here, so database errors surface here and are wrapped
			// in CException.
			leida.setPropiedades(query.getResultList());
			configuracion = leida;
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}
}
