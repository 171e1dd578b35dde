package peldaria.framework.state.tag;

import peldaria.framework.error.CException;
import peldaria.framework.state.IUsuarioTransition;
import peldaria.framework.state.StateTransition;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * Permite mostrar determinado contenido si el usuario puede realizar
 * la transicion inidicada. La logica del estado transition indicado es la encargada
 * de decidir si la transicion es posible, y la implementacion de IUsuarioTransition es
 * la encargada de decidir si si el usuario logeado es quien debe realizar dicha transicion.
 * </p>
 * <code>
 * <pre>
 * Forma de uso:
 * 
 * Cuando el usuario no tiene una clase que por sesion traiga el Usuario del logeado.
 * <fw2:stateTransition transicionAnalizar="ConsultarGeneralTransition.INICIAR_CONSULTA" estadoAnalizar="${estado}" 
 * 	stateTransition="ar.gov.congreso.framework.appcargaponderada.dominio.consulta.ConsultaTransition"
 * 	model="${consulta}">
 * 		
 * ... codigo a ejecutar si el usuario puede iniciar la consulta
 * </fw2:stateTransition>
 * 
 * Cuando el usuario del logeado se obtiene en una clase que implements IUsuarioTransition.
 * <fw2:stateTransition transicionAnalizar="ConsultarGeneralTransition.INICIAR_CONSULTA" estadoAnalizar="${estado}" 
 * 	stateTransition="ar.gov.congreso.framework.appcargaponderada.dominio.consulta.ConsultaTransition"
 * 	model="${consulta}"
 *  usuarioTransition="#{consultaUsuarioTransition}">
 * 		
 * ... codigo a ejecutar
 * </fw2:stateTransition>
 * 
 * 
 * model puede ser cualquier objeto que nos permita discernir si el usuario logeado es quien debe iniciar la consulta.
 * ej. la consulta en la que se trata de iniciar o la consulta responsable o el proyecto ponderado, en el caso
 * de una implementacion para la aplicacion de cargaponderada.
 * </pre>
 * </code>
 *
 */

public class StateTransitionTag extends TagSupport {
  
  private static final long serialVersionUID = 8686609038582584737L;

  /** El tipo de transicion del state transition a analizar */
  private Enum<?> transicionAnalizar;
  
  /** El estado sobre el que se quiere analizar las transiciones posibles */
  private Enum<?> estadoAnalizar;
  
  /**
   * Only used when stateTransitionInstance is null; a fresh instance is created per tag
   * evaluation, so the class needs an accessible no-argument constructor.
   */
  private Class<? extends StateTransition<?, ?, ?>> stateTransition;
  
  /**
   * When set, this instance takes precedence over the stateTransition class and is reused as is.
   */
  private StateTransition<?, ?, ?> stateTransitionInstance;
  
  /** El objeto que permita discernir si el usuario puede o no realizar la transicion */
  private Object model;

  /** El obtenedor del usuario logeado */
  private IUsuarioTransition usuarioTransition;

  public Enum<?> getTransicionAnalizar() {
    return transicionAnalizar;
  }

  public void setTransicionAnalizar(Enum<?> transicionAnalizar) {
    this.transicionAnalizar = transicionAnalizar;
  }

  public Enum<?> getEstadoAnalizar() {
    return estadoAnalizar;
  }

  public void setEstadoAnalizar(Enum<?> estadoAnalizar) {
    this.estadoAnalizar = estadoAnalizar;
  }

  public Class<? extends StateTransition<?, ?, ?>> getStateTransition() {
    return stateTransition;
  }

  public void setStateTransition(Class<? extends StateTransition<?, ?, ?>> stateTransition) {
    this.stateTransition = stateTransition;
  }

  public Object getModel() {
    return model;
  }

  public void setModel(Object model) {
    this.model = model;
  }

  public IUsuarioTransition getUsuarioTransition() {
    return usuarioTransition;
  }
  public void setUsuarioTransition(IUsuarioTransition usuarioTransition) {
    this.usuarioTransition = usuarioTransition;
  }

  public StateTransition<?, ?, ?> getStateTransitionInstance() {
    return stateTransitionInstance;
  }

  public void setStateTransitionInstance(StateTransition<?, ?, ?> stateTransitionInstance) {
    this.stateTransitionInstance = stateTransitionInstance;
  }

  
  /**
   * Tries Class.forName with the caller's loader first, then the thread context loader without
   * initializing the class. If both fail, the second ClassNotFoundException propagates.
   */
  public static Class classForName(String className) throws ClassNotFoundException {

		try {
			// Try the default classloader.
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			// ok
		}

		try {
			// Try the context classloader.
			return Class.forName(className, false, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException cnfe) {
			throw cnfe;
		}

	}
  
  
  /**
   * Genera la logica del tag.
   */
  @Override
  public int doStartTag() throws JspException {
    
    // Decides whether the body is rendered. It is included only if the user check passes and the
    // state transition allows the transition from estadoAnalizar with model; otherwise the body is
    // skipped.
    try {

      // Se debe asignar un stateTransition a partir del cual encontrar las transiciones.
      if (stateTransition == null && stateTransitionInstance == null)
        throw new JspException("StateTransitionTag: Debe asignar stateTransition o stateTransitionInstance");

      // Si el usuario no se indica como atributo del tag, lo aceptamos para las transiciones.
      boolean usuarioPermitido = usuarioTransition == null || usuarioTransition.isUsuarioAllowed(model);

      // The raw type lets isTransitionAllow take the wildcard-typed enums and model without casts.
      @SuppressWarnings("rawtypes")
		StateTransition stateTransitionObject = null;

      if (stateTransitionInstance != null) {
    	  
    	  stateTransitionObject = stateTransitionInstance;
    	  
      } else {
    	  // Throws InstantiationException or IllegalAccessException when the class is abstract or
    	  // lacks an accessible no-argument constructor. Both are turned into a JspException
    	  // below.
    	  stateTransitionObject = stateTransition.newInstance();
      }
      
      // The user check is evaluated before the transition check, so isUsuarioAllowed is called
      // even when the transition would be rejected.
      if (usuarioPermitido && stateTransitionObject.isTransitionAllow(estadoAnalizar, model, transicionAnalizar))
      {
        return EVAL_BODY_INCLUDE;
      }

    } catch (InstantiationException e) { 
    	e.printStackTrace();
    	throw new JspException("StateTransitionTag: La clase stateTransition no pudo ser inicializada. (InstantiationException)");
    }
    catch (IllegalAccessException e)   { 
    	e.printStackTrace();
    	throw new JspException("StateTransitionTag: La clase stateTransition no pudo ser inicializada. (IllegalAccessException)");
    }
    catch (CException e) { 
      e.printStackTrace();
      throw new JspException("StateTransitionTag: No se pudo evaluar si la transición era permitida.\n" + e);
    }

    return SKIP_BODY;
  }
  
}
