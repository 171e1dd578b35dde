/*
 * Archive DAO that reuses AbstractArchivoDAO and answers its configuration DAO request with a new
 * JPA-backed CConfiguracionJDAO on each call.
 */
package peldaria.framework.file.dao.jpa.archivo;

import peldaria.framework.file.dao.AbstractArchivoDAO;
import peldaria.framework.file.dao.interfaces.IConfiguracionDAO;
import peldaria.framework.file.dao.jpa.configuracion.CConfiguracionJDAO;

public class CArchivoJDAO extends AbstractArchivoDAO {

	@Override
	public IConfiguracionDAO getConfiguracionDAO() {
		return new CConfiguracionJDAO();
	}

}
