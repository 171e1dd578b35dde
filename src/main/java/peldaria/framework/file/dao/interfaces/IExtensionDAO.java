/*
 * Extension DAO keyed by Long, adding a lookup of the extension record that matches a file name.
 */
package peldaria.framework.file.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.file.object.extension.CExtension;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

public interface IExtensionDAO extends IDAO<CExtension, Long> {

	public CExtension findExtensionByNombreArchivo(String nombreArchivo)
			throws CException;

}
