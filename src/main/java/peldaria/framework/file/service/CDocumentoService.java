/*
 * A static service layer for documents and their stored files, wrapping business-object calls in
 * Hibernate transactions opened through CHibernateUtil. Create and replace store the file first,
 * copy its generated id into the document's archivoId, then save the document and commit; a failed
 * create rolls back and deletes the new file. Replace and delete remove the old file only after
 * commit, so a failed update or delete leaves the previously linked file in place. Each overload
 * with keyProperty passes it through to every file store, lookup and removal it makes.
 */
package peldaria.framework.file.service;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.archivo.CArchivoBusiness;
import peldaria.framework.file.business.documento.CDocumentoBusiness;
import peldaria.framework.file.business.extension.CExtensionBusiness;
import peldaria.framework.file.business.tipoDocumento.CTipoDocumentoBusiness;
import peldaria.framework.file.estr.EDocumentoFiltro;
import peldaria.framework.file.object.archivo.CArchivo;
import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.file.object.extension.CExtension;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;

import net.sf.hibernate.Transaction;

public class CDocumentoService 
{
	/**
	 * Same as the filtered variant, called with a freshly constructed, unfilled EDocumentoFiltro.
	 */
	public static Collection findDocumentos() throws CException 
	{
		CDocumentoBusiness bDocumento = new CDocumentoBusiness();
		return bDocumento.findDocumentos(new EDocumentoFiltro());
	}
	
	public static Collection findDocumentos(EDocumentoFiltro filtro) throws CException 
	{
		CDocumentoBusiness bDocumento = new CDocumentoBusiness();
		return bDocumento.findDocumentos(filtro);
	}

	public static Collection findTiposHabilitados() throws CException 
	{
		CTipoDocumentoBusiness bTipoDocumento = new CTipoDocumentoBusiness();
		return bTipoDocumento.findTiposHabilitados();
	}

	public static CArchivo findArchivoById(Long id) throws CException 
	{
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		return bArchivo.findById(id);
	}
	
	public static CArchivo findArchivoById(Long id, String keyProperty) throws CException 
	{
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		return bArchivo.findById(id, keyProperty);
	}
	

	public static void altaDocumento(CDocumento documento, CArchivo archivo) throws CException
	{
		Transaction tx = null;
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		
		try{
			tx = CHibernateUtil.beginTransaction();
			
			// Must run before setArchivoId, because the file's id exists only once the file has
			// been stored.
			bArchivo.altaArchivo(archivo);
			
			documento.setArchivoId(archivo.getId());

			CDocumentoBusiness bDocumento = new CDocumentoBusiness();
			bDocumento.altaDocumento(documento);
			
			CHibernateUtil.commitTransaction(tx);
		}catch(CException ex){
			CHibernateUtil.rollbackTransaction(tx);
			// the file is on disk, outside the transaction: it goes too
			if (archivo.getId() != null)
				bArchivo.bajaArchivo(archivo);
			
			// The original exception is rethrown after cleanup, so callers still see the failure.
			throw ex;
		}
	}
	
