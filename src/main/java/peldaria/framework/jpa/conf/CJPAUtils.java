/*
 * Wraps transaction control and entity manager housekeeping on the current thread's manager,
 * turning exceptions into CException. A caller begins a transaction, keeps the returned object and
 * passes it back to commitTransaction or rollbackTransaction. Commit reports version conflicts as
 * CVersionException so they can be told apart from other failures.
 */
package peldaria.framework.jpa.conf;

import peldaria.framework.error.CException;
import peldaria.framework.error.CVersionException;

import javax.persistence.EntityTransaction;
import javax.persistence.OptimisticLockException;
import javax.persistence.RollbackException;

import org.apache.log4j.Logger;

public class CJPAUtils {

    public static Logger logger = Logger.getLogger(CJPAUtils.class);

    public static EntityTransaction beginTransaction() throws CException {
        try {
            // Creates and binds the thread's manager if none exists, so the transaction belongs to
            // the same manager the DAOs use.
            EntityTransaction entityTransaction = CEntityManagerProvider.getEntityManager().getTransaction();
            entityTransaction.begin();
            return entityTransaction;
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }

    public static void commitTransaction(EntityTransaction tx) throws CException {
        try {
            if (tx == null || !tx.isActive()) {
                throw new Exception("Transacción inexistente");
            }
            tx.commit();
        } catch (OptimisticLockException ex) {
            throw new CVersionException(1, ex);
        } catch (RollbackException ex) {
            // No explicit rollback here: a RollbackException means the commit failed and JPA has
            // already rolled the transaction back.
            ex.printStackTrace();
            // the provider reports a version conflict at commit wrapped in a RollbackException
            if (ex.getCause() instanceof OptimisticLockException) {
                throw new CVersionException(1, (OptimisticLockException) ex.getCause());
            }
            throw new CException(1, ex);
        } catch (Exception ex) {
            ex.printStackTrace();
            // For a null or inactive transaction this rollback call throws in turn, so the caller
            // gets that CException instead of the one below.
            rollbackTransaction(tx);
            throw new CException(1, ex);
        }
    }

    public static void rollbackTransaction(EntityTransaction tx) throws CException {
        try {
            if (tx == null || !tx.isActive()) {
                throw new Exception("Transacción inexistente");
            }
            tx.rollback();
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }

    public static void detach(Object entity) throws CException {
        try {
            CEntityManagerProvider.getEntityManager().detach(entity);
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }

    /**
     * Detaches every managed entity of the thread's manager, discarding changes not yet flushed.
     */
    public static void clear() throws CException {
        try {
            CEntityManagerProvider.getEntityManager().clear();
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }

    /**
     * JPA requires an active transaction for a flush; otherwise the call fails and is wrapped.
     */
    public static void flush() throws CException {
        try {
            CEntityManagerProvider.getEntityManager().flush();
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }

    /**
     * Overwrites the entity's state from the database; the entity must be managed by this thread's
     * manager.
     */
    public static void refresh(Object entity) throws CException {
        try {
            CEntityManagerProvider.getEntityManager().refresh(entity);
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }
}
