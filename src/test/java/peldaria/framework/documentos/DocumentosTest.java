/*
 * Integration tests of the document service against a live MariaDB and the file system. Each test
 * stores documents through CDocumentoService or CDocumentoBusiness. It then checks the rows with
 * plain JDBC through TestDb, and the files under the folders that TestDb.configurar sets. Fixture
 * rows use ids 9901 and 9902 and descriptions starting with P9, so the class setup can clear what
 * an earlier run left behind.
 */
package peldaria.framework.documentos;

import peldaria.framework.TestDb;
import peldaria.framework.error.CException;
import peldaria.framework.file.business.archivo.CArchivoBusiness;
import peldaria.framework.file.business.documento.CDocumentoBusiness;
import peldaria.framework.file.dao.documento.CDocumentoHDAO;
import peldaria.framework.file.estr.EArchivo;
import peldaria.framework.file.estr.EDocumentoFiltro;
import peldaria.framework.file.object.archivo.CArchivo;
import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.file.object.documento.IDocumento;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.file.service.CDocumentoService;
import peldaria.framework.hibernate.CHibernateUtil;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.Transaction;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/** Documents, their rows in the database and their files on disk. */
public class DocumentosTest {

	private static File raiz;

	@BeforeClass
	public static void datos() throws Exception {
		// Runs before any service call reads the configuration; raiz is the parent of the general
		// and otra folders.
		raiz = TestDb.configurar();
		// Every saved description here starts with P9, including the Nota uploads, so this one
		// pattern clears all rows from earlier runs.
		TestDb.exec("DELETE FROM DOCUMENTO WHERE descripcion LIKE ?", "P9%");
		// REPLACE lets reruns reuse the same ids. Type 9901 is enabled and 9902 disabled; busqueda
		// still files a document under the disabled one.
		TestDb.exec("REPLACE INTO TIPO_DOCUMENTO (id, codigo, descripcion, habilitado) VALUES (?, ?, ?, ?)", 9901L, "P9N", "P9 Nota", true);
		TestDb.exec("REPLACE INTO TIPO_DOCUMENTO (id, codigo, descripcion, habilitado) VALUES (?, ?, ?, ?)", 9902L, "P9V", "P9 Vieja", false);
		// Every test file name ends in p9x, which registrarDocumento resolves to this extension
		// row.
		TestDb.exec("REPLACE INTO EXTENSION (id, nombre, content_type, habilitado) VALUES (?, ?, ?, ?)", 9901L, "p9x", "text/plain", true);
		// User 9901 supplies the upload surname and first name that crearDocumento and
		// registrarDocumento copy from a user id.
		TestDb.exec("REPLACE INTO sarauth.usuarios (usrnum, apellido, nombre, email) VALUES (?, ?, ?, ?)", 9901L, "P9Perez", "Ana", "ana@dominio.example");
	}

	@After
	public void restaurar() throws Exception {
		// Runs even after a failed assertion, so the next test reads the shipped DAO setting.
		TestDb.daoActivo(null);
	}

	/** The file of an archivo id under a configured folder: folder/yyyy/MM/id. */
	private static File archivo(String carpeta, Long id) {
		// The id is read as epoch milliseconds in the JVM's default time zone, so an id taken in
		// March 2022 maps to carpeta/2022/03/id. A null id fails on unboxing.
		Date fecha = new Date(id);
		return new File(new File(new File(new File(raiz, carpeta), new SimpleDateFormat("yyyy").format(fecha)),
				new SimpleDateFormat("MM").format(fecha)), String.valueOf(id));
	}

	private static CArchivo contenido(String texto) {
		CArchivo archivo = new CArchivo();
		// Uses the platform charset, the same one new String uses when the tests read contents
		// back. The id starts null, and the tests read it only after a write.
		archivo.setContenido(texto.getBytes());
		return archivo;
	}

	private static CDocumento documento(String descripcion, String nombre, String apellido, String fecha, String subida, Long tipo) throws CException {
		CDocumento documento = new CDocumento();
		documento.setDescripcion(descripcion);
		documento.setNombreFisico(nombre);
		documento.setUploadApellido(apellido);
		// N is a live document. Deletion moves it to E, and listings skip E.
		documento.setEstado("N");
		documento.setFecha(java.sql.Date.valueOf(fecha));
		documento.setUploadFecha(java.sql.Date.valueOf(subida));
		documento.setTipoDocumento(CDocumentoService.findTipoDocumentoById(tipo));
		return documento;
	}