	public static void altaDocumento(CDocumento documento, CArchivo archivo, String keyProperty) throws CException
	{
		Transaction tx = null;
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		
		try{
			tx = CHibernateUtil.beginTransaction();
			
			bArchivo.altaArchivo(archivo,keyProperty);
			
			documento.setArchivoId(archivo.getId());

			CDocumentoBusiness bDocumento = new CDocumentoBusiness();
			bDocumento.altaDocumento(documento);
			
			CHibernateUtil.commitTransaction(tx);
		}catch(CException ex){
			CHibernateUtil.rollbackTransaction(tx);
			// A null id means the file was never stored, so there is nothing to remove.
			if (archivo.getId() != null)
				bArchivo.bajaArchivo(archivo,keyProperty);
			
			throw ex;
		}
	}
	
	
	public static void modificacionDocumento(CDocumento documento, CArchivo archivo) throws CException
	{
		Transaction tx = null;
		// Read before the try: setArchivoId below overwrites it with the new file's id, and this
		// value is needed afterwards to find and delete the old file.
		Long viejoArchivoId = documento.getArchivoId();
		
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		
		try{
			tx = CHibernateUtil.beginTransaction();
						
			bArchivo.altaArchivo(archivo);
			
			documento.setArchivoId(archivo.getId());

			CDocumentoBusiness bDocumento = new CDocumentoBusiness();
			bDocumento.modificacionDocumento(documento);
			
			CHibernateUtil.commitTransaction(tx);
			
		}catch(CException ex){
			// The rethrow leaves the method, so the old-file removal below is skipped.
			CHibernateUtil.rollbackTransaction(tx);
			throw ex;
		}
		
		// the previous file is removed only after the new one was committed
		bArchivo.bajaArchivo(bArchivo.findById(viejoArchivoId));
	}
	
	/**
	 * The new file is stored, and the old one looked up and removed, under the folder that
	 * keyProperty names.
	 */
	public static void modificacionDocumento(CDocumento documento, CArchivo archivo, String keyProperty) throws CException
	{
		Transaction tx = null;
		// Saved before setArchivoId replaces it; after commit it is used to look up the old file
		// under the same keyProperty.
		Long viejoArchivoId = documento.getArchivoId();
		
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		
		try{
			tx = CHibernateUtil.beginTransaction();
						
			bArchivo.altaArchivo(archivo,keyProperty);
			
			documento.setArchivoId(archivo.getId());

			CDocumentoBusiness bDocumento = new CDocumentoBusiness();
			bDocumento.modificacionDocumento(documento);
			
			CHibernateUtil.commitTransaction(tx);
			
		}catch(CException ex){
			CHibernateUtil.rollbackTransaction(tx);
			throw ex;
		}
		
		bArchivo.bajaArchivo(bArchivo.findById(viejoArchivoId,keyProperty),keyProperty);
	}
	
	/**
	 * Updates only the document row; the linked file is left untouched.
	 */
	public static void modificacionDocumento(CDocumento documento) throws CException 
	{
		Transaction tx = null;
		
		try{
			tx = CHibernateUtil.beginTransaction();
			CDocumentoBusiness bDocumento = new CDocumentoBusiness();
			bDocumento.modificacionDocumento(documento);
			
			CHibernateUtil.commitTransaction(tx);
		}catch(CException ex){
			CHibernateUtil.rollbackTransaction(tx);
			throw ex;
		}
	}
	
	public static void bajaDocumento(CDocumento documento) throws CException {
		Transaction tx = null;
		
		try{
			tx = CHibernateUtil.beginTransaction();
			
			// Marks the document with state "E" and saves it through the update path, so the row
			// stays in the table instead of being deleted.
			documento.setEstado("E");
			
			CDocumentoBusiness bDocumento = new CDocumentoBusiness();
			bDocumento.modificacionDocumento(documento);
			
			CHibernateUtil.commitTransaction(tx);
		}catch(CException ex){
			CHibernateUtil.rollbackTransaction(tx);
			throw ex;
		}
		
		// Runs only after a successful commit; the document still carries archivoId, which is used
		// to find and delete its file.
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		bArchivo.bajaArchivo(bArchivo.findById(documento.getArchivoId()));
	}
	
	/**
	 * The business layer resolves the extension from the file name.
	 */
	public static CExtension findExtensionByNombreArchivo(String nombreArchivo) throws CException 
	{
		CExtensionBusiness bExtension = new CExtensionBusiness();
		return bExtension.findExtensionByNombreArchivo(nombreArchivo);
	}

	public static CTipoDocumento findTipoDocumentoById(Long id) throws CException 
	{
		CTipoDocumentoBusiness bTipoDocumento = new CTipoDocumentoBusiness();
		return bTipoDocumento.findTipoDocumentoById(id);
	}
}
