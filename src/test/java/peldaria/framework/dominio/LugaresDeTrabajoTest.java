/*
 * Checks the lugar de trabajo searches of the service and of the Hibernate and JPA DAOs against
 * four rows seeded once for the class. The rows differ in tipo code, habili flag, fecha de baja,
 * sigla and description, so each assertion shows which rows a search keeps. Tests that switch DAOs
 * through TestDb.daoActivo rely on restaurar to clear the choice afterwards; the other tests call
 * the DAOs directly.
 */
package peldaria.framework.dominio;

import peldaria.framework.TestDb;
import peldaria.framework.hibernate3.dao.jpa.CLugarDeTrabajoJDAO;
import peldaria.framework.hibernate3.dao.lugarDeTrabajo.CLugarDeTrabajoHDAO;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;
import peldaria.framework.hibernate3.service.ltr.CLugarDeTrabajoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/** Lugares de trabajo, through the service and both DAOs. */
public class LugaresDeTrabajoTest {

	@BeforeClass
	public static void datos() throws Exception {
		// Every seeded row points at pais "1", so that pais is written first.
		TestDb.exec("REPLACE INTO global.pais (pais_codigo, pais_descrip, pais_habili) VALUES (?, ?, ?)", "1", "Pais uno", "1");
		String sql = "REPLACE INTO global.ltr (ltr_codigo, ltr_sigla, ltr_descrip, ltr_tipcod, ltr_habili, ltr_fecbaja, pais_codigo, ltr_nivel) VALUES (?, ?, ?, ?, ?, ?, ?, 1)";
		// P5A is tipo "1" and P5B tipo "44", with siglas starting P5SIG. P5C is tipo "2", with
		// habili "0", a fecha de baja and a sigla starting P5S. P5D is tipo "3", with sigla "P5D".
		// All rows except P5C have habili "-1" and no fecha de baja.
		TestDb.exec(sql, "P5A", "P5SIG", "P5 Instituto A", "1", "-1", null, "1");
		TestDb.exec(sql, "P5B", "P5SIGB", "P5 Red B", "44", "-1", null, "1");
		TestDb.exec(sql, "P5C", "P5SOTRO", "P5 Organismo C", "2", "0", java.sql.Date.valueOf("2010-01-01"), "1");
		TestDb.exec(sql, "P5D", "P5D", "P5 Organismo D", "3", "-1", null, "1");
	}

	@After
	public void restaurar() throws Exception {
		TestDb.daoActivo(null);
	}

	/**
	 * Keeps the DAO's order, for assertions that check it.
	 */
	private static List<String> codigos(Collection<?> lugares) {
		List<String> codigos = new ArrayList<String>();
		for (Object lugar : lugares) {
			codigos.add(((CLugarDeTrabajo) lugar).getLtrCodigo());
		}
		return codigos;
	}

	/**
	 * Sorts the codes, for searches whose order the test does not check.
	 */
	private static List<String> ordenados(Collection<?> lugares) {
		List<String> codigos = codigos(lugares);
		Collections.sort(codigos);
		return codigos;
	}

	@Test
	public void servicioEnAmbasFormas() throws Exception {
		for (String dao : new String[] {"HIB", "JPA"}) {
			TestDb.daoActivo(dao);
			Assert.assertEquals(dao, Arrays.asList("P5A", "P5B"), ordenados(CLugarDeTrabajoService.findAllByCodigo(Arrays.asList("P5A", "P5B"), false)));
			// With true, P5C, the only row with habili "0" and a fecha de baja, is dropped,
			// leaving P5A and P5D.
			Assert.assertEquals(dao, Arrays.asList("P5A", "P5D"), ordenados(CLugarDeTrabajoService.findAllByCodigo(Arrays.asList("P5A", "P5C", "P5D"), true)));
			// The prefix "P5 Organismo" matches P5C and P5D, and P5C is returned although it is
			// disabled.
			Assert.assertEquals(dao, Arrays.asList("P5C", "P5D"), ordenados(CLugarDeTrabajoService.findByDescripcion("P5 Organismo")));
		}
	}

