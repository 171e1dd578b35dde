/*
 * Checks persona lookups through CPersonaBusiness with each DAO form, the static Hibernate and JPA
 * searches, CTipoDocService, and a JPA insert of a persona with a telefono. datos first deletes
 * legajos 6000 to 6999, telefonos before the personas they refer to, then inserts five personas
 * and their mails, so each run starts from the same rows. After each test restaurar clears the DAO
 * choice and closes the JPA EntityManager.
 */
package peldaria.framework.dominio;

import peldaria.auth.UsuarioRegistrado;
import peldaria.framework.TestDb;
import peldaria.framework.file.service.CTipoDocService;
import peldaria.framework.hibernate3.business.persona.CPersonaBusiness;
import peldaria.framework.hibernate3.dao.jpa.CPersonaJDAO;
import peldaria.framework.hibernate3.dao.persona.CPersonaHDAO;
import peldaria.framework.hibernate3.object.persona.CPersona;
import peldaria.framework.hibernate3.object.telefono.CTelefono;
import peldaria.framework.jpa.conf.CEntityManagerProvider;
import peldaria.framework.jpa.conf.CJPAUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.persistence.EntityTransaction;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/** Personas through CPersonaBusiness in both forms, the static searches and CTipoDocService. */
public class PersonasTest {

	@BeforeClass
	public static void datos() throws Exception {
		TestDb.exec("DELETE FROM global.telefono WHERE per_legajo BETWEEN 6000 AND 6999");
		TestDb.exec("DELETE FROM global.persona WHERE per_legajo BETWEEN 6000 AND 6999");
		String sql = "INSERT INTO global.persona (per_legajo, per_apellido, per_nombre, per_tipodoc, per_numdoc, per_cuil, per_estado) VALUES (?, ?, ?, ?, ?, ?, ?)";
		// 6001 and 6002 share apellido and CUIL and have estado "A". 6003 has estado "B", and 6005
		// has tipo doc "8" and no CUIL. These differences drive the CUIL, estado and tipo doc
		// assertions below.
		TestDb.exec(sql, 6001L, "P6Gomez", "Ana", "DNI", "60000001", "27600000011", "A");
		TestDb.exec(sql, 6002L, "P6Gomez", "Beto", "DNI", "60000002", "27600000011", "A");
		TestDb.exec(sql, 6003L, "P6Lopez", "Carla", "FIC", "60000003", "20600000031", "B");
		TestDb.exec(sql, 6004L, "P6Perez", "Dario", "LC", "60000004", "20600000041", "A");
		TestDb.exec(sql, 6005L, "P6Ruiz", "Eva", "8", "60000005", null, "A");
		// 6001 and 6002 get the same address, 6005 its own, and 6003 and 6004 get none.
		String mail = "REPLACE INTO global.mail (per_legajo, orden, mail_usr) VALUES (?, ?, ?)";
		TestDb.exec(mail, 6001L, "1", "gomez@dominio.example");
		TestDb.exec(mail, 6002L, "1", "gomez@dominio.example");
		TestDb.exec(mail, 6005L, "1", "ruiz@dominio.example");
	}

	@After
	public void restaurar() throws Exception {
		TestDb.daoActivo(null);
		CEntityManagerProvider.closeEntityManager();
	}

	/**
	 * Sorted, so assertions do not depend on query order.
	 */
	private static List<Long> legajos(Collection<?> personas) {
		List<Long> legajos = new ArrayList<Long>();
		for (Object persona : personas) {
			legajos.add(((CPersona) persona).getPerLegajo());
		}
		Collections.sort(legajos);
		return legajos;
	}

	/**
	 * Builds a search criterion filled only in the given fields; the other fields stay null.
	 */
	private static CPersona persona(String apellido, String numDoc, String cuil) {
		CPersona persona = new CPersona();
		persona.setPerApellido(apellido);
		persona.setPerNumDoc(numDoc);
		persona.setPerCuil(cuil);
		return persona;
	}

	/**
	 * Every usuario carries its own mail, so the tests can tell a mail found in the database from
	 * this fallback.
	 */
	private static UsuarioRegistrado usuario(String certificado, String cuitCuil) {
		UsuarioRegistrado usuario = new UsuarioRegistrado();
		usuario.setCertificado(certificado);
		usuario.setCuitCuil(cuitCuil);
		usuario.setEmail("propio@dominio.example");
		return usuario;
	}

