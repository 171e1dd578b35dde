/*
 * Strategy that does nothing on reload and only sets the form's next action to "dummy".
 */
package peldaria.framework.web.strategy;

import peldaria.framework.web.form.CBaseActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CDummyActionStrategy implements IActionStrategy {
	
	@Override
	public void setProximaAccion(CBaseActionForm form,
			HttpServletRequest request) {
		// Overwrites any earlier action whatever the request holds.
		form.setAccion("dummy");
	}

	@Override
	public void reload(CBaseActionForm form, HttpServletRequest request,
			HttpServletResponse response) {}

}
