/*
 * Checks that CLugarTrabajoBusiness takes its DAO implementation from the value TestDb.daoActivo
 * sets, and that it uses the Hibernate DAO when the abstractDao.properties resource is absent.
 * restaurar clears the value after each test.
 */
package peldaria.framework.persistence;

import peldaria.framework.TestDb;
import peldaria.framework.hibernate3.business.ltr.CLugarTrabajoBusiness;
import peldaria.framework.hibernate3.dao.jpa.CLugarDeTrabajoJDAO;
import peldaria.framework.hibernate3.dao.lugarDeTrabajo.CLugarDeTrabajoHDAO;

import java.io.File;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** The business class gets the DAO that daoActivo names. */
public class DaoSelectionTest {

	@After
	public void restaurar() throws Exception {
		TestDb.daoActivo(null);
	}

	@Test
	public void daoActivoEligeLaImplementacion() throws Exception {
		TestDb.daoActivo("JPA");
		Assert.assertTrue(new CLugarTrabajoBusiness().getDao() instanceof CLugarDeTrabajoJDAO);
		TestDb.daoActivo("HIB");
		Assert.assertTrue(new CLugarTrabajoBusiness().getDao() instanceof CLugarDeTrabajoHDAO);
		// any other value, even "jpa", is Hibernate
		TestDb.daoActivo("jpa");
		Assert.assertTrue(new CLugarTrabajoBusiness().getDao() instanceof CLugarDeTrabajoHDAO);
	}

	@Test
	public void sinArchivoEsHibernate() throws Exception {
		// The resource is renamed on disk so it cannot be found. The finally block renames it back
		// even when the assertion fails, so later tests still see it.
		File enviado = new File(getClass().getResource("/abstractDao.properties").toURI());
		File oculto = new File(enviado.getPath() + ".oculto");
		Assert.assertTrue(enviado.renameTo(oculto));
		try {
			Assert.assertTrue(new CLugarTrabajoBusiness().getDao() instanceof CLugarDeTrabajoHDAO);
		} finally {
			oculto.renameTo(enviado);
		}
	}
}