	@Test
	public void businessEnAmbasFormas() throws Exception {
		for (String dao : new String[] {"HIB", "JPA"}) {
			TestDb.daoActivo(dao);
			CPersonaBusiness business = new CPersonaBusiness();
			Assert.assertEquals(dao, Arrays.asList(6004L), legajos(business.findByDNI(persona(null, "60000004", null))));
			// two active personas share this CUIL: they come back as one
			Assert.assertEquals(dao, "P6Gomez", business.findByCuil(persona(null, null, "27600000011")).getPerApellido());
			Assert.assertNull(dao, business.findByCuil(persona(null, null, "20600000031")));
			// With true, prefix P6G gives the two estado "A" rows, 6001 and 6002.
			Assert.assertEquals(dao, Arrays.asList(6001L, 6002L), legajos(business.findAllLikeApellido(persona("P6G", null, null), true)));
			// With false, prefix P6L returns 6003 (estado "B"); with true, the next line returns
			// nothing for the same prefix.
			Assert.assertEquals(dao, Arrays.asList(6003L), legajos(business.findAllLikeApellido(persona("P6L", null, null), false)));
			Assert.assertTrue(dao, legajos(business.findAllLikeApellido(persona("P6L", null, null), true)).isEmpty());

			// The tipos must include DNI and LC and exclude "8" and "FIC". The business class and
			// CTipoDocService must return equal lists in the same order.
			Collection<String> tipos = business.darTipoDocumentoGlobal();
			Assert.assertTrue(dao, tipos.containsAll(Arrays.asList("DNI", "LC")));
			Assert.assertFalse(dao, tipos.contains("8") || tipos.contains("FIC"));
			Assert.assertEquals(dao, new ArrayList<String>(tipos), new ArrayList<String>(CTipoDocService.darTipoDocGlobal()));

			// With certificado "1", the CUIL finds the mail shared by 6001 and 6002. With
			// certificado "0", 60000005 matches 6005 by document number. 6004, which has no mail,
			// the unknown 99999999, and certificado "2" all fall back to the usuario's own mail.
			Assert.assertEquals(dao, "gomez@dominio.example", business.darMailUsuarioGlobalAuth(usuario("1", "27600000011")));
			Assert.assertEquals(dao, "ruiz@dominio.example", business.darMailUsuarioGlobalAuth(usuario("0", "60000005")));
			Assert.assertEquals(dao, "propio@dominio.example", business.darMailUsuarioGlobalAuth(usuario("1", "60000004")));
			Assert.assertEquals(dao, "propio@dominio.example", business.darMailUsuarioGlobalAuth(usuario("1", "99999999")));
			Assert.assertEquals(dao, "propio@dominio.example", business.darMailUsuarioGlobalAuth(usuario("2", "27600000011")));
		}
	}

	/** On a server that holds queries to the standard grouping rules, the CUIL lookup runs too. */
	@Test
	public void cuilConAgrupacionEstandar() throws Exception {
		// Runs the CUIL lookup with each DAO under TestDb.AGRUPACION_ESTANDAR; the two rows
		// sharing the CUIL must still give one persona.
		TestDb.daoActivo("HIB");
		TestDb.conVariableHibernate(TestDb.AGRUPACION_ESTANDAR,
				() -> Assert.assertEquals("P6Gomez", new CPersonaBusiness().findByCuil(persona(null, null, "27600000011")).getPerApellido()));
		TestDb.daoActivo("JPA");
		TestDb.conVariableJpa(TestDb.AGRUPACION_ESTANDAR,
				() -> Assert.assertEquals("P6Gomez", new CPersonaBusiness().findByCuil(persona(null, null, "27600000011")).getPerApellido()));
	}