	private static Object columna(String columna, CDocumento documento) throws Exception {
		// Uses a separate JDBC connection, so it sees only what the service committed. The column
		// name is spliced into the SQL, so it must be a literal.
		return TestDb.valor("SELECT " + columna + " FROM DOCUMENTO WHERE id = ?", documento.getId());
	}

	@Test
	public void alta() throws Exception {
		CDocumento documento = documento("P9 Alta", "alta.p9x", "P9Perez", "2022-01-01", "2022-01-02", 9901L);
		CArchivo archivo = contenido("hola");
		// With no folder key the file goes to general, and its id is set on archivo and on the
		// row's archivo_id.
		CDocumentoService.altaDocumento(documento, archivo);
		Assert.assertEquals("hola", new String(Files.readAllBytes(archivo("general", archivo.getId()).toPath())));
		Assert.assertEquals((long) archivo.getId(), ((Number) columna("archivo_id", documento)).longValue());

		CDocumento otro = documento("P9 Alta otra", "otra.p9x", "P9Perez", "2022-01-01", "2022-01-02", 9901L);
		CArchivo enOtra = contenido("chau");
		// The third argument names the configuration row whose folder is used. findArchivoById
		// needs the same key to read the file back, while its one-argument form reads from
		// general.
		CDocumentoService.altaDocumento(otro, enOtra, "rutaOtra");
		Assert.assertTrue(archivo("otra", enOtra.getId()).exists());
		Assert.assertEquals("chau", new String(CDocumentoService.findArchivoById(enOtra.getId(), "rutaOtra").getContenido()));
		Assert.assertEquals("hola", new String(CDocumentoService.findArchivoById(archivo.getId()).getContenido()));

		// files written one right after another keep their own ids and contents
		CArchivoBusiness bArchivo = new CArchivoBusiness();
		List<CArchivo> seguidos = new ArrayList<CArchivo>();
		// Twenty quick writes may fall in the same millisecond, yet each must keep a distinct id.
		// bajaArchivo then removes every file.
		for (int i = 0; i < 20; i++) {
			seguidos.add(contenido("seguido " + i));
			bArchivo.altaArchivo(seguidos.get(i));
		}
		for (int i = 0; i < 20; i++) {
			Assert.assertEquals("seguido " + i, new String(bArchivo.findById(seguidos.get(i).getId()).getContenido()));
			bArchivo.bajaArchivo(seguidos.get(i));
		}

		// a description too long for its column: neither the row nor the file is kept
		StringBuilder larga = new StringBuilder("P9");
		// Keeps the P9 prefix while growing the text to exactly 300 characters.
		while (larga.length() < 300)
			larga.append('x');
		CArchivo fallido = contenido("nada");
		try {
			CDocumentoService.altaDocumento(documento(larga.toString(), "x.p9x", "P9Perez", "2022-01-01", "2022-01-02", 9901L), fallido);
			Assert.fail();
		} catch (CException esperada) {
		}
		// archivo unboxes fallido's id, so the id must have been set before the failure. The file
		// written for it must be gone.
		Assert.assertFalse(archivo("general", fallido.getId()).exists());
		Assert.assertNull(TestDb.valor("SELECT id FROM DOCUMENTO WHERE archivo_id = ?", fallido.getId()));
	}

	private static List<String> nombres(Collection<?> documentos) {
		List<String> nombres = new ArrayList<String>();
		for (Object documento : documentos) {
			// Keeps only this test's rows, in the given order, since the table also holds other
			// documents.
			if (((CDocumento) documento).getDescripcion().startsWith("P9 Busqueda"))
				nombres.add(((CDocumento) documento).getNombreFisico());
		}
		return nombres;
	}

