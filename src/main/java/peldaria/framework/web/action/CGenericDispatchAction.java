package peldaria.framework.web.action;

import peldaria.framework.error.CException;
import peldaria.framework.error.CVersionException;
import peldaria.framework.web.form.CBaseActionForm;
import peldaria.framework.web.mapping.IMapper;
import peldaria.framework.web.strategy.IActionStrategy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Dispatch base with fixed flows (ini, registrar, modificar, eliminar, grabar, volver, limpiar,
 * salir, buscar); subclasses supply the data steps, the strategy and the mapper.
 */
public abstract class CGenericDispatchAction extends CBaseDispatchAction {

	/**
	 * Set by ini through cargarEstrategia; until then every step that calls setearAccion or
	 * doReload fails with a CException.
	 */
	protected IActionStrategy estrategia;
	/**
	 * Indica el mapper con el que cuenta el dispatch action.
	 * Éste atributo es seteado por el método cargarMapper.
	 */
	protected IMapper mapper;
	/**
	 * Indica si la acción que se debe ejecutar es una acción de eliminar.
	 */
	protected boolean actionEliminar;

	/**
	 * Devuelve el valor del atributo actionEliminar.
	 *
	 * @return el valor del atributo actionEliminar.
	 */
	public boolean isActionEliminar() {
		return actionEliminar;
	}

	/**
	 * Permite cambiar el mapper de la clase CGenericDispatchAction.
	 *
	 * @param mapper seteado al atributo mapper.
	 */
	public void setMapper(IMapper mapper) {
		this.mapper = mapper;
	}

	/**
	 * Define el mapper que se deberá utilizar.
	 * Su implementación permitirá definir el
	 * alcance del mismo (Dependiente de Session o Request?).
	 * Éste mapper puede ser seteado desde el método cargarMapper
	 * o se puede utilizar el método setMapper desde la clase hija en la ejecución de una sentencia.
	 * Por ej. Si se quisiera cambiar el mapper para la acción que se esta ejecutando, debería utilizar el
	 * método setMapper desde su implementación de cargarEstrategia.
	 *
	 */
	protected abstract IMapper cargarMapper();

	/**
	 * Turns a missing strategy into a CException with code 1, which the dispatch handler sends to
	 * error_fatal.
	 */
	private void validarEstrategia() throws CException {
		if( this.estrategia == null ) {
			throw new CException(
				1,
				new Exception("Estrategia nula. Debe cargar una estrategia. Ver documentación CGenericDispatchAction")
			);
		}
	}

	/**
	 * Setea la nueva acción luego de ejecutar una. Hay que tener presente cual es la acción actual
	 * y cual la que se ejecuto (Request).
	 *
	 * @param form
	 * @param request
	 * @throws CException
	 */
	protected void setearAccion( CBaseActionForm form, HttpServletRequest request ) throws CException  {
		this.validarEstrategia();
		this.estrategia.setProximaAccion(form, request);
	}

	private void doReload( CBaseActionForm form, HttpServletRequest request, HttpServletResponse response ) throws CException {
		this.validarEstrategia();
		this.estrategia.reload(form, request, response);
	}

	/**
	 * Sirve para cargar la estrategia que se utilizará para ir reseteando las acciones
	 * del usuario.
	 */
	protected abstract IActionStrategy cargarEstrategia();

