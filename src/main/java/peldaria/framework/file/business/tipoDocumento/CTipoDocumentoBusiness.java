/*
 * Serves lookups of document types (only enabled ones, by id, or by description). Each one
 * forwards straight to the DAO returned by the inherited getDao(), so this class adds no filtering
 * or checks of its own.
 */
package peldaria.framework.file.business.tipoDocumento;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.file.dao.interfaces.ITipoDocumentoDAO;
import peldaria.framework.file.dao.jpa.tipoDocumento.CTipoDocumentoJDAO;
import peldaria.framework.file.dao.tipoDocumento.CTipoDocumentoHDAO;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;

import java.util.Collection;

/**
 * The annotation names CTipoDocumentoHDAO and CTipoDocumentoJDAO as the DAO classes for this
 * business; which one getDao() hands back is settled by the inherited code, not here.
 */
@Business(hdaClassName=CTipoDocumentoHDAO.class, jpaClassName=CTipoDocumentoJDAO.class)
public class CTipoDocumentoBusiness extends AbstractBusiness<ITipoDocumentoDAO> {

	/** 
	 * obtiene los tipos de documentos existentes en el sistema: solo los habilitados
	 * */
	public Collection<CTipoDocumento> findTiposHabilitados() throws CException {
		return getDao().findTiposHabilitados();
	}
	
	public CTipoDocumento findTipoDocumentoById(Long id) throws CException {
		return getDao().findById(id);
	}
	public CTipoDocumento findTipoDocumentoByDescripcion(String descripcion) throws CException{
		return getDao().findTipoDocumentoByDescripcion(descripcion);
	}
}