	/** A phone registered through its constructor is a phone of the persona, not one of its mails. */
	@Test
	public void telefonoNoEsMail() throws Exception {
		TestDb.daoActivo("JPA");
		// Legajo 6009 lies inside the range datos deletes, so a row left by an interrupted run is
		// cleared before the next run.
		CPersona persona = new CPersona(6009L);
		persona.setPerApellido("P6Telefono");
		persona.setPerNumDoc("60000009");
		persona.setPerEstado("A");
		// Both sets start empty, so the size check after commit counts only the telefono this test
		// persists; the mails set stays empty.
		persona.setMails(new HashSet());
		persona.setTelefonos(new HashSet());
		// Both inserts share one transaction. The persona is persisted before the telefono that
		// refers to it.
		EntityTransaction tx = CJPAUtils.beginTransaction();
		CEntityManagerProvider.getEntityManager().persist(persona);
		CEntityManagerProvider.getEntityManager().persist(new CTelefono(persona, "4444-5555", "1"));
		CJPAUtils.commitTransaction(tx);
		// Nothing here adds the telefono to the set, so the one entry comes from the CTelefono
		// constructor.
		Assert.assertEquals(1, persona.getTelefonos().size());
		// the persona found is the one just registered, with its mails as they are in memory
		Assert.assertEquals("propio@dominio.example", new CPersonaBusiness().darMailUsuarioGlobalAuth(usuario("1", "60000009")));
		// Cleanup runs in a second transaction, removing the telefono before the persona it refers
		// to.
		tx = CJPAUtils.beginTransaction();
		CEntityManagerProvider.getEntityManager().remove(persona.getTelefonos().iterator().next());
		CEntityManagerProvider.getEntityManager().remove(persona);
		CJPAUtils.commitTransaction(tx);
	}

	@Test
	public void busquedasEstaticas() throws Exception {
		// 6003 has estado "B": findByLegajoAllEstado returns it while findByLegajo gives null, and
		// the estado "A" row 6004 is found by both.
		Assert.assertEquals(6003L, (long) CPersonaHDAO.findByLegajoAllEstado(new CPersona(6003L)).getPerLegajo());
		Assert.assertEquals(6003L, (long) CPersonaJDAO.findByLegajoAllEstado(new CPersona(6003L)).getPerLegajo());
		Assert.assertNull(CPersonaHDAO.findByLegajo(new CPersona(6003L)));
		Assert.assertEquals(6004L, (long) CPersonaHDAO.findByLegajo(new CPersona(6004L)).getPerLegajo());
		Assert.assertEquals(6004L, (long) CPersonaJDAO.findByLegajo(new CPersona(6004L)).getPerLegajo());

		Assert.assertEquals(Arrays.asList(6001L, 6002L), legajos(CPersonaHDAO.findByApellido(persona("P6Gomez", null, null))));
		Assert.assertEquals(Arrays.asList(6001L, 6002L), legajos(CPersonaJDAO.findByApellido(persona("P6Gomez", null, null))));
		Assert.assertEquals(Arrays.asList(6001L, 6002L), legajos(CPersonaJDAO.findAllLikeApellido(persona("P6G", null, null))));
		// Partial apellido P6G, partial CUIL 2760 and nombre "Be" together narrow 6001 and 6002
		// down to 6002.
		CPersona criterio = persona("P6G", null, "2760");
		criterio.setPerNombre("Be");
		Assert.assertEquals(Arrays.asList(6002L), legajos(CPersonaHDAO.findByCriterio(criterio)));

		List<Long> excluidos = Arrays.asList(6001L);
		// With true and 6001 excluded, 6002 remains.
		Assert.assertEquals(Arrays.asList(6002L), legajos(CPersonaHDAO.findAllLikeApellidoNoExistPerLegajo(persona("P6G", null, null), excluidos, true)));
		Assert.assertEquals(Arrays.asList(6002L), legajos(CPersonaJDAO.findAllLikeApellidoNoExistPerLegajo(persona("P6G", null, null), excluidos, true)));
		List<Long> elegidos = Arrays.asList(6001L, 6003L);
		// With true, 6003 (estado "B") is dropped; with false, both requested legajos come back.
		Assert.assertEquals(Arrays.asList(6001L), legajos(CPersonaHDAO.findAllExistPerLegajo(elegidos, true)));
		Assert.assertEquals(Arrays.asList(6001L, 6003L), legajos(CPersonaJDAO.findAllExistPerLegajo(elegidos, false)));

		// Tipo with number alone, or tipo with CUIT alone, each finds 6004.
		Assert.assertEquals(Arrays.asList(6004L), legajos(CPersonaHDAO.findPersonaByTipoDocNroDocCuit("LC", "60000004", null)));
		Assert.assertEquals(Arrays.asList(6004L), legajos(CPersonaJDAO.findPersonaByTipoDocNroDocCuit("LC", null, "20600000041")));
	}
}