	@Test
	public void busquedasPorSigla() throws Exception {
		// Some JPA searches are instance methods and others static, so both an instance and class
		// calls appear below.
		CLugarDeTrabajoJDAO jdao = new CLugarDeTrabajoJDAO();
		List<String> excluido = Arrays.asList("P5A");
		List<String> ninguno = Collections.emptyList();

		// Sigla prefix P5S matches P5A, P5B and P5C. Excluding P5A with false leaves P5B and P5C,
		// in that order.
		Assert.assertEquals(Arrays.asList("P5B", "P5C"), codigos(CLugarDeTrabajoHDAO.findAllLikeSiglaNoExisteCodigo("P5S", excluido, false)));
		Assert.assertEquals(Arrays.asList("P5B", "P5C"), codigos(jdao.findAllLikeSiglaNoExisteCodigo("P5S", excluido, false)));
		// With true and nothing excluded, P5C drops out and P5A and P5B remain.
		Assert.assertEquals(Arrays.asList("P5A", "P5B"), codigos(CLugarDeTrabajoHDAO.findAllLikeSiglaNoExisteCodigo("P5S", ninguno, true)));
		Assert.assertEquals(Arrays.asList("P5A", "P5B"), codigos(jdao.findAllLikeSiglaNoExisteCodigo("P5S", ninguno, true)));

		// Prefix P5 with true reaches P5A, P5B and P5D, and only P5A, tipo "1", is kept.
		Assert.assertEquals(Arrays.asList("P5A"), codigos(CLugarDeTrabajoHDAO.findUELikeSiglaNoExisteCodigo("P5", ninguno, true)));
		Assert.assertEquals(Arrays.asList("P5A"), codigos(jdao.findUELikeSiglaNoExisteCodigo("P5", ninguno, true)));
		// With P5A excluded, only P5B, tipo "44", is kept; P5D, tipo "3", is left out.
		Assert.assertEquals(Arrays.asList("P5B"), codigos(CLugarDeTrabajoHDAO.findUEAndURedLikeSiglaNoExisteCodigo("P5", excluido, true)));
		Assert.assertEquals(Arrays.asList("P5B"), codigos(CLugarDeTrabajoJDAO.findUEAndURedLikeSiglaNoExisteCodigo("P5", excluido, true)));

		Assert.assertEquals("P5B", jdao.findUEAndRedBySigla("P5SIGB").getLtrCodigo());
		// A sigla that matches no row yields null.
		Assert.assertNull(jdao.findUEAndRedBySigla("P5NADA"));
		// The prefix P5SIG matches only P5A and P5B. With true and the shorter prefix P5S below,
		// the disabled P5C is dropped, leaving the same two.
		Assert.assertEquals(Arrays.asList("P5A", "P5B"), ordenados(CLugarDeTrabajoHDAO.findAllLikeSiglaDescripcionNoExisteCodigo("P5SIG", ninguno, false)));
		Assert.assertEquals(Arrays.asList("P5A", "P5B"), ordenados(CLugarDeTrabajoHDAO.findAllLikeSiglaDescripcionNoExisteCodigo("P5S", ninguno, true)));
	}

	@Test
	public void busquedasDeOrganismos() throws Exception {
		// organismos are those of pais "1" that are not UEs (tipo "1")
		Assert.assertEquals(Arrays.asList("P5C", "P5D", "P5B"), codigos(CLugarDeTrabajoHDAO.findOrganismosGlobalLikeDescripcionSigla("P5", Collections.emptyList())));
		Assert.assertEquals(Arrays.asList("P5C", "P5D", "P5B"), codigos(new CLugarDeTrabajoJDAO().findOrganismosGlobalLikeDescripcionSigla("P5", Collections.emptyList())));
		// Excluding P5C and P5B leaves only P5D.
		Assert.assertEquals(Arrays.asList("P5D"), codigos(new CLugarDeTrabajoJDAO().findOrganismosGlobalLikeDescripcionSigla("P5", Arrays.asList("P5C", "P5B"))));
		// No sigla starts with "P5 Organismo", yet P5C and P5D come back, so this search also
		// matches the description.
		Assert.assertEquals(Arrays.asList("P5C", "P5D"), codigos(CLugarDeTrabajoHDAO.findOrganismosGlobalLikeSigla("P5 Organismo")));
	}
}
