/*
 * Looks up file extension records through the DAO built by AbstractBusiness. CDocumentoBusiness
 * calls it when creating a document and passes the upload's extension string rather than a full
 * file name.
 */
package peldaria.framework.file.business.extension;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.file.dao.extension.CExtensionHDAO;
import peldaria.framework.file.dao.interfaces.IExtensionDAO;
import peldaria.framework.file.dao.jpa.extension.CExtensionJDAO;
import peldaria.framework.file.object.extension.CExtension;

@Business(jpaClassName = CExtensionJDAO.class,
		hdaClassName = CExtensionHDAO.class)
public class CExtensionBusiness extends AbstractBusiness<IExtensionDAO>{

	public CExtensionBusiness(){
		super();		
	}
	
	/**
	 * Tomamos la extensi&oacute;n a partir nombre del archivo
	 * @throws CException 
	 */
	public CExtension findExtensionByNombreArchivo(String nombreArchivo) throws CException {
		// Forwards the string unchanged. Any splitting of a name into its extension is left to the
		// DAO.
		return getDao().findExtensionByNombreArchivo(nombreArchivo);
	}
	
}
