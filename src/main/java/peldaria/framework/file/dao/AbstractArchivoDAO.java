/*
 * Keeps file contents as plain files on disk under a root folder read from the configuration: the
 * "rutaRepositorio" property by default, or the property named by keyProperty. insert stamps each
 * CArchivo with a clock-based id from nuevoId and writes it to root/year/month/id. findById and
 * delete rebuild that same path from the id alone, so a file must be read or deleted with the same
 * property it was written with. Subclasses supply only getConfiguracionDAO, which each read, write
 * and delete asks afresh.
 */
package peldaria.framework.file.dao;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.interfaces.IArchivoDAO;
import peldaria.framework.file.dao.interfaces.IConfiguracionDAO;
import peldaria.framework.file.object.archivo.CArchivo;
import peldaria.framework.file.object.configuracion.CConfiguracion;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class AbstractArchivoDAO implements IArchivoDAO {

	/**
	 * Last id handed out, shared by every subclass and every root folder because it is static; it
	 * is read and written only inside the synchronized nuevoId, which keeps ids strictly
	 * increasing within one JVM.
	 */
	private static long ultimoId;

	/**
	 * The write time in milliseconds, moved past the last id given out, so two files written in
	 * the same millisecond get their own id and path.
	 */
	private static synchronized long nuevoId(long ahora) {
		// Example: with ultimoId at 999, a write at millisecond 1000 gets 1000, a second write in
		// that same millisecond gets 1001, and a later write at 1500 jumps to 1500.
		ultimoId = Math.max(ultimoId + 1, ahora);
		return ultimoId;
	}

	/**
	 * Source of the configuration that holds the root folder paths.
	 */
	public abstract IConfiguracionDAO getConfiguracionDAO();

	public CArchivo findById(Long id) throws CException {
		CArchivo archivo = new CArchivo();
		archivo.setId(id);
		// Year and month are formatted in the JVM default time zone, so insert and findById agree
		// on the folder for a given id only when both run under the same zone.
		SimpleDateFormat formatAnio = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatMes = new SimpleDateFormat("MM");
		Date fecha = new Date(id.longValue());
		CConfiguracion configuracion = getConfiguracionDAO().getConfiguracion();
		final String nombreArchivo = new StringBuilder(String.valueOf(configuracion.get("rutaRepositorio"))).append(
				File.separator).append(formatAnio.format(fecha)).append(File.separator).append(
				formatMes.format(fecha)).append(File.separator).append(fecha.getTime()).toString();
		try {
			File file = new File(nombreArchivo);
			// A missing file yields null rather than an exception, so callers must check the
			// result.
			if (!file.exists()) {
				return null;
			}
			// The buffer is sized from the file length and readFully either fills it completely or
			// throws, so a file that shrinks during the read ends as CException code 1.
			archivo.setContenido(new byte[(int) file.length()]);
			try (DataInputStream fstream = new DataInputStream(new FileInputStream(file))) {
				fstream.readFully(archivo.getContenido());
			}
		} catch (Exception ex) {
			// Any I/O or formatting failure is wrapped as CException with code 1, the only code
			// this class uses.
			throw new CException(1, ex);
		}
		return archivo;
	}
	
	/**
	 * Same lookup as findById(Long), but the root folder comes from the configuration property
	 * named by keyProperty, which must be the one the file was inserted with.
	 */
	public CArchivo findById(Long id, String keyProperty) throws CException {
		CArchivo archivo = new CArchivo();
		archivo.setId(id);
		SimpleDateFormat formatAnio = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatMes = new SimpleDateFormat("MM");
		Date fecha = new Date(id.longValue());
		CConfiguracion configuracion = getConfiguracionDAO().getConfiguracion();
		final String nombreArchivo = new StringBuilder(String.valueOf(configuracion.get(keyProperty))).append(
				File.separator).append(formatAnio.format(fecha)).append(File.separator).append(
				formatMes.format(fecha)).append(File.separator).append(fecha.getTime()).toString();
		try {
			File file = new File(nombreArchivo);
			if (!file.exists()) {
				return null;
			}
			archivo.setContenido(new byte[(int) file.length()]);
			try (DataInputStream fstream = new DataInputStream(new FileInputStream(file))) {
				fstream.readFully(archivo.getContenido());
			}
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
		return archivo;
	}
	
	/**
	 * The caller's CArchivo is changed in place: its id is overwritten even if already set, and it
	 * is set before writing, so after a CException the object still carries an id with no file
	 * behind it.
	 */
	public void insert(CArchivo archivo) throws CException {
		Calendar calendar = GregorianCalendar.getInstance();
		SimpleDateFormat formatAnio = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatMes = new SimpleDateFormat("MM");
		Date hoy = new Date(nuevoId(calendar.getTimeInMillis()));
		CConfiguracion configuracion = getConfiguracionDAO().getConfiguracion();
		// The id is the write time in milliseconds, one later than the last one given out if that
		// millisecond is taken; it must match the path built below, because findById and delete
		// rebuild the folder and name from the id alone.
		archivo.setId(new Long(hoy.getTime()));
		final String nombreDirectorio = new StringBuilder(String.valueOf(configuracion.get("rutaRepositorio"))).append(
				File.separator).append(formatAnio.format(hoy)).append(File.separator)
				.append(formatMes.format(hoy)).toString();
		final String nombreArchivo = new StringBuilder(String.valueOf(configuracion.get("rutaRepositorio"))).append(
				File.separator).append(formatAnio.format(hoy)).append(File.separator).append(
				formatMes.format(hoy)).append(File.separator).append(hoy.getTime()).toString();
		try {
			File directorio = new File(nombreDirectorio);
			// mkdirs creates the year and the month folder in one call, so the first write of a
			// new month needs no extra step.
			if (!directorio.exists()) {
				directorio.mkdirs();
			}
			File file = new File(nombreArchivo);
			// FileOutputStream creates or truncates the file; since nuevoId never repeats within
			// one JVM, each write here gets its own file.
			try (FileOutputStream fstream = new FileOutputStream(file)) {
				fstream.write(archivo.getContenido());
			}
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}
	
	/**
	 * Same as insert(CArchivo) with the root taken from keyProperty; ids still come from the one
	 * shared counter, so they stay distinct across different roots too.
	 */
	public void insert(CArchivo archivo, String keyProperty) throws CException {
		Calendar calendar = GregorianCalendar.getInstance();
		SimpleDateFormat formatAnio = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatMes = new SimpleDateFormat("MM");
		Date hoy = new Date(nuevoId(calendar.getTimeInMillis()));
		CConfiguracion configuracion = getConfiguracionDAO().getConfiguracion();
		archivo.setId(new Long(hoy.getTime()));
		final String nombreDirectorio = new StringBuilder(String.valueOf(configuracion.get(keyProperty))).append(
				File.separator).append(formatAnio.format(hoy)).append(File.separator)
				.append(formatMes.format(hoy)).toString();
		final String nombreArchivo = new StringBuilder(String.valueOf(configuracion.get(keyProperty))).append(
				File.separator).append(formatAnio.format(hoy)).append(File.separator).append(
				formatMes.format(hoy)).append(File.separator).append(hoy.getTime()).toString();
		try {
			File directorio = new File(nombreDirectorio);
			if (!directorio.exists()) {
				directorio.mkdirs();
			}
			File file = new File(nombreArchivo);
			try (FileOutputStream fstream = new FileOutputStream(file)) {
				fstream.write(archivo.getContenido());
			}
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}

	/**
	 * Deletes the file at the path rebuilt from the id under the keyProperty root, and ignores a
	 * file that is already gone. A null id fails with NullPointerException before the try block,
	 * so it is not wrapped in CException.
	 */
	public void delete(final CArchivo archivo, String keyProperty) throws CException {
		SimpleDateFormat formatAnio = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatMes = new SimpleDateFormat("MM");
		Date fecha = new Date(archivo.getId().longValue());
		CConfiguracion configuracion = getConfiguracionDAO().getConfiguracion();
		final String nombreArchivo = new StringBuilder(String.valueOf(configuracion.get(keyProperty))).append(
				File.separator).append(formatAnio.format(fecha)).append(File.separator).append(
				formatMes.format(fecha)).append(File.separator).append(fecha.getTime()).toString();
		try {
			File file = new File(nombreArchivo);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}

	/**
	 * Default-root counterpart of the delete above, with the same handling of a missing file and a
	 * null id.
	 */
	public void delete(final CArchivo archivo) throws CException {
		SimpleDateFormat formatAnio = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatMes = new SimpleDateFormat("MM");
		Date fecha = new Date(archivo.getId().longValue());
		CConfiguracion configuracion = getConfiguracionDAO().getConfiguracion();
		final String nombreArchivo = new StringBuilder(String.valueOf(configuracion.get("rutaRepositorio"))).append(
				File.separator).append(formatAnio.format(fecha)).append(File.separator).append(
				formatMes.format(fecha)).append(File.separator).append(fecha.getTime()).toString();
		try {
			File file = new File(nombreArchivo);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception ex) {
			throw new CException(1, ex);
		}
	}

	/**
	 * saveEntity and deleteEntity map the generic DAO calls onto the default-root insert and
	 * delete.
	 */
	@Override
	public void saveEntity(CArchivo entity) throws CException {
		insert(entity);
	}


	@Override
	public List<CArchivo> findAll() throws CException {
		return null;
	}

	@Override
	public void updateEntity(CArchivo entity) throws CException {
	}

	@Override
	public void deleteEntity(CArchivo entity) throws CException {
		delete(entity);
		
	}
}
