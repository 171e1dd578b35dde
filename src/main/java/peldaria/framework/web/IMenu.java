/*
 * Contract for a menu loader that runs after an action resolves its forward; CBaseDispatchAction
 * calls it through generadorMenu.
 */
package peldaria.framework.web;

import peldaria.framework.error.CException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Interfaz para menu dinamicos desde los action
 *
 */
public interface IMenu {

	public void cargarMenu ( ActionForward af , ActionMapping am, HttpServletRequest request ) throws CException ;
}
