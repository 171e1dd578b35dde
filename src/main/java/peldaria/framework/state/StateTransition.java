package peldaria.framework.state;

import peldaria.framework.error.CException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.javatuples.Triplet;

/**
 *
 * SON TRES PARAMETROS GENERICOS!<br>
 * E : Estado en el que se encuentra el objeto a lo largo de la
 * transicion<br>
 * M : Objeto que tiene el estado a obtener.<br>
 * T : Transicion.<br>
 *
 * Esta clase corresponde a una maquina de estado sobre
 * un bean y que permite definir mediante código simple
 * cada combinacion de estado inicial, estado final y transicion.
 *
 * 
 * La clase que herede de esta clase deberá definir el método
 * {@linkplain #cargarTrasnsiciones() cargarTransiciones} que será el que permita cargar
 * las reglas de la máquina de estados.
 * 
 * El mapa retornado asocia a cada estado inicial una lista de {@linkplain Triplet Triplet}
 * (<strong>IStateStrategy</strong>, <strong>Estado final</strong>, <strong>Transicion</strong>), donde:
 * <ul>
 * <li>El parametro 0 define la estrategia a seguir ({@linkplain IStateStrategy}). Si es null,
 * la transicion se acepta sin evaluar reglas de negocio.</li>
 * <li>El parametro 1 define el estado final esperado.</li>
 * <li>El parametro 2 define la transicion deseada.</li></ul>
 *
 * @param <E> El objeto E es el que determina el estado en la
 * maquina de estados.
 * @param <M> El objeto que alimentara las decisiones para
 * obtener el estado
 * @param <T> La transicion.
 */

