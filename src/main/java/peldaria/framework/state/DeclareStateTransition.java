package peldaria.framework.state;

import peldaria.framework.error.CException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.javatuples.Triplet;

/**
 * Clase abstracta a implementar por aquellos objetos que
 * definan las transiciones de una máquina de estado sobre un bean
 * anotando cada uno de los métodos que
 * determinan los estados de la máquina a partir de una
 * anotación.
 * La anotación que se debe definir determina el estado inicial y la
 * transición que se producirá; el método anotado retorna el estado destino
 * <br>
 * La sintaxis que debe tener el método es la
 * siguiente:<br>
 * <code>
 * public E nombreMetodo(M objectEvaluar) throws CException
 * </code><br>
 * donde:
 * nombreMetodo está a elección.<br>
 * E es el tipo que se va a utilizar para definir los estados
 * del proceso.<br>
 * M es el tipo del objeto sobre el cual se encuentra el estado.<br>
 * 
 * Ej:
 * 
 * <code>
 * @MiAnotacion (actual = EstadosTicket.EN_CREACION, t=EnumTransitionTicket.INICIO)
 * public EstadosTicket transicionarInicioProceso(Ticket ticket) throws CException 
 * 
 * </code>
 *
 * @param <E>	El objeto E es el que determina el estado en la máquina de estados.
 * @param <M>	El objeto que alimentará las decisiones para obtener el estado
 * @param <T>	La transición
 * @param <A>	La anotación que se debe definir
 */
public abstract class DeclareStateTransition<E,M,T,A extends Annotation> extends StateTransition<E, M, T> implements IStateTransition<E, M, T> {
	
	

	@Override
	protected Map<E, List<Triplet<IStateStrategy<E, M, T>, E, T>>> cargarTrasnsiciones() {
		// Returning null leaves mapaTransiciones null, so every inherited map-based method fails
		// here; nextState, isTransitionAllow and transitionAvaible are overridden to read
		// annotations instead.
		return null;
	}

