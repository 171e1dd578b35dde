/*
 * Chooses between a Hibernate and a JPA implementation of a DAO interface at call time, based on
 * the daoActivo key in /abstractDao.properties, and builds the chosen class by reflection. Callers
 * pass both implementation classes to the two-argument constructor; getDAO then rereads the file
 * on each call and hands off to createJDAO or createHDAO.
 */
package peldaria.framework.hibernate3.dao.factory;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.dao.interfaces.IDAO;
import peldaria.framework.util.properties.CFileNotFoundException;
import peldaria.framework.util.properties.CProperties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class AbstractFactoryDAO<T extends IDAO> implements IFactoryDAO<T> {
  @SuppressWarnings("all")
  private enum DAO {
    // no cambiar estos valores sin antes verificar el archivo
    // abstractDao.properties
    HIBERNATE("HIB"),
    JPA("JPA");
    private String id;

    DAO(String idp){
      id= idp;
    }

    public String getId() {
      return id;
    }
  }

  public static Logger logger = Logger.getLogger(AbstractFactoryDAO.class);

  private static final String nameProperty = "daoActivo";
  private static final String fileProperty = "/abstractDao.properties";

  private Class<T> hdao;
  private Class<T> jdao;

  public final @Override T getDAO() throws CException {
    CProperties prop = null;
    try {
      logger.log(Level.INFO, "Por levantar el archivo " + fileProperty);
      prop = new CProperties(fileProperty);
      String value = prop.getValue(nameProperty);
      if(isJPA(value))
        return createJDAO();
      else
        return createHDAO();
    } catch (CFileNotFoundException e) {
      // A missing properties file falls back to Hibernate rather than failing.
      return createHDAO();
    } catch (CException e) {
      throw new CException(1, e);
    }
  }

  protected T createJDAO() throws CException {
    try {
      // newInstance needs a public no-argument constructor on the DAO class, and jdao must have
      // been set by the two-argument constructor.
      return jdao.newInstance();
    } catch (InstantiationException e) {
      throw new CException(1, e);
    } catch (IllegalAccessException e) {
      throw new CException(1, e);
    }
  }

  protected T createHDAO() throws CException {
    try {
      return hdao.newInstance();
    } catch (InstantiationException e) {
      throw new CException(1, e);
    } catch (IllegalAccessException e) {
      throw new CException(1, e);
    }
  }

  public AbstractFactoryDAO() {
    super();
  }

  public AbstractFactoryDAO(Class<T> hdao, Class<T> jdao) {
    super();
    this.hdao= hdao;
    this.jdao= jdao;
  }

  /**
   * Returns true only for the exact, case-sensitive value JPA; null, empty or any other text
   * selects Hibernate.
   */
  private boolean isJPA(String value) {
    if(StringUtils.isNotEmpty(value) && value.equals(DAO.JPA.getId()))
      return true;
    return false;
  }
}