public abstract class StateTransition<E, M, T> implements
		IStateTransition<E, M, T> {


	/**
	 * Runs during field initialization, before subclass constructors and fields, so
	 * cargarTrasnsiciones must not read subclass instance fields, which are still default.
	 */
	protected Map<E, List<Triplet<IStateStrategy<E, M, T>, E, T>>> mapaTransiciones = cargarTrasnsiciones();
	
	

	/**
	 * Método que las clases que hereden esta clase deberan
	 * implementar para retornar las relaciones
	 * entre estado inicial, estrategia, estado final y transicion.
	 * 
	 * La sintaxis que debe seguir el método es la siguiente:
	 * mapaTransiciones.put(Estado inicial, Arrays.asList(new Triplet [IStateStrategy, Estado final, Transicion]));
	 * 
	 * También se puede realizar de la siguiente manera si es una sola transición posible:
	 * mapaTransiciones.put(Estado inicial, Collections.singletonList(new Triplet (Funcion, estado final, iniciando transicion)));
	 * 
	 */
	protected abstract Map<E, List<Triplet<IStateStrategy<E, M, T>, E, T>>> cargarTrasnsiciones();



	/**
	 * Retorna si la transición es válido desde el punto de vista de la máquina de estados <br/>
	 * desde el estado inicial
	 * 
	 * @param estadoActual
	 * @param objectEvaluar
	 * @return
	 * @throws CException
	 */
	@Override
	public boolean isTransitionAllow(E estadoActual, M objectEvaluar, T transicion) throws CException {

		// The first triplet with a matching transition whose strategy is null or approves wins;
		// order in the list matters.
		boolean allowed = false;

		//veo si el estado actual existe como estrategia
		if (mapaTransiciones.containsKey(estadoActual)) {
			//obtengo la lista de todas los triplet relacionados a ese estado.
			List<Triplet<IStateStrategy<E, M, T>, E, T>> listaValores = mapaTransiciones.get(estadoActual);
			
			//si la lista no viene vacia
			if (!listaValores.isEmpty()) {

				//recorro cada una de las filas del estado actual
				for (Triplet<IStateStrategy<E, M, T>, E, T> tupla : listaValores) {
					
					// si la transacion del tripleta igual a la transicion
					if (tupla.getValue2().equals(transicion)) {

						//si la estrategia es null, por default la transicion se acepta
						if (tupla.getValue0() == null) {
							allowed = true;
							break;
						} else {

							//si hay una funcion para que haga un evaluamiento de la regla entonces la aplico y espero como response si la puede aceptar o no
							if (tupla.getValue0().isBusinessTransitionAllow(tupla.getValue1(), objectEvaluar)) {
								allowed = true;
								break;
							}
						}
					}
				}
			}
		}
		return allowed;
	}

	/**
	 * Dado un estado, un elemento que permita obtener el siguiente estado
	 * y una transicion, se obtendra el siguiente estado según esa transicion.
	 * Retorna null si no hay una regla aplicable.
	 */

	@Override
	public E nextState(E estadoActual, M objectEvaluar, T transicion) throws CException {
		//se crea un objeto que sera el retorno de la transicion
		E estadoProximo = null;
		//busco el estado en el mapa de estrategia y transiciones
		List<Triplet<IStateStrategy<E, M, T>, E, T>> listaValores = mapaTransiciones.get(estadoActual);
		
		//si la lista de transiciones tiene elementos
		if (listaValores != null && !listaValores.isEmpty()) {

			//recorro cada una de las filas del estado actual
			for (Triplet<IStateStrategy<E, M, T>, E, T> tupla : listaValores) {

				// si la transacion del tripleta igual a la transicion
				if (tupla.getValue2().equals(transicion)) {

					//si la estrategia viene null no hay logica a realizar por esa transicion, entonces lo cambiamos de estado.
					//si la estrategia viene definida, se evalua la respuesta de isBusinessTransitionAllow
					if (tupla.getValue0() == null || (tupla.getValue0() != null && tupla.getValue0().isBusinessTransitionAllow(tupla.getValue1(), objectEvaluar))) {
						// Returns the first accepted target, so with duplicate transitions list
						// order picks the result.
						estadoProximo = tupla.getValue1();
						break;
					}
				}
			}
		}
		// Null when the state is unknown, no transition matches, or every strategy refuses.
		return estadoProximo;
	}

	/**
	 * Obterner todas las transiciones posibles dado el estado;
	 */
	@Override
	public Collection<T> transitionAvaible(E estadoActual, M objectEvaluar) throws CException {
		// Order follows the triplet list; a transition can appear more than once if several
		// triplets share it.
		Collection<T> transiciones = new LinkedList<T>();
		//veo si el estado actual existe como estrategia
		if (mapaTransiciones.containsKey(estadoActual)) {
			//obtengo la lista de todas los triplet relacionados a ese estado.
			List<Triplet<IStateStrategy<E, M, T>, E, T>> listaValores = mapaTransiciones.get(estadoActual);
			
			//si la lista no viene vacia
			if (!listaValores.isEmpty()) {

				//recorro cada una de las filas del estado actual
				for (Triplet<IStateStrategy<E, M, T>, E, T> tupla : listaValores) {
					if (tupla.getValue0() != null) {
						if (tupla.getValue0().isBusinessTransitionAllow(tupla.getValue1(), objectEvaluar)) {
							transiciones.add(tupla.getValue2());
						}
					} else {
						transiciones.add(tupla.getValue2());
					}
				}
			}
		}
		return transiciones;
	}

	/**
	 * Retorna la primera ruta que encuentre para ir hacia el estado final desde el estado actual.
	 *
	 * @param initialTransition La Transicion utilizada para llegar al estado Actual
	 * @param estadoInicial El estado desde el cual empezar a buscar
	 * @param estadoFinal El estado al que hay que llegar
	 * @param object El Objeto sobre el cual se verifica la posibilidad de emcocntrar el path
	 * @return El mapa resultante es el camino para llegar al estado final: transicion => estado destino
	 * @throws CException
	 */
	@Override
	public Map<T, E> pathToState(T initialTransition, E estadoInicial, E estadoFinal, M object) throws CException {
		return pathToStateGeneric(initialTransition, estadoInicial, estadoFinal, object, null);
	}

	/**
	 * Retorna la primera ruta que encuentre para ir hacia el estado final desde el estado actual.
	 *
	 * @param initialTransition La Transicion utilizada para llegar al estado Actual
	 * @param estadoInicial El estado desde el cual empezar a buscar
	 * @param estadoFinal El estado al que hay que llegar
	 * @param object El Objeto sobre el cual se verifica la posibilidad de emcocntrar el path
	 * @param comparator
	 * @return El mapa resultante es el camino para llegar al estado final: transicion => estado destino
	 * @throws CException
	 */
	@Override
	public Map<T, E> pathToState(T initialTransition, E estadoInicial, E estadoFinal, M object, Comparator<T> comparator) throws CException {
		return pathToStateGeneric(initialTransition, estadoInicial, estadoFinal, object, comparator);
	}

	private Map<T, E> pathToStateGeneric(T initialTransition, E estadoInicial, E estadoFinal, M object, Comparator<T> comparator) throws CException {
		Map<T, E> path = new LinkedHashMap<>();
		//ejecuto la transicion inicial
		final E estadoActual = nextState(estadoInicial, object, initialTransition);

		path.put(initialTransition, estadoActual);

		//trabajo recursivo
		recursivoPath(estadoFinal, object, path, estadoActual, comparator);

		return path;
	}

	private void recursivoPath(E estadoFinal, M object, Map<T, E> path, E estadoActual, Comparator<T> comparator) throws CException {
		// The map key is the transition, so reusing the same transition later in the route
		// overwrites the earlier step.
		if (!path.containsValue(estadoFinal)) {
			List<T> transicionesDisponibles = new ArrayList<>(transitionAvaible(estadoActual, object));
			if (transicionesDisponibles != null) {
				if (comparator != null) {
					Collections.sort(transicionesDisponibles, comparator);
				}

				final Iterator<T> it = transicionesDisponibles.iterator();
				while ((!path.containsValue(estadoFinal)) && it.hasNext()) {

					T t = it.next();

					E estadoSiguiente = null;
					try {
						estadoSiguiente = nextState(estadoActual, object, t);
					} catch (CException e) {
						// una transicion que no resuelve estado se descarta
					}

					// States already on the path are skipped to avoid cycles.
					if (estadoSiguiente != null && !pathContainsEstado(path, estadoSiguiente)) {
						path.put(t, estadoSiguiente);

						// returns at once when estadoSiguiente is already the final state
						recursivoPath(estadoFinal, object, path, estadoSiguiente, comparator);
						if (!path.containsValue(estadoFinal)) {
							//no se encontro por esta transicion
							path.remove(t);
						}
					}
				}
			}
		}
	}

	private boolean pathContainsEstado(Map<T, E> path, E estadoSiguiente) {
		boolean estadoYaConsiderado = false;
		final Iterator<E> eit = path.values().iterator();
		while ((!estadoYaConsiderado) && eit.hasNext()) {
			// Uses equals on the stored values, so a null value in path throws
			// NullPointerException.
			estadoYaConsiderado = eit.next().equals(estadoSiguiente);
		}
		return estadoYaConsiderado;
	}
}
