/*
 * Feeds two hand-built Object[] rows and an HQL projection to CHibernateRowTransformer and expects
 * one CProvincia per row. Each selected path is set on the bean in order, "prov.pais.codigo" fills
 * a nested pais, and a null value stays null.
 */
package peldaria.framework.util;

import peldaria.framework.hibernate3.dao.rowTransformer.CHibernateRowTransformer;
import peldaria.framework.hibernate3.object.provincia.CProvincia;

import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/** Rows of a Hibernate projection become beans, nested paths included. */
public class RowTransformerTest {

	@Test
	public void filasABeans() throws Exception {
		// The second row has a null description.
		List<Object[]> filas = Arrays.asList(new Object[] {"P1", "Norte", "01"}, new Object[] {"P2", null, "02"});
		// The rows come from an iterator, so no session or database is involved.
		List<CProvincia> provincias = new CHibernateRowTransformer<CProvincia>().find(
				"SELECT prov.codigo, prov.descripcion, prov.pais.codigo FROM CProvincia prov", filas.iterator(), CProvincia.class);
		Assert.assertEquals(2, provincias.size());
		Assert.assertEquals("P1", provincias.get(0).getCodigo());
		Assert.assertEquals("Norte", provincias.get(0).getDescripcion());
		Assert.assertEquals("01", provincias.get(0).getPais().getCodigo());
		Assert.assertNull(provincias.get(1).getDescripcion());
		Assert.assertEquals("02", provincias.get(1).getPais().getCodigo());
	}
}
