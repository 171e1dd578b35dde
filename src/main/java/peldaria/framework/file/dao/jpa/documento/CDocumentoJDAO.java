/*
 * JPA document DAO whose operations come from CJDAOBaseBean, typed to CDocumento with Long keys.
 */
package peldaria.framework.file.dao.jpa.documento;

import peldaria.framework.file.dao.interfaces.IDocumentoDAO;
import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.jpa.repository.CJDAOBaseBean;

public class CDocumentoJDAO extends CJDAOBaseBean<CDocumento, Long> implements
		IDocumentoDAO {

}
