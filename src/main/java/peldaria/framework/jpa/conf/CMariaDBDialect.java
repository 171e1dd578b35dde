package peldaria.framework.jpa.conf;

import org.hibernate.dialect.MariaDB103Dialect;
import org.hibernate.engine.jdbc.env.spi.NameQualifierSupport;

/**
 * Hibernate 5 dialect for MariaDB that keeps an entity's schema (a database on MariaDB), so
 * schema="global" gives global.pais.
 */
public class CMariaDBDialect extends MariaDB103Dialect {

	@Override
	public NameQualifierSupport getNameQualifierSupport() {
		// SCHEMA rather than CATALOG, so schema= in a mapping qualifies the table name.
		return NameQualifierSupport.SCHEMA;
	}
}
