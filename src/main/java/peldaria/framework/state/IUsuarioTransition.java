package peldaria.framework.state;

import peldaria.framework.error.CException;

/**
 * Interfaz a implementar para definir si qué tipo de usuario puede ejecutar la transicion
 */
public interface IUsuarioTransition {

	/**
	 * Returns whether the given user may run the transition.
	 */
	public boolean isUsuarioAllowed(Object usuario) throws CException;

}
