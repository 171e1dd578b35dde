package peldaria.framework.state;

import peldaria.framework.error.CException;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

/**
 * Clase encargada de administrar los estados de un objeto (o grupo de objetos)
 * 
 * Esta interfaz deberá ser implementada por otras clases para ser utilizada
 * 
 * @param <ESTADOTYPE> Tipo de estado
 * @param <MODELTYPE> Tipo del objeto que posee el estado
 * @param <TRANSITIONTYPE> Tipo de la transicion
 */
public interface IStateTransition<ESTADOTYPE,MODELTYPE,TRANSITIONTYPE> {

	/**
	 * Retorna el estado resultante luego de ingresar el objeto y la transición.
	 * 
	 * @param estadoActual Estado que sufre la transicion
	 * @param object Es el objeto involucrado en la máquina de estados
	 * @param transicion El objeto que permite obtener el estado 
	 * @throws CException
	 */
	public ESTADOTYPE nextState(ESTADOTYPE estadoActual, MODELTYPE object, TRANSITIONTYPE transicion) throws CException;
	
	/**
	 * Verifica si la transicion es válida desde el punto de vista de la máquina de estados
	 * 
	 * @param estadoActual
	 * @param objectEvaluar
	 * @param obj
	 * @return
	 * @throws CException
	 */
	public boolean isTransitionAllow(ESTADOTYPE estadoActual, MODELTYPE objectEvaluar, TRANSITIONTYPE obj) throws CException;
	
	
	/**
	 * Retorna todas las transiciones posibles desde el estado actual
	 */
	public Collection<TRANSITIONTYPE> transitionAvaible(ESTADOTYPE estadoActual, MODELTYPE objectEvaluar) throws CException;


	/**
	 * Retorna la primera ruta que encuentre para ir hacia el estado final desde el estado actual.
	 *
	 * @param transicionInicial La Transicion utilizada para llegar al estado Actual
	 * @param estadoActual El estado desde el cual empezar a buscar
	 * @param estadoDestino El estado al que hay que llegar
	 * @param modelo El Modelo Objeto sobre el cual se verifica la posibilidad de emcocntrar el path
	 * @return El mapa resultante es el camino para llegar al estado final: transicion => estado destino.
	 * @throws CException
	 */
	public Map<TRANSITIONTYPE, ESTADOTYPE> pathToState(TRANSITIONTYPE transicionInicial, ESTADOTYPE estadoActual, ESTADOTYPE estadoDestino, MODELTYPE modelo) throws CException;


	/**
	 * Retorna la primera ruta que encuentre para ir hacia el estado final desde el estado actual.
	 *
	 * @param transicionInicial La Transicion utilizada para llegar al estado Actual
	 * @param estadoActual El estado desde el cual empezar a buscar
	 * @param estadoDestino El estado al que hay que llegar
	 * @param modelo El Modelo Objeto sobre el cual se verifica la posibilidad de emcocntrar el path
	 * @param comparator Define el orden en el que se prueban las transiciones disponibles
	 * @return El mapa resultante es el camino para llegar al estado final: transicion => estado destino.
	 * @throws CException
	 */
	public Map<TRANSITIONTYPE, ESTADOTYPE> pathToState(TRANSITIONTYPE transicionInicial, ESTADOTYPE estadoActual, ESTADOTYPE estadoDestino, MODELTYPE modelo, Comparator<TRANSITIONTYPE> comparator) throws CException;


}
