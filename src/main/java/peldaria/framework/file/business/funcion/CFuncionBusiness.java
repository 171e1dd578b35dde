package peldaria.framework.file.business.funcion;

import peldaria.framework.error.CException;
import peldaria.framework.file.dao.funcion.CFuncionHDAO;
import peldaria.framework.file.object.funcion.CFuncion;

import java.util.Collection;

public class CFuncionBusiness {

	private CFuncion funcion;

	/**
	 * @param funcion
	 *            the funcion to set
	 */
	public void setFuncion(CFuncion funcion) {
		this.funcion = funcion;
	}

	/**
	 * @return the funcion
	 */
	public CFuncion getFuncion() {
		return this.funcion;
	}

	public CFuncionBusiness() {
	}

	public CFuncionBusiness(final CFuncion funcion) {
		this.funcion = funcion;
	}

	/**
	 * obtiene las funciones por rol
	 * 
	 * @param rol
	 *            rol del cual se desea obtener las funciones
	 * */
	public static Collection darFuncionesPorRol(final String rol) throws CException {
		return CFuncionHDAO.findByRol(rol);
	}

}
