package peldaria.framework.hibernate.dialect;

import net.sf.hibernate.dialect.MySQLDialect;

/**
 * Hibernate 2 dialect for MySQL and MariaDB that writes a mapping's schema as a database name,
 * global.pais rather than global_pais.
 */
public class CMySQLDialect extends MySQLDialect {

	/**
	 * Placed between schema and table whenever a mapping names a schema.
	 */
	public char getSchemaSeparator() {
		return '.';
	}
}
