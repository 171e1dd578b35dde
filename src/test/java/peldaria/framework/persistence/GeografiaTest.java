/*
 * Checks pais, provincia, partido and localidad lookups through the static Hibernate and JPA DAOs
 * against rows seeded once per class. The seed builds one enabled chain, pais 01 to provincia P4A
 * to partido P4P to localidad P4L. It adds a disabled pais P4X with provincia P4B, and a localidad
 * P4S with no partido. Each lookup is thus shown to keep or leave out a known row. Both tests make
 * the same checks, except that the JPA test first finds the provincia by its description.
 */
package peldaria.framework.persistence;

import peldaria.framework.TestDb;
import peldaria.framework.hibernate3.dao.jpa.CLocalidadJDAO;
import peldaria.framework.hibernate3.dao.jpa.CPaisJDAO;
import peldaria.framework.hibernate3.dao.jpa.CProvinciaJDAO;
import peldaria.framework.hibernate3.dao.localidad.CLocalidadHDAO;
import peldaria.framework.hibernate3.dao.pais.CPaisHDAO;
import peldaria.framework.hibernate3.dao.provincia.CProvinciaHDAO;
import peldaria.framework.hibernate3.object.localidad.CLocalidad;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.hibernate3.object.partido.CPartido;
import peldaria.framework.hibernate3.object.provincia.CProvincia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/** The geography lookups, in their Hibernate 2 and JPA forms. */
public class GeografiaTest {

	@BeforeClass
	public static void datos() throws Exception {
		// The pais_habili value "1" marks a pais enabled and "0" disabled, as the
		// findPaisesHabilitados assertions show.
		TestDb.exec("REPLACE INTO global.pais (pais_codigo, pais_descrip, pais_habili) VALUES (?, ?, ?)", "01", "Argentina", "1");
		TestDb.exec("REPLACE INTO global.pais (pais_codigo, pais_descrip, pais_habili) VALUES (?, ?, ?)", "P4X", "Cerrado", "0");
		TestDb.exec("REPLACE INTO global.provincia (prv_codigo, prv_descrip, pais_codigo) VALUES (?, ?, ?)", "P4A", "Provincia P4 Norte", "01");
		// P4B belongs to the disabled pais, so a search by pais 01 must not list it.
		TestDb.exec("REPLACE INTO global.provincia (prv_codigo, prv_descrip, pais_codigo) VALUES (?, ?, ?)", "P4B", "Provincia P4 Sur", "P4X");
		TestDb.exec("REPLACE INTO global.partido (pdo_codigo, pdo_descrip, prv_codigo) VALUES (?, ?, ?)", "P4P", "Partido P4", "P4A");
		TestDb.exec("REPLACE INTO global.localidad (loc_codigo, loc_descrip, pdo_codigo) VALUES (?, ?, ?)", "P4L", "Localidad P4", "P4P");
		// Without a partido, P4S must be left out of findAllHabilitados.
		TestDb.exec("REPLACE INTO global.localidad (loc_codigo, loc_descrip, pdo_codigo) VALUES (?, ?, ?)", "P4S", "Sin partido", null);
	}

	/**
	 * Dispatches on the object's type; anything that is not a pais, provincia or partido is cast
	 * to CLocalidad.
	 */
	private static List<String> codigos(Collection<?> col) {
		List<String> codigos = new ArrayList<String>();
		for (Object o : col) {
			codigos.add(o instanceof CPais ? ((CPais) o).getCodigo() : o instanceof CProvincia ? ((CProvincia) o).getCodigo()
					: o instanceof CPartido ? ((CPartido) o).getCodigo() : ((CLocalidad) o).getCodigo());
		}
		return codigos;
	}

	@Test
	public void hibernate() throws Exception {
		List<String> paises = codigos(CPaisHDAO.findPaisesHabilitados());
		// Other rows can share these tables, so only presence and absence are checked.
		Assert.assertTrue(paises.contains("01"));
		Assert.assertFalse(paises.contains("P4X"));
		List<String> provincias = codigos(CProvinciaHDAO.findProvinciasByPais(new CPais("01")));
		Assert.assertTrue(provincias.contains("P4A"));
		Assert.assertFalse(provincias.contains("P4B"));
		// The lists are compared exactly, since only the seeded rows hang off P4A and P4P.
		Assert.assertEquals(List.of("P4P"), codigos(CProvinciaHDAO.findPartidosByProvincia(new CProvincia("P4A"))));
		Assert.assertEquals(List.of("P4L"), codigos(CProvinciaHDAO.findLocalidadesByPartido(new CPartido("P4P"))));
		List<String> habilitadas = codigos(CLocalidadHDAO.findAllHabilitados());
		Assert.assertTrue(habilitadas.contains("P4L"));
		Assert.assertFalse(habilitadas.contains("P4S"));
	}

	@Test
	public void jpa() throws Exception {
		List<String> paises = codigos(CPaisJDAO.findPaisesHabilitados());
		Assert.assertTrue(paises.contains("01"));
		Assert.assertFalse(paises.contains("P4X"));
		List<String> provincias = codigos(CProvinciaJDAO.findProvinciasByPais(new CPais("01")));
		Assert.assertTrue(provincias.contains("P4A"));
		Assert.assertFalse(provincias.contains("P4B"));
		// The argument is a LIKE pattern: % matches the rest of "Provincia P4 Norte", and a single
		// provincia comes back.
		CProvincia norte = CProvinciaJDAO.findProvinciasByDescripcion("Provincia P4 N%");
		Assert.assertEquals("P4A", norte.getCodigo());
		// The provincia found above is the key for the partido search.
		Assert.assertEquals(List.of("P4P"), codigos(CProvinciaJDAO.findPartidosByProvincia(norte)));
		Assert.assertEquals(List.of("P4L"), codigos(CProvinciaJDAO.findLocalidadesByPartido(new CPartido("P4P"))));
		List<String> habilitadas = codigos(CLocalidadJDAO.findAllHabilitados());
		Assert.assertTrue(habilitadas.contains("P4L"));
		Assert.assertFalse(habilitadas.contains("P4S"));
	}
}
