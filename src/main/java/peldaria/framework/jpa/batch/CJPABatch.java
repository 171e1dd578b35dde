package peldaria.framework.jpa.batch;

import peldaria.auth.IBatchProgInterface;
import peldaria.auth.Usuario;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

public abstract class CJPABatch implements IBatchProgInterface {

    /**
     * The entity manager is closed only when runImpl returns normally; if it throws, the thread
     * keeps its open entity manager.
     */
    public final int run(Usuario usuario) throws Exception {
        int result = runImpl(usuario);
        CEntityManagerProvider.closeEntityManager();
        return result;
    }

    protected abstract int runImpl(Usuario usuario) throws Exception;
}
