/*
 * Document type DAO keyed by Long, adding queries for every enabled type and for one enabled type
 * found by its description.
 */
package peldaria.framework.file.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

import java.util.Collection;

public interface ITipoDocumentoDAO extends IDAO<CTipoDocumento, Long> {

	public Collection<CTipoDocumento> findTiposHabilitados() throws CException;

	public CTipoDocumento findTipoDocumentoByDescripcion(String descripcion) throws CException;

}
