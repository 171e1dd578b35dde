package peldaria.framework.file.business.documento;

import peldaria.auth.UsuarioRegistrado;
import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.file.business.archivo.CArchivoBusiness;
import peldaria.framework.file.business.extension.CExtensionBusiness;
import peldaria.framework.file.dao.documento.CDocumentoHDAO;
import peldaria.framework.file.dao.interfaces.IDocumentoDAO;
import peldaria.framework.file.dao.jpa.documento.CDocumentoJDAO;
import peldaria.framework.file.estr.EArchivo;
import peldaria.framework.file.estr.EDocumentoFiltro;
import peldaria.framework.file.object.archivo.CArchivo;
import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.file.object.documento.IDocumento;
import peldaria.framework.util.UFecha;

import java.util.Collection;

/**
 * Document operations; the stored file content goes through CArchivoBusiness and the metadata goes
 * through this DAO.
 */
@Business(jpaClassName = CDocumentoJDAO.class,
		hdaClassName = CDocumentoHDAO.class)
public class CDocumentoBusiness extends AbstractBusiness<IDocumentoDAO> {

	public CDocumentoBusiness(){
		super();		
		
		
	}
	
	
	/**
	 * Busca los documentos que cumplen con el filtro
	 * @param filtro
	 * @return
	 * @throws CException
	 */
	public Collection<CDocumento> findDocumentos(EDocumentoFiltro filtro)throws CException{
		// Calls the static Hibernate method directly, so the search ignores the DAO chosen by
		// annotation.
		return CDocumentoHDAO.findDocumentos(filtro);
	}
	
	public void altaDocumento(CDocumento documento)throws CException{
		getDao().saveEntity(documento);
	}
	
	public void modificacionDocumento(CDocumento documento)throws CException{
		getDao().updateEntity(documento);
	}
	
	
	/**
	 * Builds the document and persists only its file; the document itself is not saved here.
	 */
	public CDocumento crearDocumento(IDocumento iDoc,EArchivo archivoParam,String usrNum, String keyProperty)throws CException{
		
		CArchivo archivo = new CArchivo();
		CDocumento documento = new CDocumento();
		
		// New documents start in state "N"; eliminarDocumento later sets "E".
		documento.setEstado("N");
		documento.setFecha(UFecha.hoy());
		// Throws NullPointerException if the size is null.
		documento.setTamanio(archivoParam.getTamanio().longValue());
		
		
		// usrNum must be numeric; otherwise Long.valueOf throws NumberFormatException.
		UsuarioRegistrado usuarioRegistrado = UsuarioRegistrado.getUsuarioRegistradoByUsrNum(Long.valueOf(usrNum));
		
		documento.setUploadUsuario(usuarioRegistrado.getUsrNum());
		documento.setUploadApellido(usuarioRegistrado.getApellido());
		documento.setUploadNombre(usuarioRegistrado.getNombre());
		documento.setUploadFecha(UFecha.hoy());
		
		documento.setNombreFisico(archivoParam.getNombre());
		// Looks the extension up by the extension value of the upload, despite the method name.
		documento.setExtension(new CExtensionBusiness().findExtensionByNombreArchivo(archivoParam.getExtension()));
			
		//Se debe completar la descripcion seg&uacute;n el metodo utilizado para la subida
		documento.setDescripcion(iDoc.getDescripcion(archivoParam));
		
		//Se debe completar el tipo de documento seg&uacute;n le metodo utilizado para la subida
		documento.setTipoDocumento(iDoc.getTipoDocumento(archivoParam));
		
    	//Seteamos el archivo
        archivo.setContenido(archivoParam.getFile());
        
        //Accedo a la persitencia del archivo
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		
		// The file must be inserted first so that its generated id can be copied into the
		// document.
		bArchivo.altaArchivo(archivo,keyProperty);
		
		//Coloco el id para poder obtenerlo en el futuro
		documento.setArchivoId(archivo.getId());
		
		return documento;
		
	}
	
	
	/**
	 * Crea el documento, guarda su archivo y da de alta el documento
	 * @param iDoc
	 * @param archivoParam
	 * @param usrNum
	 * @param keyProperty
	 * @return
	 * @throws CException
	 */
	public CDocumento registrarDocumento(IDocumento iDoc,EArchivo archivoParam,String usrNum, String keyProperty)throws CException{
		
		// If altaDocumento fails, the file stays stored with no document pointing to it.
		CDocumento documento  = crearDocumento(iDoc, archivoParam, usrNum, keyProperty);
		
        altaDocumento(documento);
        return documento;
	}
	
	
	
	
	/**
	 * Deletes the file by id and marks the document "E" in memory only; the caller must persist
	 * that change.
	 */
	public void eliminarDocumento(CDocumento documento,String keyProperty)throws CException{
		
		//Accedo a la persitencia del archivo
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		CArchivo archivo = new CArchivo();
		
		archivo.setId(documento.getArchivoId());
		
		bArchivo.bajaArchivo(archivo,keyProperty);
		
		//Una vez que se borro el archivo se marca el documento como eliminado
		documento.setEstado("E");
		//Por el momento no se borra el documento solo el archivo.
		
	}
	
	
	
}
