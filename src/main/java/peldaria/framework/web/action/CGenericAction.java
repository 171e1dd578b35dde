package peldaria.framework.web.action;

import peldaria.framework.error.CException;
import peldaria.framework.web.form.CBaseActionForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base for single-execute actions; subclasses call init to reset the form before loading their
 * data.
 */
public abstract class CGenericAction extends CBaseAction {

	public CGenericAction() {
		super();
	}

	/**
	 * Inicializa los atributos del formulario
	 *
	 * @param request
	 * @param form
	 * @throws CException 
	 */
	public final void init ( HttpServletRequest request, CBaseActionForm form ) throws CException
	{
		// The order matters: clearing first keeps setInput's value from being wiped, and initData
		// then sees the form already reset.
		form.clear();
		
		setInput( request, form );

		initData( request, form );

		
	}

	/**
	 * Command Pattern al llamado de este método se setea lo correspondiente al atributo session
	 * del request.
	 */
	protected abstract void initData( HttpServletRequest request, CBaseActionForm form ) throws CException;

	/**
	 * Resuelve el forward al que se debe dirigir la acción.
	 */
	protected abstract ActionForward resolveFoward ( HttpServletRequest request, CBaseActionForm form, ActionMapping mapping );

	/**
	 * Setea el atributo input del form
	 * @param request
	 * @param form
	 */
	protected final void setInput( HttpServletRequest request, CBaseActionForm form )
	{
		// The form's input is only replaced when the request carries a non-empty "input"
		// attribute; otherwise the previous value is kept.
		if ( StringUtils.isNotEmpty( (String)request.getAttribute( "input" ) ) )
			form.setInput((String)request.getAttribute( "input" ) );
	}
}
