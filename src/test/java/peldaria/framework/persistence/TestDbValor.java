package peldaria.framework.persistence;

import peldaria.framework.TestDb;

/** Reads a TIPO_DOCUMENTO row straight from the database. */
class TestDbValor {

	/**
	 * Returns null when no row has that id.
	 */
	static String descripcion(Long id) throws Exception {
		return (String) TestDb.valor("SELECT descripcion FROM TIPO_DOCUMENTO WHERE id = ?", id);
	}
}
