package peldaria.framework.file.dao.funcion;

import peldaria.framework.dao.hibernate.CHDAOService;
import peldaria.framework.error.CException;
import peldaria.framework.hibernate.CHibernateUtil;

import java.util.Collection;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class CFuncionHDAO extends CHDAOService {

	/**
	 * Devuelve todas las funciones a las que el rol ingresado tiene permiso de
	 * acceso
	 * 
	 * @param rol
	 *            : clave del rol
	 * @throws CException
	 */
	public static Collection findByRol(String rol) throws CException {
		Query query = null;
		Session session = null;
		String hql = "";

		session = CHibernateUtil.getSession();

		// DISTINCT returns each function once, even if the role is linked to it several times.
		hql = " SELECT DISTINCT fr.funcion ";
		hql += " from peldaria.framework.file.object.funcionRol.CFuncionRol fr ";
		hql += " WHERE fr.rol = :rol ";

		try {
			query = session.createQuery(hql);
			query.setString("rol", rol);

			return query.list();
		} catch (HibernateException ex) {
			throw new CException(1, ex);
		}
	}

}
