/*
 * Checks the academic catalog lookups, menu ordering and the administration service against rows
 * seeded once per class with REPLACE INTO, so reruns overwrite the rows instead of duplicating
 * them. datos writes the catalogs, menu entries and function-role links. Each test then reads them
 * through the static Hibernate and JPA DAOs, or through services whose DAO is picked by
 * TestDb.daoActivo. restaurar clears that choice after every test. configuracionReleidaTrasUnFallo
 * uses reflection to reset the DAOs' static configuracion field and force a fresh read.
 */
package peldaria.framework.dominio;

import peldaria.auth.Usuario;
import peldaria.framework.TestDb;
import peldaria.framework.error.CException;
import peldaria.framework.file.dao.configuracion.CConfiguracionHDAO;
import peldaria.framework.file.dao.jpa.configuracion.CConfiguracionJDAO;
import peldaria.framework.file.service.CAdministracionService;
import peldaria.framework.hibernate3.dao.campoAplicacion.CCampoAplicacionHDAO;
import peldaria.framework.hibernate3.dao.categoria.CCategoriaHDAO;
import peldaria.framework.hibernate3.dao.disciplinaDesagregada.CDisciplinaDesagregadaHDAO;
import peldaria.framework.hibernate3.dao.disciplinaPrimaria.CDisciplinaPrimariaHDAO;
import peldaria.framework.hibernate3.dao.granArea.CGranAreaHDAO;
import peldaria.framework.hibernate3.dao.jpa.CCampoAplicacionJDAO;
import peldaria.framework.hibernate3.dao.jpa.CCategoriaJDAO;
import peldaria.framework.hibernate3.dao.jpa.CDisciplinaDesagregadaJDAO;
import peldaria.framework.hibernate3.dao.jpa.CDisciplinaPrimariaJDAO;
import peldaria.framework.hibernate3.object.campoAplicacion.CCampoAplicacion;
import peldaria.framework.hibernate3.object.categoria.CCategoria;
import peldaria.framework.hibernate3.object.disciplinaDesagregada.CDisciplinaDesagregada;
import peldaria.framework.hibernate3.object.disciplinaPrimaria.CDisciplinaPrimaria;
import peldaria.framework.hibernate3.object.escalafon.CEscalafon;
import peldaria.framework.hibernate3.object.granArea.CGranAreaGlobal;
import peldaria.framework.hibernate3.object.menu.CMenu;
import peldaria.framework.hibernate3.service.menu.CMenuService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/** Academic catalogs, the menu and the administration service. */
public class CatalogosTest {

	@BeforeClass
	public static void datos() throws Exception {
		// The categoria row below refers to this escalafon code, so the escalafon is written
		// first.
		TestDb.exec("REPLACE INTO global.escalafon (esf_codigo) VALUES (?)", "P7E");
		TestDb.exec("REPLACE INTO global.categoria (categ_codigo, esf_codigo, categ_descrip) VALUES (?, ?, ?)", "P7C", "P7E", "Categoria P7");
		// Each row is table, column prefix, code and description. In every pair the B code gets
		// the description that sorts first ("Biologia" before "Zoologia", "Botanica" before
		// "Zoologia", "Agro" before "Salud"), so ordering by description yields P7B then P7A, the
		// reverse of code order.
		for (String[] fila : new String[][] {{"disprimaria", "disp", "P7B", "P7 Biologia"}, {"disprimaria", "disp", "P7A", "P7 Zoologia"},
				{"disdesagregada", "disd", "P7B", "P7 Botanica"}, {"disdesagregada", "disd", "P7A", "P7 Zoologia"},
				{"campoaplic", "caplic", "P7B", "P7 Agro"}, {"campoaplic", "caplic", "P7A", "P7 Salud"}}) {
			// Table and column names come from the row: {"campoaplic", "caplic", ...} gives
			// global.campoaplic (caplic_codigo, caplic_descrip). Only the code and description are
			// bound as parameters.
			TestDb.exec("REPLACE INTO global." + fila[0] + " (" + fila[1] + "_codigo, " + fila[1] + "_descrip) VALUES (?, ?)", fila[2], fila[3]);
		}
		TestDb.exec("REPLACE INTO global.granarea (area_codigo) VALUES (?)", "P7G");
		// Orden 2 is inserted before orden 1, so menuOrdenado passes only if the service sorts by
		// orden rather than returning rows in insertion order.
		TestDb.exec("REPLACE INTO global.menu (id_modulo, id_menu, orden) VALUES (?, ?, ?)", "P8", "segundo", 2);
		TestDb.exec("REPLACE INTO global.menu (id_modulo, id_menu, orden) VALUES (?, ?, ?)", "P8", "primero", 1);
		TestDb.exec("REPLACE INTO FUNCION (id, funcion) VALUES (?, ?)", 9001, "P10_ALTA");
		TestDb.exec("REPLACE INTO FUNCION (id, funcion) VALUES (?, ?)", 9002, "P10_BAJA");
		TestDb.exec("REPLACE INTO FUNCION (id, funcion) VALUES (?, ?)", 9003, "P10_AJENA");
		// P10ROL holds functions 9001 and 9002, while P10OTRO shares 9001 and adds 9003. A lookup
		// for P10ROL must therefore yield exactly ALTA and BAJA and leave out AJENA.
		for (Object[] fila : new Object[][] {{"P10ROL", 9001}, {"P10ROL", 9002}, {"P10OTRO", 9001}, {"P10OTRO", 9003}}) {
			TestDb.exec("REPLACE INTO FUNCION_ROL (rol, funcion_id) VALUES (?, ?)", fila);
		}
		TestDb.configurar();
	}

