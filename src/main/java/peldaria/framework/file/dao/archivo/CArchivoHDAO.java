/*
 * Binds the file store to CConfiguracionHDAO, a new instance per call whose loaded configuration
 * is kept in a static field.
 */
package peldaria.framework.file.dao.archivo;

import peldaria.framework.file.dao.AbstractArchivoDAO;
import peldaria.framework.file.dao.configuracion.CConfiguracionHDAO;
import peldaria.framework.file.dao.interfaces.IConfiguracionDAO;

public class CArchivoHDAO extends AbstractArchivoDAO {

	public IConfiguracionDAO getConfiguracionDAO() {
		return new CConfiguracionHDAO();
	}

}