	/**
	 * Método que inicia el flujho "normal" para un dispatch action.
	 * Delega los datos específicos para cada logica de negocio al método {@link #initData(ActionMapping, CBaseActionForm, HttpServletRequest, HttpServletResponse)}
	 * Al llamado de éste método se setea lo correspondiente al atributo session
	 * del request.
	 */
	public final ActionForward ini( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {

		CBaseActionForm form = (CBaseActionForm)aForm;

		form.clear();

		// The strategy must be loaded before setearAccion, which needs it, and before the mapper.
		estrategia = this.cargarEstrategia();

		this.setearAccion(form, request);

		// The mapper is only assigned here or through setMapper; flows run before ini fail with a
		// NullPointerException at mapper.formulario, which also ends in error_fatal.
		mapper = this.cargarMapper();

		// Kept on the instance and read by grabar to choose between saving and deleting.
		actionEliminar = this.getActionEliminar();

		setInput( request, form );
		
		initData( am, form, request, hsr );
		
		return this.mapper.formulario( am, request);
	}

	/**
	 * Indica si el accion es de eliminación.
	 */
	protected abstract boolean getActionEliminar();

	/**
	 * Command Pattern al llamado de este método se setea lo correspondiente al atributo session
	 * del request.
	 */
	protected abstract void initData( ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException;

	/**
	 * Implencia la validación de negocios
	 * @param form
	 * @throws CException
	 */
	protected abstract boolean validar ( CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException;

	/**
	 * Command Pattern, implencia la persistencia local de datos en memoria y/o
	 * la invocacion a un servicio transaccional remoto para persistir remotamente
	 * Al llamado de éste método se setea lo correspondiente al atributo session
	 * del request.
	 * @param form
	 * @throws CException
	 */
	protected abstract void registrarData(CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr) throws CException ;
	
	/**
	 * Método que inicia el flujho "normal" ( no inicialización único ) para un dispatch action.
	 * Devolviendo el mapeo correspondiente.
	 */
	public final ActionForward registrar( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {

		CBaseActionForm form = (CBaseActionForm)aForm;

		if ( this.validar( form, request, hsr ) )
		{
			// The token is saved only after validation passes, so the grabar that follows accepts
			// just one submission of this form.
			saveToken( request );
			this.setearAccion(form, request);
			this.registrarData( form, request, hsr );
			//Vuelve a la página inicial...  luego de registrar
		}
		else
		{
			//Se manda al mismo lugar desde donde se realizaron los cambios con los mensajes de error
			this.doReload( form, request, hsr );
		}
		
		// Both valid and invalid submissions return to the form; the invalid one has been reloaded
		// by the strategy first.
		return this.mapper.formulario( am, request);
	}

	/**
	 * Implementa el soporte para modificacion de datos
	 * Al llamado de éste método se setea lo correspondiente al atributo session
	 * del request.
	 * @param am
	 * @param form
	 * @throws CException
	 */
	protected abstract void modificarData ( ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException ;

	public final ActionForward modificar ( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {

		CBaseActionForm form = (CBaseActionForm)aForm;

		this.setearAccion(form, request);
		
		modificarData( am, form, request, hsr );
		return this.mapper.modificar( am, request);
	}

	/**
	 * Command Pattern, implencia la persistencia local de datos en memoria y/o
	 * la invocacion a un servicio transaccional remoto para persistir remotamente
	 * Al llamado de éste método se setea lo correspondiente al atributo session
	 * del request.
	 * @param am
	 * @param form
	 * @throws CException
	 * @throws CVersionException 
	 */
	protected abstract void eliminarData( ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException, CVersionException;

	public final ActionForward eliminar ( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException, CVersionException {
		CBaseActionForm form = (CBaseActionForm)aForm;

		this.setearAccion(form, request);
		this.eliminarData( am, form, request, hsr );
		return this.mapper.eliminar( am, request);

	}

	/**
	 * Command Pattern, implencia la persistencia local de datos en memoria y/o
	 * la invocacion a un servicio transaccional remoto para persistir remotamente
	 * Al llamado de éste método se setea lo correspondiente al atributo session
	 * del request.
	 * @param am
	 * @param form
	 * @throws CException
	 * @throws CVersionException 
	 */
	protected abstract void grabarData( ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException, CVersionException;

	public final ActionForward grabar ( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {
		
		CBaseActionForm form = (CBaseActionForm)aForm;

		// isTokenValid with true also resets the token, so a repeated submission falls into the
		// reload branch instead of saving twice.
		if ( this.isTokenValid( request, true ) )
		{
			this.setearAccion(form, request);

			// actionEliminar is taken from the last ini call, so the same grabar either saves or
			// deletes depending on that value.
			if (!this.isActionEliminar())
			{
				try {
					this.grabarData( am, form, request, hsr );
				
				} catch (CVersionException e) {
					//imprime el mensaje de que otro usuario ya efectuo un cambio
					ActionErrors ae = new ActionErrors();
					ae.add(
						"", 
						new ActionMessage("errors.dynamic", "No se pudo realizar la operación ya que otro usuario operó anteriormente. Vuelva a intentarlo.")
					);
					saveErrors( request, ae );

					return this.mapper.formulario( am, request);
				}
			}
			else
			{
				try {
					this.eliminarData( am, form, request, hsr );
				} catch (CVersionException e) {
					//imprime el mensaje de que otro usuario ya efectuo un cambio
					ActionErrors ae = new ActionErrors();
					ae.add(
						"", 
						new ActionMessage("errors.dynamic", "No se pudo realizar la operación ya que otro usuario operó anteriormente. Vuelva a intentarlo.")
					);
					saveErrors( request, ae );

					return this.mapper.formulario( am, request);
				}
			}
		}
		else
		{
			//Se manda al mismo lugar desde donde se realizaron los cambios
			this.doReload( form, request, hsr );
		}
		// Reached both after a successful save or delete and after an invalid token reload.
		return mapper.grabar( am, request);
	}

	/**
	 * Volver
	 */
	public final ActionForward volver(ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse hsr) throws CException {
		
		CBaseActionForm form = (CBaseActionForm)af;

		this.setearAccion(form, request);
		return this.resolveFoward(request, form, am );
	}

	protected abstract ActionForward resolveFoward( HttpServletRequest request, CBaseActionForm form, ActionMapping mapping ) throws CException;

	/**
	 * Implementa la limpieza de los datos del formulario.
	 * @param mapping
	 * @throws CException
	 */
	protected abstract void limpiarData( HttpServletRequest request, CBaseActionForm form, ActionMapping mapping ) throws CException ;

	/**
	 * Método que realiza el flujo "normal" para la limpieza de los datos de acción
	 * @throws CException
	 */
	public final ActionForward limpiar( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {
		
		CBaseActionForm form = (CBaseActionForm)aForm;

		// The data are cleared before the reload so the strategy rebuilds the form from the
		// cleared state.
		this.limpiarData( request, form, am );
		this.doReload( form, request, hsr );
		return this.mapper.formulario( am, request);
	}

	/**
	 * 
	 * Ejecuta operaciones de negocio antes de salir de la acción.
	 * Implementa la salida del caso de incorporación/modificación.
	 */
	protected abstract void salirForm( ActionMapping mapping, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException ;

	/**
	 * Implementa la salida del formulario.
	 * @param am
	 * @throws CException
	 */
	public final ActionForward salir( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {
		
		CBaseActionForm form = (CBaseActionForm)aForm;

		this.salirForm( am, form, request, hsr );

		return this.mapper.salir( am, request);
	}

	/**
	 * Implencia busqueda
	 * @param am
	 * @param form
	 * @throws CException
	 */
	protected abstract void buscarData( ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr ) throws CException ;

	/**
	 * Ejecuta la búsqueda y vuelve al formulario.
	 */
	public final ActionForward buscar( ActionMapping am, ActionForm aForm, HttpServletRequest request, HttpServletResponse hsr ) throws CException {
		
		CBaseActionForm form = (CBaseActionForm)aForm;

		this.setearAccion(form, request);
		this.buscarData( am, form, request, hsr );
		return this.mapper.formulario( am, request);
	}

	/**
	 * Setea el atributo input del form
	 * @param request
	 * @param form
	 */
	protected final void setInput( HttpServletRequest request, CBaseActionForm form )
	{
		if ( StringUtils.isNotEmpty( (String)request.getAttribute( "input" ) ) )
			form.setInput((String)request.getAttribute( "input" ) );
	}
}
