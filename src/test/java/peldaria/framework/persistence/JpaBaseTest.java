/*
 * Tests a JPA data-access object for document types against the test database. Rows are saved,
 * read back, sorted, changed and removed inside transactions that CJPAUtils opens and closes, and
 * results are checked through the DAO or by reading the column straight from the table with
 * TestDbValor. CEntityManagerProvider holds the entity manager that DAO calls and CJPAUtils share,
 * and tests close it so later reads are not served from it. Other tests cover rollback, a failed
 * commit, a version conflict, request ends that leave a transaction open, and CJPABatch closing
 * the entity manager after success or failure.
 */
package peldaria.framework.persistence;

import peldaria.auth.Usuario;
import peldaria.framework.TestDb;
import peldaria.framework.error.CException;
import peldaria.framework.error.CVersionException;
import peldaria.framework.file.dao.jpa.tipoDocumento.CTipoDocumentoJDAO;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;
import peldaria.framework.jpa.batch.CJPABatch;
import peldaria.framework.jpa.conf.CEntityManagerProvider;
import peldaria.framework.jpa.conf.CJPAUtils;
import peldaria.framework.jpa.conf.PersistenceAppRequestListener;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityTransaction;

import org.junit.Assert;
import org.junit.Test;

/** CJDAOBaseBean CRUD and ordered finds inside CJPAUtils transactions, and CJPABatch. */
public class JpaBaseTest {

	/**
	 * Builds an unsaved, enabled document type whose description is derived from the code, e.g.
	 * "P2A" gives "P2 P2A"; each test passes its own codes so their rows don't collide.
	 */
	private static CTipoDocumento tipo(String codigo) {
		CTipoDocumento tipo = new CTipoDocumento();
		tipo.setCodigo(codigo);
		tipo.setDescripcion("P2 " + codigo);
		tipo.setHabilitado(Boolean.TRUE);
		return tipo;
	}

	@Test
	public void crudYOrden() throws Exception {
		CTipoDocumentoJDAO dao = new CTipoDocumentoJDAO();
		// b is saved before a, so insertion order runs opposite to code order and the ordering
		// checks below cannot pass by insertion order alone.
		CTipoDocumento b = tipo("P2B"), a = tipo("P2A");
		EntityTransaction tx = CJPAUtils.beginTransaction();
		dao.saveEntity(b);
		dao.saveEntity(a);
		CJPAUtils.commitTransaction(tx);
		// The id is in place once the commit returns, and every later find relies on it.
		Assert.assertNotNull(a.getId());

		// Closing the entity manager here means findById cannot hand back the instance that was
		// just saved through the closed manager.
		CEntityManagerProvider.closeEntityManager();
		CTipoDocumento leido = dao.findById(a.getId());
		Assert.assertEquals("P2A", leido.getCodigo());
		// Other rows may already exist in the table, so only a lower bound is checked.
		Assert.assertTrue(dao.findAll().size() >= 2);

		List<CTipoDocumento> porCodigo = dao.findAllOrderBy("codigo");
		// Ascending by codigo puts P2A ahead of P2B.
		Assert.assertTrue(porCodigo.indexOf(leido) < porCodigo.indexOf(dao.findById(b.getId())));
		// Both rows have habilitado TRUE, so the second key decides, and "codigo desc" puts P2B
		// ahead of P2A; each key in the list carries its own direction.
		List<CTipoDocumento> porVarios = dao.findAllOrderBy(Arrays.asList("habilitado", "codigo desc"));
		Assert.assertTrue(porVarios.indexOf(leido) > porVarios.indexOf(dao.findById(b.getId())));
		try {
			// The text is not a plain property path, and the test expects a CException wrapping
			// IllegalArgumentException.
			dao.findAllOrderBy("codigo; delete");
			Assert.fail("a field that is not a path is refused");
		} catch (CException esperada) {
			Assert.assertTrue(esperada.getCause() instanceof IllegalArgumentException);
		}

		tx = CJPAUtils.beginTransaction();
		leido.setDescripcion("cambiada");
		dao.updateEntity(leido);
		CJPAUtils.commitTransaction(tx);
		// A direct SQL read proves that the commit wrote the change, not just that the object in
		// memory holds it.
		Assert.assertEquals("cambiada", TestDbValor.descripcion(a.getId()));

		tx = CJPAUtils.beginTransaction();
		// Both rows are fetched again and removed, so the test leaves neither code behind for
		// later runs.
		dao.deleteEntity(dao.findById(a.getId()));
		dao.deleteEntity(dao.findById(b.getId()));
		CJPAUtils.commitTransaction(tx);
		Assert.assertNull(TestDbValor.descripcion(a.getId()));
	}

