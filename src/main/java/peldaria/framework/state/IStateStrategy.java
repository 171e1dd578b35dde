package peldaria.framework.state;

import peldaria.framework.error.CException;

/**
 * Clase de que define las estrategias de negocio de la clase que
 * ejecuta el patrón State
 * 
 * Para utilizar esta clase, se deben crear otras clases que
 * implementen esta interfaz
 */
public interface IStateStrategy <T,M,J>{
	
	/**
	 * Retorna el estado resultante si se ejecutara la transicion.
	 * 
	 * @param estadoActual
	 * @param object Es el objeto involucrado en la máquina de estados
	 * @param transicion
	 * @throws CException
	 */
	public T nextState(T estadoActual, M object, J transicion) throws CException;

	
	
	/**
	 * Verifica si la regla de negocio es válida para la transición.
	 *
	 * @param estadoActual
	 * @param objectEvaluar
	 * @return
	 * @throws CException
	 */
	public boolean isBusinessTransitionAllow(T estadoActual, M objectEvaluar) throws CException;
	
	
}
