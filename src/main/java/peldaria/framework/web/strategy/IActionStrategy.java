/*
 * Pluggable step that sets a form's next action from the request and reloads data, with the
 * response also available.
 */
package peldaria.framework.web.strategy;

import peldaria.framework.web.form.CBaseActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IActionStrategy {
	public void setProximaAccion(CBaseActionForm baseForm, HttpServletRequest request);

	public void reload(CBaseActionForm baseForm, HttpServletRequest request, HttpServletResponse response);
}