	@After
	public void restaurar() throws Exception {
		// Clears the DAO choice a test may have set, so it does not carry into the next test.
		TestDb.daoActivo(null);
	}

	/**
	 * Maps each catalog object to its code and keeps the collection's order for the ordering
	 * assertions. Anything that is neither a primaria nor a desagregada is cast to
	 * CCampoAplicacion.
	 */
	private static List<String> codigos(Collection<?> col) {
		List<String> codigos = new ArrayList<String>();
		for (Object o : col) {
			String codigo = o instanceof CDisciplinaPrimaria ? ((CDisciplinaPrimaria) o).getCodigo()
					: o instanceof CDisciplinaDesagregada ? ((CDisciplinaDesagregada) o).getCodigo() : ((CCampoAplicacion) o).getCodigo();
			codigos.add(codigo);
		}
		return codigos;
	}

	@Test
	public void catalogosAcademicos() throws Exception {
		// The categoria key is the code together with its escalafon, and both must match the
		// seeded pair.
		CCategoria buscada = new CCategoria("P7C", new CEscalafon("P7E"));
		Assert.assertEquals("Categoria P7", CCategoriaHDAO.findById(buscada).getDescripcion());
		Assert.assertEquals("P7E", CCategoriaJDAO.findById(buscada).getEscalafon().getCodigo());
		// An unknown code with an existing escalafon gives null rather than an exception.
		Assert.assertNull(CCategoriaJDAO.findById(new CCategoria("NO", new CEscalafon("P7E"))));

		// by a list of codes, ordered by descripcion
		List<String> ambos = Arrays.asList("P7A", "P7B");
		// The codes are requested in code order, yet P7B must come first, so the result follows
		// the descriptions and not the input list.
		Assert.assertEquals(Arrays.asList("P7B", "P7A"), codigos(CDisciplinaPrimariaHDAO.findDisciplinasPrimariaByCodigo(ambos)));
		Assert.assertEquals(Arrays.asList("P7B", "P7A"), codigos(CDisciplinaPrimariaJDAO.findDisciplinasPrimariaByCodigo(ambos)));
		Assert.assertEquals(Arrays.asList("P7B", "P7A"), codigos(CDisciplinaDesagregadaHDAO.findDisciplinasByCodigo(ambos)));
		Assert.assertEquals(Arrays.asList("P7B", "P7A"), codigos(CDisciplinaDesagregadaJDAO.findDisciplinasByCodigo(ambos)));
		Assert.assertEquals(Arrays.asList("P7B", "P7A"), codigos(CCampoAplicacionHDAO.findCamposAplicacionByCodigo(ambos)));
		Assert.assertEquals(Arrays.asList("P7B", "P7A"), codigos(CCampoAplicacionJDAO.findCamposAplicacionByCodigo(ambos)));
		// an empty list gives them all
		Assert.assertTrue(codigos(CDisciplinaDesagregadaHDAO.findDisciplinasByCodigo(Collections.emptyList())).containsAll(ambos));
		Assert.assertTrue(codigos(CCampoAplicacionJDAO.findCamposAplicacionByCodigo(Collections.emptyList())).containsAll(ambos));

		// Areas can come in any order and include other rows, so the loop only records whether P7G
		// appears; |= keeps the flag true once it is set.
		boolean hallada = false;
		for (Object area : CGranAreaHDAO.findAreas()) {
			hallada |= "P7G".equals(((CGranAreaGlobal) area).getCodigo());
		}
		Assert.assertTrue(hallada);
	}

