package peldaria.framework.jpa.repository;

import peldaria.framework.error.CException;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Generic repository that runs persist, merge, remove, find and whole-table queries for one entity
 * class on the current thread's entity manager, so its writes join whatever transaction CJPAUtils
 * began on that thread. The entity class is read from the subclass's type arguments at
 * construction, and order-by fields are checked against an identifier pattern before being
 * appended to JPQL text.
 */
public abstract class CJDAOBaseBean <T, ID extends Serializable> implements IJDAOBase<T, ID>{
    
    static Logger logger = Logger.getLogger( CJDAOBaseBean.class );
    /**
     * Accepts a dotted identifier path with an optional ASC or DESC, e.g. "direccion.calle desc";
     * anything else, such as "nombre; delete", is rejected because the text is concatenated into
     * the query.
     */
    private static final Pattern ORDER_BY_FIELD = Pattern.compile(
            "[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*(\\s+(?i:ASC|DESC))?");
    protected Class<T> persistentClass;

    public CJDAOBaseBean() {
        // For class PersonaDAO extends CJDAOBaseBean<Persona, Long> this yields Persona.class; a
        // class extending a non-generic subclass gets a plain Class here and the cast fails.
        this.persistentClass = (Class<T>) ( (ParameterizedType) getClass().
                getGenericSuperclass() ).getActualTypeArguments()[0];
    }
    
    protected EntityManager getEntityManager() throws CException {
        return CEntityManagerProvider.getEntityManager();
    }

    protected Class<T> getPersistentClass() {
        return persistentClass;
    }

    private static String orderByField(String field) {
        // A null field fails here with a NullPointerException; callers wrap it, like the rejection
        // below, in CException.
        String campo = field.trim();
        if (!ORDER_BY_FIELD.matcher(campo).matches()) {
            throw new IllegalArgumentException("Campo de ordenación inválido: " + campo);
        }
        return campo;
    }

    public void saveEntity(T o) throws CException  {
        try {
            getEntityManager().persist(o);
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }  
    
    public void updateEntity(T o) throws CException  {
        try {
            // When o is detached, the managed copy merge returns is dropped, so later changes to o
            // are not tracked.
            getEntityManager().merge(o);            
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    }  
    
    public void deleteEntity(T o) throws CException  {
        try {
            // The entity must be managed by this thread's manager; JPA rejects a detached
            // instance.
            getEntityManager().remove(o);
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    } 
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public List<T> findAll() throws CException  {
        try {
            String clase = this.getPersistentClass().getName();
            Query query =getEntityManager().createQuery(new StringBuilder("FROM ").append(clase).toString());
            return query.getResultList();
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    } 
       
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public List<T> findAllOrderBy(String orderBy) throws CException  {
        try {
            String clase = this.getPersistentClass().getName();
            Query query = getEntityManager().createQuery(new StringBuilder("FROM "). 
            		     append(clase).append(" alias ORDER BY alias.").append(orderByField(orderBy)).toString());
            return query.getResultList();
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    } 
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public List<T> findAllOrderBy(List<String> orderBy) throws CException  {
        try {
            String clase = this.getPersistentClass().getName();
            StringBuffer jql = new StringBuffer();
            jql.append(new StringBuilder("FROM "). 
   		     append(clase).append(" alias ORDER BY ").toString());
            String campoOrdenacion;
            for (Iterator iterator = orderBy.iterator(); iterator.hasNext();) {
            	campoOrdenacion = (String) iterator.next();
            	jql.append(new StringBuilder("alias.").append(orderByField(campoOrdenacion)).toString());
            	// ["apellido", "nombre DESC"] yields "alias.apellido ,alias.nombre DESC"; an empty
            	// list leaves nothing after ORDER BY, so the query fails and surfaces as a
            	// CException.
            	if (iterator.hasNext()){
            		jql.append(" ,");
            	}
			}            
            Query query = getEntityManager().createQuery(jql.toString());
            return query.getResultList();
        } catch (Exception ex) {
            throw new CException(1, ex);
        }
    } 
    
    public T findById(ID id) throws CException  {
        try {
            // Returns null when no row has this id.
            return getEntityManager().find(getPersistentClass(), id);            
        } catch (Exception ex) {
        	throw new CException(1, ex);
        }
    }
}
