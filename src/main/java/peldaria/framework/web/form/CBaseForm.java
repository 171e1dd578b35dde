package peldaria.framework.web.form;

import org.apache.struts.action.ActionForm;

/**
 * Base for every form here; subclasses must implement clear() to reset their own state.
 */
public abstract class CBaseForm extends ActionForm {

	private static final long serialVersionUID = -998181448136323399L;
	private String btnSubmit;
	private String input;
	/**
	 * Only stored and exposed here; nothing in this class reads the flag.
	 */
	private boolean isPropertyMappedActive;

	public boolean isPropertyMappedActive() {
		return isPropertyMappedActive;
	}

	public void setPropertyMappedActive(boolean isPropertyMappedActive) {
		this.isPropertyMappedActive = isPropertyMappedActive;
	}

	/**
	 * @param btnSubmit
	 *            the btnSubmit to set
	 */
	public void setBtnSubmit(String btnSubmit) {
		this.btnSubmit = btnSubmit;
	}

	/**
	 * @return the btnSubmit
	 */
	public String getBtnSubmit() {
		return btnSubmit;
	}

	/**
	 * @return the input
	 */
	public String getInput() {
		return input;
	}

	/**
	 * @param input
	 *            the input to set
	 */
	public void setInput(String input) {
		this.input = input;
	}

	public abstract void clear();
}
