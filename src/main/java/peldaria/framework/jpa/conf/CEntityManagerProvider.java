/*
 * Hands out one JPA entity manager per thread, creating it on first request and keeping it in
 * CEntityManagerThread until closeEntityManager unbinds it. Managers come from a factory built
 * lazily from the persistence unit named in a properties file.
 */
package peldaria.framework.jpa.conf;

import peldaria.framework.error.CException;
import peldaria.framework.util.properties.CProperties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class CEntityManagerProvider {

    public static Logger logger = Logger.getLogger(CEntityManagerProvider.class);
    /**
     * Stays null until a factory build succeeds; a failed build leaves it null, so the next
     * request tries again.
     */
    private static EntityManagerFactory entityManagerFactory = null;
    private static final String fileProperty = "/abstractDao.properties";
    private static final String nameProperty = "persistence.unit.name";

    public static EntityManager getEntityManager() throws CException {
        try {
            EntityManager em = CEntityManagerThread.getEntityManager();
            if (em == null) {
                // Only the first call on a thread reaches here; later calls get the same bound
                // manager until it is closed.
                em = getEntityManagerFactory().createEntityManager();
                CEntityManagerThread.setEntityManager(em);
            }
            return em;
        } catch (Exception e) {
            throw new CException(1, e);
        }
    }
    
    /**
     * Only inspects the thread's binding and never creates a manager.
     */
    public static boolean isEntityManagerCreated() {
        if (CEntityManagerThread.getEntityManager() != null) {
            return true;
        }
        return false;
    }

    /**
     * Rolls back an active transaction, closes the manager and unbinds it; with nothing bound it
     * only resets the binding.
     */
    public static void closeEntityManager() throws CException {
        try {
            CEntityManagerThread.close();
        } catch (Exception e) {
            throw new CException(1, e);

        }
    }

    private static EntityManagerFactory getEntityManagerFactory() throws Exception {
        if (entityManagerFactory == null) {
            try {
                CProperties prop = null;
                try {
                    logger.log(Level.INFO, "Por levantar el archivo " + fileProperty);
                    prop = new CProperties(fileProperty);
                } catch (CException e) {
                    throw new CException(1, e);
                }
                entityManagerFactory = Persistence.createEntityManagerFactory(prop.getValue(nameProperty));
            } catch (Throwable ex) {
                // Any failure, including an unreadable properties file, surfaces as an Error,
                // which the catch of Exception in getEntityManager does not wrap.
                throw new ExceptionInInitializerError(ex);
            }
        }
        return entityManagerFactory;
    }
}
