/*
 * Declares seven request handlers, each taking an ActionMapping and the request and returning the
 * ActionForward to follow, or failing with CException.
 */
package peldaria.framework.web.mapping;

import peldaria.framework.error.CException;
import peldaria.framework.web.form.CBaseActionForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public interface IMapper {

	ActionForward salir(ActionMapping mapping, HttpServletRequest request) throws CException;

	ActionForward formulario(ActionMapping mapping, HttpServletRequest request) throws CException;

	ActionForward grabar(ActionMapping mapping, HttpServletRequest request) throws CException;

	ActionForward modificar(ActionMapping mapping, HttpServletRequest request) throws CException;

	ActionForward eliminar(ActionMapping mapping, HttpServletRequest request) throws CException;

	ActionForward detalle(ActionMapping mapping, HttpServletRequest request) throws CException;

	ActionForward ingresarNuevo(ActionMapping mapping, HttpServletRequest request) throws CException;

	/**
	 * The form is not passed to the handlers, so an implementation has to keep the form given here
	 * as state between calls.
	 */
	void setForm(CBaseActionForm form);
}
