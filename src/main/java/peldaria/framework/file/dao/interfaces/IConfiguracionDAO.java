/*
 * Contract for configuration properties keyed by String, with a call that returns all of them
 * gathered into one CConfiguracion.
 */
package peldaria.framework.file.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.file.object.configuracion.CConfiguracion;
import peldaria.framework.file.object.configuracion.CConfiguracionPropiedad;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

public interface IConfiguracionDAO extends IDAO<CConfiguracionPropiedad, String> {

	public CConfiguracion getConfiguracion() throws CException;

}
