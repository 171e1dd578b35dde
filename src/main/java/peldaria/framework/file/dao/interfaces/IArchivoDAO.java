package peldaria.framework.file.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.file.object.archivo.CArchivo;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;

/**
 * Archive DAO keyed by Long. findById, insert and delete each have an overload that takes the
 * configuration key naming the root folder.
 */
public interface IArchivoDAO extends IDAO<CArchivo, Long> {

	public CArchivo findById(Long id, String keyProperty) throws CException;

	public void insert(CArchivo archivo) throws CException;

	public void insert(CArchivo archivo, String keyProperty) throws CException;

	public void delete(CArchivo archivo, String keyProperty) throws CException;

	public void delete(CArchivo archivo) throws CException;

}