	/**
	 * Retorna la clase de la anotación declarada como cuarto parámetro genérico,
	 * subiendo por la jerarquía hasta encontrarla
	 * @param clase
	 * @return
	 */
	private Class<?> getAnnotationClass(Class<?> clase){
		// Recurses up the hierarchy because only the direct subclass of DeclareStateTransition has
		// a ParameterizedType superclass with four arguments; a plain subclass throws
		// ClassCastException and we move to its parent.
		Class<?> retorno = null;
		ParameterizedType genericSuperclass = null;
		try {
			genericSuperclass = ((ParameterizedType)clase.getGenericSuperclass()); 
			// Index 3 is A, the annotation type. If a subclass keeps A as a type variable, the
			// cast to Class fails with ClassCastException and recursion goes one level up.
			retorno = (Class<?>) genericSuperclass.getActualTypeArguments()[3];
		} catch (ClassCastException e) {
			
			retorno = getAnnotationClass(clase.getSuperclass());
			
		}
		return retorno;
	}
	

	
	/**
	 * Retorna la clase correspondientes al definido en el segundo parametro de la clase
	 *
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Class<M> getModelClass(){

		// Assumes getClass() directly extends a parameterized superclass whose second argument is
		// a concrete class; otherwise the casts throw.
		ParameterizedType genericSuperclass = ((ParameterizedType)getClass().getGenericSuperclass());
		return (Class<M>) genericSuperclass.getActualTypeArguments()[1];
	}
	
	protected abstract E darEstadoAnalizar (A anotacion);
	
	protected abstract T darTransicionAnalizar (A anotacion);
	
	/**
	 * Retorna el estado resultante luego de ingresar el objeto y la transición.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public E nextState(E estadoActual, M objectEvaluar, T transicion) throws CException {
		// Only methods declared on the concrete class are scanned, so annotated methods inherited
		// from a parent class are never found.
		Class<?> transitionClass = getClass();
		
		E estadoProximo=null;
		Method[] metodos = transitionClass.getDeclaredMethods();
		
		for (Method method : metodos) {
			
			try {

				// Resolved again on every iteration; the result does not depend on the method.
				Class<A> annotationClass = (Class<A>)getAnnotationClass(getClass());
				if (method.isAnnotationPresent(annotationClass)) {
					
					A aTransition = method.getAnnotation(annotationClass);
					
					E estadoAnalizar = darEstadoAnalizar(aTransition);
					T transicionAnalizar = darTransicionAnalizar(aTransition);
					
					
					// The annotated state is compared first, so a darEstadoAnalizar returning null
					// throws NullPointerException, which the outer catch only prints.
					if (estadoAnalizar.equals(estadoActual) && transicion.equals(transicionAnalizar)) {
						try {
								estadoProximo = (E) method.invoke(this, objectEvaluar);
								// A null result means the rule declined; scanning continues so
								// another method with the same state and transition can answer.
								if (estadoProximo!=null) {
									return estadoProximo;
								}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
							throw new CException(0, e);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							throw new CException(0, e);
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							throw new CException(0, e);
						}
					} 
				}
				
			} catch (CException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when no annotated method matched or every match returned null.
		if (estadoProximo==null) {
			throw new CException(0, new IllegalStateException("La máquina de estados no ha encontrado un resultado posible. Compruebe que los estados estén correctamente definidos."));
		}
		return estadoProximo;
	}

	/**
	 * Final so the rule "allowed means an annotated method returns non-null" cannot be replaced;
	 * note this runs the transition method itself.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final boolean isTransitionAllow(E estadoActual, M objectEvaluar, T transicion) throws CException {
		Class<?> transitionClass = getClass();

		Method[] metodos = transitionClass.getDeclaredMethods();
		for (Method method : metodos) {
			
			try {

				Class<A> annotationClass = (Class<A>)getAnnotationClass(getClass());
				if (method.isAnnotationPresent(annotationClass)) {
					
					A aTransition = method.getAnnotation(annotationClass);
					
					E estadoAnalizar = darEstadoAnalizar(aTransition);
					T transicionAnalizar = darTransicionAnalizar(aTransition);
					
					
					if (estadoAnalizar.equals(estadoActual) && transicion.equals(transicionAnalizar)) {
						try {
								
								// The transition method is invoked for real, so any side effects
								// it has also occur when only checking permission.
								E estadoProximo = (E) method.invoke(this, objectEvaluar);

								if (estadoProximo!=null) {
									return true;
								}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
							throw new CException(0, e);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							throw new CException(0, e);
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							throw new CException(0, e);
						}
					} 
				}
				
			} catch (CException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		// A matching method that threw has already ended the call with its CException.
		return false;
	}
	
	
	

	/**
	 * Retorna una lista con los estados inmediatamente anteriores al actual
	 *
	 * @param estadoActual
	 * @return
	 * @throws CException
	 */
	@Deprecated
	@SuppressWarnings("unchecked")
	public List<E> immediatePreviousStates(E estadoActual) throws CException {
		// Deprecated because each annotated method runs on a freshly built empty model, which
		// requires a public no-argument constructor on M.
		List<E> estadosPrevios = new ArrayList<>();
		try {
			Class<?> transitionClass = getClass();

			Method[] metodos = transitionClass.getDeclaredMethods();
			for (Method method : metodos) {

				Class<A> annotationClass = (Class<A>)getAnnotationClass(getClass());
				if (method.isAnnotationPresent(annotationClass)) {

					E estadoProximo = (E) method.invoke(this, getModelClass().newInstance());

					// Throws NullPointerException if a method returns null, and any failure aborts
					// the whole query as a CException.
					if (estadoProximo.equals(estadoActual)) {

						A aTransition = method.getAnnotation(annotationClass);

						E estadoPrevio = darEstadoAnalizar(aTransition);

						// Self-loops, where the source equals the target, are excluded, and a source
						// reached through several transitions is listed once.
						if (!estadoPrevio.equals(estadoProximo) && !estadoPrevio.equals(estadoActual) && !estadosPrevios.contains(estadoPrevio)) {
							estadosPrevios.add(estadoPrevio);
						}
					}
				}
			}
			return estadosPrevios;

		} catch (Exception e) {
			e.printStackTrace();
			throw new CException(0, e);
		}
	}

