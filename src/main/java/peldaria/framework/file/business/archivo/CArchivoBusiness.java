/*
 * Business facade for stored files. Each method forwards to the IArchivoDAO that AbstractBusiness
 * built from the Business annotation below and adds no logic of its own. Lookup, insert and delete
 * each come in two forms, with and without a keyProperty string passed straight through to the
 * DAO.
 */
package peldaria.framework.file.business.archivo;

import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.file.dao.archivo.CArchivoHDAO;
import peldaria.framework.file.dao.interfaces.IArchivoDAO;
import peldaria.framework.file.dao.jpa.archivo.CArchivoJDAO;
import peldaria.framework.file.object.archivo.CArchivo;

@Business(jpaClassName = CArchivoJDAO.class,
		hdaClassName = CArchivoHDAO.class)
public class CArchivoBusiness extends AbstractBusiness<IArchivoDAO>{

	/**
	 * super() builds the DAO, so a CException from the factory makes this constructor throw a
	 * RuntimeException.
	 */
	public CArchivoBusiness(){
		super();
	}
	
	/**
	 * Metodo utilizado para obtener un archivo por su id
	 * @param id
	 * @return
	 * @throws CException
	 */
	public CArchivo findById(Long id)throws CException {
		return getDao().findById(id);
	}
	
	public CArchivo findById(Long id,String keyProperty)throws CException {
		return getDao().findById(id,keyProperty);
	}
	
	
	public void altaArchivo(CArchivo archivo)throws CException{
		getDao().insert(archivo);
	}
	
	public void altaArchivo(CArchivo archivo,String keyProperty)throws CException{
		getDao().insert(archivo,keyProperty);
	}
	
	public void bajaArchivo(CArchivo archivo,String keyProperty)throws CException{
		getDao().delete(archivo,keyProperty);
	}
	
	public void bajaArchivo(CArchivo archivo)throws CException{
		getDao().delete(archivo);
	}
}
