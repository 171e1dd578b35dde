/*
 * Document DAO keyed by Long, with only the generic IDAO operations.
 */
package peldaria.framework.file.dao.interfaces;

import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

public interface IDocumentoDAO extends IDAO<CDocumento, Long> {

}
