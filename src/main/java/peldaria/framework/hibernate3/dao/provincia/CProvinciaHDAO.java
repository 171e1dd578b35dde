/*
 * Looks up the geographic children of a given parent entity with three static HQL queries: the
 * provinces of a country, the partidos of a province and the localidades of a partido. Each method
 * takes a session from CHibernateUtil, binds the parent entity to a named parameter and returns
 * the query's full result list, so callers can walk the hierarchy one level at a time. Hibernate
 * failures are printed and rethrown as CException with code 1, and none of the methods closes the
 * session it obtains.
 */
package peldaria.framework.hibernate3.dao.provincia;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.hibernate3.object.partido.CPartido;
import peldaria.framework.hibernate3.object.provincia.CProvincia;

import java.util.Collection;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CProvinciaHDAO extends CHDAOService {
    /**
     * Matches on the mapped pais association, so setEntity binds the country by its identifier; a
     * country with no provinces yields an empty collection rather than null.
     */
    public static Collection findProvinciasByPais(CPais pais)
    throws CException {
        Query query = null;
        String hql = "";
        Collection colProvincias = null;
        Session session = CHibernateUtil.getSession();
        hql = " from peldaria.framework.hibernate3.object.provincia.CProvincia prov ";
        hql += " WHERE prov.pais = :pais ";
        try {
            query = session.createQuery(hql);
            query.setEntity("pais", pais);
            colProvincias = query.list();
            return colProvincias;
        } catch (HibernateException ex) {
            ex.printStackTrace();
            throw new CException(1, ex);
        }
    }

    /**
     * Same pattern one level down: partidos whose provincia association matches the given
     * province.
     */
    public static Collection findPartidosByProvincia(CProvincia provincia)
    throws CException {
        Query query = null;
        String hql = "";
        Collection colPartidos = null;
        Session session = CHibernateUtil.getSession();
        hql = " from peldaria.framework.hibernate3.object.partido.CPartido part ";
        hql += " WHERE part.provincia = :provincia ";
        try {
            query = session.createQuery(hql);
            query.setEntity("provincia", provincia);
            colPartidos = query.list();
            return colPartidos;
        } catch (HibernateException ex) {
            ex.printStackTrace();
            throw new CException(1, ex);
        }
    }

    public static Collection findLocalidadesByPartido(CPartido partido)
    throws CException {
        Query query = null;
        String hql = "";
        Collection colLocalidades = null;
        Session session = CHibernateUtil.getSession();
        // The entity is named by its fully qualified class inside the HQL text, so moving or
        // renaming CLocalidad means editing this string too.
        hql = " from peldaria.framework.hibernate3.object.localidad.CLocalidad loc ";
        hql += " WHERE loc.partido = :partido ";
        try {
            query = session.createQuery(hql);
            query.setEntity("partido", partido);
            colLocalidades = query.list();
            return colLocalidades;
        } catch (HibernateException ex) {
            ex.printStackTrace();
            throw new CException(1, ex);
        }
    }

}
