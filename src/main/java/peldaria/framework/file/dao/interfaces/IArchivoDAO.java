package peldaria.framework.file.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.file.object.archivo.CArchivo;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

/**
 * Archive DAO keyed by Long. Insert and delete each have an overload that takes an explicit
 * directory or path.
 */
public interface IArchivoDAO extends IDAO<CArchivo, Long> {

	public CArchivo findById(Long id, String rutaArchivos) throws CException;

	public void insert(CArchivo archivo) throws CException;

	public void insert(CArchivo archivo, String nombreDirectorio) throws CException;

	public void delete(CArchivo archivo, String rutaArchivos) throws CException;

	public void delete(CArchivo archivo) throws CException;

}
