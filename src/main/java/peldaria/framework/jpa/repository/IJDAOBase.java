package peldaria.framework.jpa.repository;

import peldaria.framework.error.CException;

import java.io.Serializable;
import java.util.List;

public interface IJDAOBase <T, ID extends Serializable> {

    /**
     * Persiste en la base una entidad.
     * @param o: instancia de la entidad a persistir
     * @throws CException: si falla la persistencia de la entidad
     */
    public void saveEntity(T o) throws CException ;

    /**
     * Actualiza en la base una entidad
     * @param o: instancia de la entidad a actualizar
     * @throws CException: si falla la actualización de la entidad
     */
    public void updateEntity(T o) throws CException ;

    /**
     * Borra en la base una entidad
     * @param o: instancia de la entidad a borrar
     * @throws CException: si falla el borrado de la entidad
     */
    public void deleteEntity(T o) throws CException ;

    /**
     * Retorna todas las entidades de una entidad genérica
     * @throws CException: si falla la búsqueda de las entidades
     */
    public List<T> findAll() throws CException ;

    /**
     * Retorna todas las entidades de una entidad genérica, ordenadas por el campo indicado
     * @throws CException: si falla la búsqueda de las entidades
     */
    public List<T> findAllOrderBy(String orderBy) throws CException ;

    /**
     * Retorna todas las entidades de una entidad genérica, ordenadas por los campos indicados
     * @throws CException: si falla la búsqueda de las entidades
     */
    public List<T> findAllOrderBy(List<String> orderBy) throws CException ;

    /**
     * Retorna una entidad por id
     * @param id: id de la entidad a buscar
     */
    public T findById(ID id) throws CException ;
}