	@Test
	public void busqueda() throws Exception {
		// Results are ordered by upload date: p9-dos, uploaded 2021-06-01, is newer than p9-uno,
		// uploaded 2020-02-01, so it comes first.
		CDocumentoService.altaDocumento(documento("P9 Busqueda contrato", "p9-uno.p9x", "P9Perez", "2020-01-10", "2020-02-01", 9901L), contenido("1"));
		CDocumentoService.altaDocumento(documento("P9 Busqueda recibo", "p9-dos.p9x", "P9Lopez", "2021-05-05", "2021-06-01", 9902L), contenido("2"));
		CDocumento borrado = documento("P9 Busqueda borrado", "p9-tres.p9x", "P9Perez", "2020-01-10", "2020-02-01", 9901L);
		// Although its type and dates equal p9-uno's, E must keep it out of every listing below.
		borrado.setEstado("E");
		CDocumentoService.altaDocumento(borrado, contenido("3"));

		// the DAO's findAll lists every document, deleted ones too
		Assert.assertEquals(3, nombres(new CDocumentoHDAO().findAll()).size());
		// newest upload first, deleted ones left out
		Assert.assertEquals(List.of("p9-dos.p9x", "p9-uno.p9x"), nombres(CDocumentoService.findDocumentos()));
		EDocumentoFiltro filtro = new EDocumentoFiltro();
		// The stored names are lower case, so this fragment is expected to match without regard to
		// case.
		filtro.setNombre("P9-");
		Assert.assertEquals(List.of("p9-dos.p9x", "p9-uno.p9x"), nombres(CDocumentoService.findDocumentos(filtro)));
		// Filters add up: the name plus type 9901 leave p9-uno alone.
		filtro.setTipo(9901L);
		Assert.assertEquals(List.of("p9-uno.p9x"), nombres(CDocumentoService.findDocumentos(filtro)));
		filtro = new EDocumentoFiltro();
		filtro.setDescripcion("P9 Busqueda rec");
		Assert.assertEquals(List.of("p9-dos.p9x"), nombres(CDocumentoService.findDocumentos(filtro)));
		filtro = new EDocumentoFiltro();
		// Expected to match the upload surname as a case-blind fragment: p9lo hits P9Lopez.
		filtro.setUsuario("p9lo");
		Assert.assertEquals(List.of("p9-dos.p9x"), nombres(CDocumentoService.findDocumentos(filtro)));
		filtro = new EDocumentoFiltro();
		// p9-uno, dated 2020-01-10, is in range. p9-dos, dated 2021-05-05, is not.
		filtro.setFechaDesde(java.sql.Date.valueOf("2020-01-01"));
		filtro.setFechaHasta(java.sql.Date.valueOf("2020-12-31"));
		Assert.assertEquals(List.of("p9-uno.p9x"), nombres(CDocumentoService.findDocumentos(filtro)));
		filtro = new EDocumentoFiltro();
		filtro.setFechaSubidaDesde(java.sql.Date.valueOf("2021-01-01"));
		filtro.setFechaSubidaHasta(java.sql.Date.valueOf("2021-12-31"));
		Assert.assertEquals(List.of("p9-dos.p9x"), nombres(CDocumentoService.findDocumentos(filtro)));
	}

	@Test
	public void modificacionYBaja() throws Exception {
		CDocumento documento = documento("P9 Modificacion", "m.p9x", "P9Perez", "2022-01-01", "2022-01-02", 9901L);
		CArchivo primero = contenido("v1");
		CDocumentoService.altaDocumento(documento, primero);
		CArchivo segundo = contenido("v2");
		// Replacing the file deletes the old one and points archivo_id at the new id.
		CDocumentoService.modificacionDocumento(documento, segundo);
		Assert.assertFalse(archivo("general", primero.getId()).exists());
		Assert.assertTrue(archivo("general", segundo.getId()).exists());
		Assert.assertEquals((long) segundo.getId(), ((Number) columna("archivo_id", documento)).longValue());

		CDocumento otro = documento("P9 Modificacion otra", "o.p9x", "P9Perez", "2022-01-01", "2022-01-02", 9901L);
		CArchivo viejo = contenido("o1");
		CDocumentoService.altaDocumento(otro, viejo, "rutaOtra");
		CArchivo nuevo = contenido("o2");
		// With the same folder key, the old file leaves otra and the new one is written there.
		CDocumentoService.modificacionDocumento(otro, nuevo, "rutaOtra");
		Assert.assertFalse(archivo("otra", viejo.getId()).exists());
		Assert.assertEquals("o2", new String(Files.readAllBytes(archivo("otra", nuevo.getId()).toPath())));
		Assert.assertEquals((long) nuevo.getId(), ((Number) columna("archivo_id", otro)).longValue());

		documento.setDetalle("revisado");
		// Without a file, only the row changes and segundo stays the current file.
		CDocumentoService.modificacionDocumento(documento);
		Assert.assertEquals("revisado", columna("detalle", documento));

		// The row stays with estado E, while the current file is removed from disk.
		CDocumentoService.bajaDocumento(documento);
		Assert.assertEquals("E", columna("estado", documento));
		Assert.assertFalse(archivo("general", segundo.getId()).exists());
	}

