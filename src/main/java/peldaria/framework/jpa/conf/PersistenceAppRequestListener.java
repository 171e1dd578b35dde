package peldaria.framework.jpa.conf;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;

/**
 * Listener que se encarga de descartar el EntityManager luego de realizadas las operaciones sobre la base.
 */
public class PersistenceAppRequestListener implements ServletRequestListener {

    /**
     * Runs after each servlet request so neither the thread's entity manager nor its Hibernate 2
     * session outlives the request on a pooled thread; a close failure is only printed.
     */
    @Override
    public void requestDestroyed(ServletRequestEvent sre) {
        try {
            CEntityManagerProvider.closeEntityManager();
        } catch (CException e) {
            e.printStackTrace();
        }
        try {
            CHibernateUtil.closeSession();
        } catch (CException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestInitialized(ServletRequestEvent sre) {
    }
}