	@Test
	public void rollbackNoDejaNada() throws Exception {
		CTipoDocumento tipo = tipo("P2R");
		EntityTransaction tx = CJPAUtils.beginTransaction();
		new CTipoDocumentoJDAO().saveEntity(tipo);
		// Flushing sends the INSERT before the rollback, so the check proves that rollback undoes
		// SQL already sent and not just work still queued.
		CJPAUtils.flush();
		CJPAUtils.rollbackTransaction(tx);
		Assert.assertNull(TestDbValor.descripcion(tipo.getId()));
	}

	@Test
	public void pedidoConTransaccionAbiertaDevuelveLaConexion() throws Exception {
		// more requests than the connection pool holds, each ending with its transaction open
		for (int i = 0; i < 25; i++) {
			// The transaction is begun and never committed; requestDestroyed, given a null event,
			// is expected to end it and release its connection, or a later pass could not get one.
			CJPAUtils.beginTransaction();
			new PersistenceAppRequestListener().requestDestroyed(null);
		}
		// This query succeeds only if the loop gave its connections back.
		Assert.assertNotNull(new CTipoDocumentoJDAO().findAll());
		// Ends this query's request as well, so no entity manager is left for the next test.
		new PersistenceAppRequestListener().requestDestroyed(null);
	}

	@Test
	public void commitDeTransaccionFallidaAvisa() throws Exception {
		CTipoDocumentoJDAO dao = new CTipoDocumentoJDAO();
		CTipoDocumento tipo = tipo("P2F");
		EntityTransaction tx = CJPAUtils.beginTransaction();
		dao.saveEntity(tipo);
		// A second entity carrying the id just assigned to the first.
		CTipoDocumento mismaClave = tipo("P2G");
		mismaClave.setId(tipo.getId());
		try {
			// Saving a second entity under the same id must raise a CException.
			dao.saveEntity(mismaClave);
			Assert.fail();
		} catch (CException esperada) {
		}
		try {
			// After the failed save, commit is expected to throw rather than complete quietly.
			CJPAUtils.commitTransaction(tx);
			Assert.fail("nothing was written");
		} catch (CException esperada) {
		}
		// Drops the failed entity manager before the direct SQL check that no row with that id
		// exists.
		CEntityManagerProvider.closeEntityManager();
		Assert.assertNull(TestDbValor.descripcion(tipo.getId()));
	}

	/** A row that another user removed while this one changed it is a version conflict. */
	@Test
	public void commitConConflictoDeVersion() throws Exception {
		CTipoDocumentoJDAO dao = new CTipoDocumentoJDAO();
		CTipoDocumento tipo = tipo("P2V");
		EntityTransaction tx = CJPAUtils.beginTransaction();
		dao.saveEntity(tipo);
		CJPAUtils.commitTransaction(tx);
		tx = CJPAUtils.beginTransaction();
		// The change is made on the instance saved earlier, with no DAO call, so only the commit
		// can send it.
		tipo.setDescripcion("cambiada");
		// The row is deleted outside JPA, so the pending change finds no row, and the commit must
		// report this as CVersionException.
		TestDb.exec("DELETE FROM TIPO_DOCUMENTO WHERE id = ?", tipo.getId());
		try {
			CJPAUtils.commitTransaction(tx);
			Assert.fail();
		} catch (CVersionException esperada) {
		}
		// Drops the entity manager left from the failed commit.
		CEntityManagerProvider.closeEntityManager();
	}

	@Test
	public void batchCierraElEntityManager() throws Exception {
		// The batch's work uses the DAO, so an entity manager exists during run; it returns 0 when
		// findAll gives a list.
		CJPABatch batch = new CJPABatch() {
			protected int runImpl(Usuario usuario) throws Exception {
				return new CTipoDocumentoJDAO().findAll() != null ? 0 : 1;
			}
		};
		Assert.assertEquals(0, batch.run(new Usuario()));
		// Once run returns, no entity manager may remain open.
		Assert.assertFalse(CEntityManagerProvider.isEntityManagerCreated());
		// Here runImpl throws: the IllegalStateException must reach the caller unwrapped, and the
		// entity manager must still be closed afterwards.
		CJPABatch fallido = new CJPABatch() {
			protected int runImpl(Usuario usuario) throws Exception {
				new CTipoDocumentoJDAO().findAll();
				throw new IllegalStateException("falla el proceso");
			}
		};
		try {
			fallido.run(new Usuario());
			Assert.fail();
		} catch (IllegalStateException esperada) {
		}
		Assert.assertFalse(CEntityManagerProvider.isEntityManagerCreated());
	}
}
