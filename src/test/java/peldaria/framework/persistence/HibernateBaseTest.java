/*
 * Checks the Hibernate DAO save, update, delete and find methods on CTipoDocumento inside
 * CHibernateUtil transactions. TestDbValor.descripcion reads the row back to show what reached the
 * database. A saved row is updated and then deleted, a rolled-back save must leave nothing, and
 * after requestDestroyed a find must see a change made outside the session.
 */
package peldaria.framework.persistence;

import peldaria.framework.file.dao.tipoDocumento.CTipoDocumentoHDAO;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.jpa.conf.PersistenceAppRequestListener;
import peldaria.framework.TestDb;

import net.sf.hibernate.Transaction;

import org.junit.Assert;
import org.junit.Test;

/** CHDAOService insert, update, delete and finds inside CHibernateUtil transactions. */
public class HibernateBaseTest {

	@Test
	public void crud() throws Exception {
		CTipoDocumentoHDAO dao = new CTipoDocumentoHDAO();
		CTipoDocumento tipo = new CTipoDocumento();
		tipo.setCodigo("P3");
		tipo.setDescripcion("P3 alta");
		tipo.setHabilitado(Boolean.TRUE);
		Transaction tx = CHibernateUtil.beginTransaction();
		dao.saveEntity(tipo);
		CHibernateUtil.commitTransaction(tx);
		// After commit the row is read straight from the database, not from the session.
		Assert.assertEquals("P3 alta", TestDbValor.descripcion(tipo.getId()));
		Assert.assertEquals("P3", dao.findById(tipo.getId()).getCodigo());
		Assert.assertTrue(dao.findAll().contains(tipo));

		tx = CHibernateUtil.beginTransaction();
		tipo.setDescripcion("P3 cambiada");
		dao.updateEntity(tipo);
		CHibernateUtil.commitTransaction(tx);
		Assert.assertEquals("P3 cambiada", TestDbValor.descripcion(tipo.getId()));

		tx = CHibernateUtil.beginTransaction();
		dao.deleteEntity(tipo);
		CHibernateUtil.commitTransaction(tx);
		Assert.assertNull(TestDbValor.descripcion(tipo.getId()));
	}

	@Test
	public void rollbackNoDejaNada() throws Exception {
		CTipoDocumento tipo = new CTipoDocumento();
		tipo.setCodigo("P3R");
		Transaction tx = CHibernateUtil.beginTransaction();
		new CTipoDocumentoHDAO().saveEntity(tipo);
		// The id is assigned on save, before the transaction ends.
		Assert.assertNotNull(tipo.getId());
		CHibernateUtil.rollbackTransaction(tx);
		// After rollback, neither the direct read nor the DAO finds the id.
		Assert.assertNull(TestDbValor.descripcion(tipo.getId()));
		Assert.assertNull(new CTipoDocumentoHDAO().findById(tipo.getId()));
	}

	@Test
	public void laSesionTerminaConElPedido() throws Exception {
		CTipoDocumentoHDAO dao = new CTipoDocumentoHDAO();
		CTipoDocumento tipo = new CTipoDocumento();
		tipo.setCodigo("P3S");
		tipo.setDescripcion("Uno");
		Transaction tx = CHibernateUtil.beginTransaction();
		dao.saveEntity(tipo);
		CHibernateUtil.commitTransaction(tx);
		// Ends the request's session, so the next find runs in a new one.
		new PersistenceAppRequestListener().requestDestroyed(null);
		Assert.assertEquals("Uno", dao.findById(tipo.getId()).getDescripcion());
		// another thread changes the row between two requests of this one
		TestDb.exec("UPDATE TIPO_DOCUMENTO SET descripcion = ? WHERE id = ?", "Dos", tipo.getId());
		// The previous session still holds the entity loaded with "Uno", so the find can only see
		// "Dos" once that session is ended.
		new PersistenceAppRequestListener().requestDestroyed(null);
		Assert.assertEquals("Dos", dao.findById(tipo.getId()).getDescripcion());
	}
}
