package peldaria.framework;

import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.jpa.conf.CEntityManagerProvider;
import peldaria.framework.jpa.conf.CJPAUtils;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.persistence.EntityTransaction;

import org.hibernate.Session;

/**
 * Test helper: runs SQL on the database of the shipped settings, and picks the DAO family that
 * the business classes read from /abstractDao.properties.
 */
public class TestDb {

	private static final String URL = "jdbc:mariadb://localhost:3306/peldaria";

	/** Runs one statement with its values as parameters. */
	public static void exec(String sql, Object... valores) throws Exception {
		// Each call opens and closes its own connection with the default JDBC autocommit, so it
		// commits outside any Hibernate or JPA transaction.
		try (Connection c = DriverManager.getConnection(URL, "peldaria", "peldaria");
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				// JDBC parameters are numbered from one.
				ps.setObject(i + 1, valores[i]);
			}
			ps.execute();
		}
	}

	/** The first column of the first row of a query, or null. */
	public static Object valor(String sql, Object... valores) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "peldaria", "peldaria");
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			ResultSet rs = ps.executeQuery();
			// Null both when there is no row and when the first column is null.
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** A check to run while a server variable is set. */
	public interface Accion {
		void run() throws Exception;
	}

	/** Sets a server variable, e.g. "max_join_size = 1", for one connection only. */
	private static void sesion(Connection c, String variable) throws SQLException {
		try (Statement s = c.createStatement()) {
			s.execute("SET SESSION " + variable);
		}
	}

	/** The same variable back at the server's default. */
	private static String porDefecto(String variable) {
		// Keeps the name up to '=': "max_join_size = 1" gives "max_join_size = DEFAULT".
		return variable.substring(0, variable.indexOf('=')) + "= DEFAULT";
	}

	/**
	 * Runs accion with a server variable set on the connection of the thread's Hibernate 2
	 * session, then sets it back.
	 */
	public static void conVariableHibernate(String variable, Accion accion) throws Exception {
		// The session's own connection, so the variable reaches the queries accion runs through
		// that session.
		Connection c = CHibernateUtil.getSession().connection();
		sesion(c, variable);
		try {
			accion.run();
		} finally {
			// Reset in finally, since the connection stays with the thread's session for later
			// tests.
			sesion(c, porDefecto(variable));
		}
	}

	/**
	 * The same on the connection of the thread's entity manager, held by a transaction that is
	 * rolled back after.
	 */
	public static void conVariableJpa(String variable, Accion accion) throws Exception {
		// The open transaction keeps one connection under the entity manager, so both doWork calls
		// and accion see the same session variable.
		EntityTransaction tx = CJPAUtils.beginTransaction();
		Session session = CEntityManagerProvider.getEntityManager().unwrap(Session.class);
		session.doWork(c -> sesion(c, variable));
		try {
			accion.run();
		} finally {
			session.doWork(c -> sesion(c, porDefecto(variable)));
			// Rolled back after the reset, so nothing done inside it is committed.
			CJPAUtils.rollbackTransaction(tx);
		}
	}

	/** Holds a connection to the standard grouping rules: every selected column grouped. */
	public static final String AGRUPACION_ESTANDAR = "sql_mode = CONCAT(@@sql_mode, ',ONLY_FULL_GROUP_BY')";

	/**
	 * Points the configuration rows at folders under the build directory; every test that reads
	 * the configuration calls this first, since it is read once for the life of the JVM.
	 */
	public static File configurar() throws Exception {
		// The parent of the test classes' folder, i.e. the build directory, plus repositorio.
		File raiz = new File(new File(TestDb.class.getResource("/").toURI()).getParentFile(), "repositorio");
		exec("REPLACE INTO CONFIGURACION (propiedad, valor) VALUES (?, ?)", "rutaRepositorio", new File(raiz, "general").getPath());
		exec("REPLACE INTO CONFIGURACION (propiedad, valor) VALUES (?, ?)", "rutaOtra", new File(raiz, "otra").getPath());
		return raiz;
	}

	/**
	 * Writes daoActivo into an abstractDao.properties of the test classes, which comes first on
	 * the classpath; null removes it, so the shipped one is read again.
	 */
	public static void daoActivo(String valor) throws Exception {
		// The root of the test classes, which comes before the shipped file on the classpath.
		File file = new File(new File(TestDb.class.getResource("/").toURI()), "abstractDao.properties");
		if (valor == null) {
			file.delete();
			return;
		}
		try (FileWriter w = new FileWriter(file)) {
			// The persistence unit name is written too, since this file takes the place of the
			// shipped one as a whole.
			w.write("daoActivo=" + valor + "\npersistence.unit.name=peldaria\n");
		}
	}
}
