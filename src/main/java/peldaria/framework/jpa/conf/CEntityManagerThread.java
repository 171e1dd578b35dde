package peldaria.framework.jpa.conf;

import javax.persistence.EntityManager;

public class CEntityManagerThread {

    /**
     * Each thread holds at most one entity manager; request listeners and batch runs release it
     * through close().
     */
    private static ThreadLocal<EntityManager> threadLocal = new ThreadLocal<EntityManager>();

    public static EntityManager getEntityManager() {
        return threadLocal.get();
    }

    public static void setEntityManager(EntityManager em) {
        if (em == null) {
            threadLocal.remove();
        }
        threadLocal.set(em);
    }

    /**
     * Rolls back a transaction left active, closes the thread's entity manager if any and unbinds
     * it, so the next getEntityManager on this thread creates a fresh one.
     */
    public static void close() {
        EntityManager em = getEntityManager();
        if (em != null) {
            if (em.isOpen() && em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
        threadLocal.set(null);
    }

}