	@Test
	public void consultasEnAmbasFormas() throws Exception {
		// The same checks run under each DAO family, and its name labels any failed assertion.
		for (String dao : new String[] {"HIB", "JPA"}) {
			TestDb.daoActivo(dao);
			List<Long> habilitados = new ArrayList<Long>();
			for (Object tipo : CDocumentoService.findTiposHabilitados()) {
				habilitados.add(((CTipoDocumento) tipo).getId());
			}
			Assert.assertTrue(dao, habilitados.contains(9901L));
			Assert.assertFalse(dao, habilitados.contains(9902L));
			// Only the text after the last dot counts, so informe.final.p9x resolves to p9x. An
			// unregistered extension gives null.
			Assert.assertEquals(dao, "text/plain", CDocumentoService.findExtensionByNombreArchivo("informe.final.p9x").getContentType());
			Assert.assertNull(dao, CDocumentoService.findExtensionByNombreArchivo("informe.zzz"));
			Assert.assertEquals(dao, "P9 Nota", CDocumentoService.findTipoDocumentoById(9901L).getDescripcion());
			// An id with no stored file is expected to give null, not an exception.
			Assert.assertNull(dao, CDocumentoService.findArchivoById(1L));
		}
	}

	/** The application's rule for uploads: every file is a note, described by its name. */
	static class Nota implements IDocumento {
		/**
		 * Declares no checked exception, so the lookup's CException is rethrown unchecked.
		 */
		public CTipoDocumento getTipoDocumento(EArchivo archivo) {
			try {
				return CDocumentoService.findTipoDocumentoById(9901L);
			} catch (CException e) {
				throw new IllegalStateException(e);
			}
		}

		public String getDescripcion(EArchivo archivo) {
			// The P9 prefix lets the class setup clear these rows on the next run.
			return "P9 Subida " + archivo.getNombre();
		}
	}

	@Test
	public void registroDeSubidas() throws Exception {
		EArchivo subida = new EArchivo();
		subida.setNombre("acta.p9x");
		subida.setExtension("p9x");
		subida.setTamanio(4L);
		subida.setFile("acta".getBytes());
		CDocumentoBusiness business = new CDocumentoBusiness();

		// Writes the file to otra and fills the document from user 9901, but saves no row, so the
		// id stays null.
		CDocumento creado = business.crearDocumento(new Nota(), subida, "9901", "rutaOtra");
		Assert.assertNull(creado.getId());
		Assert.assertEquals("P9Perez", creado.getUploadApellido());
		Assert.assertEquals("9901", creado.getUploadUsuario());
		Assert.assertTrue(archivo("otra", creado.getArchivoId()).exists());

		// registrarDocumento saves through the thread's Hibernate session and leaves the
		// transaction to the caller. Committing first lets columna see the row.
		Transaction tx = CHibernateUtil.beginTransaction();
		CDocumento registrado = business.registrarDocumento(new Nota(), subida, "9901", "rutaRepositorio");
		CHibernateUtil.commitTransaction(tx);
		Assert.assertEquals("P9 Subida acta.p9x", columna("descripcion", registrado));
		Assert.assertEquals("Ana", columna("upload_nombre", registrado));
		Assert.assertEquals(4L, ((Number) columna("tamanio", registrado)).longValue());
		Assert.assertEquals(9901L, ((Number) columna("extension_id", registrado)).longValue());
		Assert.assertEquals(9901L, ((Number) columna("tipo_documento_id", registrado)).longValue());
		Assert.assertEquals("N", columna("estado", registrado));
		File guardado = archivo("general", registrado.getArchivoId());
		Assert.assertEquals("acta", new String(Files.readAllBytes(guardado.toPath())));

		// Removes the file from general and sets estado E on the object itself.
		business.eliminarDocumento(registrado, "rutaRepositorio");
		Assert.assertFalse(guardado.exists());
		Assert.assertEquals("E", registrado.getEstado());
	}
}