	/**
	 * Retorna una lista con los estados inmediatamente anteriores al actual
	 *
	 * @param model
	 * @param estadoActual
	 * @return
	 * @throws CException
	 */
	@SuppressWarnings("unchecked")
	public List<E> immediatePreviousStates(M model, E estadoActual) throws CException {
		// Unlike the deprecated version, null results are skipped instead of failing.
		List<E> estadosPrevios = new ArrayList<>();
		try {
			Class<?> transitionClass = getClass();

			Method[] metodos = transitionClass.getDeclaredMethods();
			for (Method method : metodos) {

				Class<A> annotationClass = (Class<A>)getAnnotationClass(getClass());
				if (method.isAnnotationPresent(annotationClass)) {

					// A null model falls back to a new instance of M, which needs a public
					// no-argument constructor.
					M object = model != null ? model : getModelClass().newInstance();

					E estadoProximo = (E) method.invoke(this, object);

					if (estadoProximo != null && estadoProximo.equals(estadoActual)) {

						A aTransition = method.getAnnotation(annotationClass);

						E estadoPrevio = darEstadoAnalizar(aTransition);

						if (!estadoPrevio.equals(estadoProximo) && !estadoPrevio.equals(estadoActual) && !estadosPrevios.contains(estadoPrevio)) {
							estadosPrevios.add(estadoPrevio);
						}
					}
				}
			}
			return estadosPrevios;

		} catch (Exception e) {
			e.printStackTrace();
			throw new CException(0, e);
		}
	}

	/**
	 *
	 * @param model objeto que guarda el estado
	 * @param estadosPrevios Lista en la que se almacenan todos los estados previos
	 * @param estado el estado a buscar sus estados previos
	 * @param estadoInicial este es el estado desde donde arranque la busqueda de estados previos. Se excluye de los
	 *                      estados previos encontrados
	 * @throws CException Exception generica de la aplicacion
	 */
	private void previousStateRecursive(M model, List<E> estadosPrevios, E estado, E estadoInicial) throws CException {
		// Depth-first walk backwards. Removing states already collected is what stops the
		// recursion on cyclic graphs.
		List<E> estadosPreviosInmediatos = immediatePreviousStates(model, estado);
		//eliminar los estados que ya estan en la lista
		estadosPreviosInmediatos.removeAll(estadosPrevios);
		//eliminar el estado donde busque los estados previos inmediatos
		estadosPreviosInmediatos.remove(estadoInicial);
		estadosPrevios.addAll(estadosPreviosInmediatos);
		if(!estadosPreviosInmediatos.isEmpty()){
			for(E e: estadosPreviosInmediatos){
				previousStateRecursive(model, estadosPrevios, e, estadoInicial);
			}
		}
	}

	/**
	 * Retorna una lista con los estados previos posibles al estado actual (incluso si estos fueron ejecutados cuando era actual)
	 *
	 * @param estadoActual
	 * @return
	 * @throws CException
	 */
	@Deprecated
	public List<E> previousStates(E estadoActual) throws CException {
		List<E> estadosPrevios = new ArrayList<>();
		// Starting state passed as estadoInicial too, so it never appears in its own result even
		// when reachable through a cycle.
		previousStateRecursive(null, estadosPrevios, estadoActual, estadoActual);
		return estadosPrevios;
	}

	/**
	 * Retorna una lista con los estados previos posibles al estado actual (incluso si estos fueron ejecutados cuando era actual)
	 *
	 * @param model - El modelo sobre el cual verificar la posibilidad de retornar
	 * @param estadoActual
	 * @return
	 * @throws CException
	 */
	public List<E> previousStates(M model, E estadoActual) throws CException {
		List<E> estadosPrevios = new ArrayList<>();
		previousStateRecursive(model, estadosPrevios, estadoActual, estadoActual);
		return estadosPrevios;
	}


	/**
	 * Retorna todas las transiciones posibles desde el estado actual
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Collection<T> transitionAvaible(E estadoActual, M objectEvaluar) throws CException {
		// Unlike the map-based version, no business rule is evaluated; every transition declared
		// from this state is listed, duplicates included.
		Collection<T> transiciones = new ArrayList<>();
		Class<?> transitionClass = getClass();
		
		Method[] metodos = transitionClass.getDeclaredMethods();
		
		for (Method method : metodos) {
			
			try {

				Class<A> annotationClass = (Class<A>)getAnnotationClass(getClass());
				if (method.isAnnotationPresent(annotationClass)) {
					
					A aTransition = method.getAnnotation(annotationClass);
					
					E estadoAnalizar = darEstadoAnalizar(aTransition);
					T transicionAnalizar = darTransicionAnalizar(aTransition);
					
					
					if (estadoAnalizar.equals(estadoActual)) {
							transiciones.add(transicionAnalizar);
					} 
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return transiciones;
	}

}
