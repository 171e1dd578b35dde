/*
 * Turns rows of a projection query into beans. The column list between SELECT and FROM in the HQL
 * text decides, by position, which bean property receives each cell of every Object[] row. Dotted
 * names become nested paths whose intermediate objects are created on demand. Values go through
 * PropertyUtils first and fall back to a direct setter lookup, and reflection failures surface as
 * CException with code 1.
 */
package peldaria.framework.hibernate3.dao.rowTransformer;

import peldaria.framework.error.CException;

import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class CHibernateRowTransformer<T> implements IRowTransformer<T> {

    public List<T> find(String hqlQuery, Iterator<Object[]> iter)
            throws CException {
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<T> find(String hqlQuery, Iterator<Object[]> iter,
            Class beanClass) throws CException {
        try {
            List<T> results = new ArrayList<T>();

            // Example: for "SELECT p.nombre, p.pais.codigo FROM ..." the names become "nombre" and
            // "pais.codigo", so row[0] goes to setNombre and row[1] to getPais().setCodigo; each
            // row must have no more cells than the select list has columns.
            String[] columns = this.extractColumns(hqlQuery);
            String[] attributeNames = this.getAttributeFieldNames(columns);
            while (iter.hasNext()) {
                Object[] row = iter.next();
                // beanClass needs an accessible no-argument constructor, and a fresh bean is built
                // for each row.
                Object bean = beanClass.newInstance();
                for (int j = 0; j < row.length; j++) {
                    // Null cells are skipped, leaving the property at whatever the constructor
                    // set.
                    if (row[j] != null) {
                        // Creates any missing intermediate objects first, since setting a nested
                        // path across a null intermediate property would fail.
                        this.initialisePath(bean, attributeNames[j]);
                        try {
                            PropertyUtils.setProperty(bean, attributeNames[j],
                                    row[j]);
                        }catch (NoSuchMethodException e){
                            this.setPropertyWithManualReflection(bean, attributeNames[j],
                                    row[j]);
                        }
                    }
                }
                results.add((T) bean);
            }

            return results;
        } catch (InstantiationException e) {
            throw new CException(1, e);
        } catch (IllegalAccessException e) {
            throw new CException(1, e);
        } catch (InvocationTargetException e) {
            throw new CException(1, e);
        }
    }

    /**
     * Walks the dotted path one segment at a time, then calls the public setter for the last
     * segment whose single parameter is exactly the value's runtime class, so a setter declared
     * with a primitive or a supertype is not found and ends in CException.
     */
    private void setPropertyWithManualReflection(Object bean,
            String propertyName, Object propertyValue) throws CException {
        try {
            int dotIndex = propertyName.indexOf(".");
            if (dotIndex > 0) {
                String newFieldName = propertyName.substring(dotIndex + 1);
                String property = propertyName.substring(0, dotIndex);
                Class attributeClass = PropertyUtils.getPropertyType(bean,
                        property);
                Object newBean = PropertyUtils.getProperty(bean, property);
                if (newBean == null) {
                    newBean = attributeClass.newInstance();
                }
                this.setPropertyWithManualReflection(newBean, newFieldName,
                        propertyValue);
            } else {
                // Introspector.decapitalize followed by capitalize turns "nombre" into "setNombre"
                // while leaving a name such as "URL" as "setURL".
                Method setter = bean.getClass().getMethod(
                        new StringBuilder("set").append(StringUtils
                                .capitalize(Introspector
                                        .decapitalize(propertyName)))
                                .toString(), propertyValue.getClass());
                setter.invoke(bean, propertyValue);
            }

        } catch (IllegalAccessException e) {
            throw new CException(1, e);
        } catch (InvocationTargetException e) {
            throw new CException(1, e);
        } catch (NoSuchMethodException e) {
            throw new CException(1, e);
        } catch (InstantiationException e) {
            throw new CException(1, e);
        }
    }

    private String[] getAttributeFieldNames(String[] columns) {
        String[] attributeFieldName = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            // Without a dot indexOf returns -1, so the whole trimmed column becomes the property
            // name.
            int dot = column.indexOf('.');
            String attributeName = column.substring(dot + 1);
            attributeFieldName[i] = attributeName.trim();
        }
        return attributeFieldName;
    }
    private String[] extractColumns(String hqlQuery) {
        // The keyword search is case-sensitive and uses the first SELECT and the first FROM, so
        // the query must spell both keywords in upper case.
        String columnas = hqlQuery.substring(hqlQuery.indexOf("SELECT")
                + "SELECT".length(), hqlQuery.indexOf("FROM"));
        return columnas.split(",");
    }

    private void initialisePath(Object bean, String fieldName)
            throws CException {
        try {
            int dotIndex = fieldName.indexOf(".");
            if (dotIndex > 0) {
                String newFieldName = fieldName.substring(dotIndex + 1);
                String property = fieldName.substring(0, dotIndex);
                Class attributeClass = PropertyUtils.getPropertyType(bean,
                        property);
                Object newBean = PropertyUtils.getProperty(bean, property);
                if (newBean == null) {
                    newBean = attributeClass.newInstance();
                }
                this.initialisePath(newBean, newFieldName);
                // Stores the possibly new intermediate object back on its parent after its own
                // sub-path is prepared, so the chain from the root bean is complete.
                PropertyUtils.setProperty(bean, property, newBean);
            }

        } catch (IllegalAccessException e) {
            throw new CException(1, e);
        } catch (InvocationTargetException e) {
            throw new CException(1, e);
        } catch (NoSuchMethodException e) {
            throw new CException(1, e);
        } catch (InstantiationException e) {
            throw new CException(1, e);
        }
    }
}
