package peldaria.framework.jpa.batch;

import peldaria.auth.IBatchProgInterface;
import peldaria.auth.Usuario;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

public abstract class CJPABatch implements IBatchProgInterface {

    /**
     * The thread's entity manager is closed when runImpl ends, whether it returns or throws.
     */
    public final int run(Usuario usuario) throws Exception {
        try {
            return runImpl(usuario);
        } finally {
            CEntityManagerProvider.closeEntityManager();
        }
    }

    protected abstract int runImpl(Usuario usuario) throws Exception;
}