	@Test
	public void menuOrdenado() throws Exception {
		TestDb.daoActivo("JPA");
		List<String> menu = new ArrayList<String>();
		for (CMenu item : CMenuService.findAllMenu()) {
			// Other modules can share the menu table, so filtering on P8 leaves just the two
			// seeded entries.
			if ("P8".equals(item.getId().getIdModulo()))
				menu.add(item.getId().getIdMenu());
		}
		Assert.assertEquals(Arrays.asList("primero", "segundo"), menu);
	}

	@Test
	public void administracion() throws Exception {
		Usuario usuario = new Usuario();
		usuario.setRol("P10ROL");
		// Each function name maps to an empty string. Map equality requires exactly these two
		// keys, so P10_AJENA, reachable only through P10OTRO, must be absent.
		Map<String, String> esperado = new HashMap<String, String>();
		esperado.put("P10_ALTA", "");
		esperado.put("P10_BAJA", "");
		Assert.assertEquals(esperado, CAdministracionService.darFuncionesUsuarioMap(usuario));
		// also on a server that holds queries to the standard grouping rules
		TestDb.conVariableHibernate(TestDb.AGRUPACION_ESTANDAR,
				() -> Assert.assertEquals(esperado, CAdministracionService.darFuncionesUsuarioMap(usuario)));
		// The configuration read must work with each DAO form. The form's name is the assertion
		// message, so a failure shows which form broke.
		for (String dao : new String[] {"HIB", "JPA"}) {
			TestDb.daoActivo(dao);
			Assert.assertTrue(dao, CAdministracionService.darConfiguracion().get("rutaRepositorio").endsWith("general"));
		}
	}

	/** A configuration read that the server refuses on first use is read again on the next call. */
	@Test
	public void configuracionReleidaTrasUnFallo() throws Exception {
		TestDb.daoActivo("HIB");
		// Under max_join_size = 1 the first read throws. The call right after the lambda must then
		// succeed, so the failed read cannot have left a result that later calls reuse.
		TestDb.conVariableHibernate("max_join_size = 1", () -> primeraLecturaFalla(CConfiguracionHDAO.class));
		Assert.assertTrue(CAdministracionService.darConfiguracion().get("rutaRepositorio").endsWith("general"));
		TestDb.daoActivo("JPA");
		TestDb.conVariableJpa("max_join_size = 1", () -> primeraLecturaFalla(CConfiguracionJDAO.class));
		Assert.assertTrue(CAdministracionService.darConfiguracion().get("rutaRepositorio").endsWith("general"));
	}

	/** Forgets the configuration read so far, as on first use, and sees the read fail. */
	private static void primeraLecturaFalla(Class<?> dao) throws Exception {
		// configuracion is static, so it is set with a null target; writing null returns it to the
		// state of a DAO that has read nothing yet.
		Field configuracion = dao.getDeclaredField("configuracion");
		configuracion.setAccessible(true);
		configuracion.set(null, null);
		// darConfiguracion must throw CException here. Returning normally reaches Assert.fail,
		// whose AssertionError is not caught here, and any other exception propagates, so both
		// cases fail the test.
		try {
			CAdministracionService.darConfiguracion();
			Assert.fail();
		} catch (CException esperada) {
		}
	}
}
