package peldaria.framework.web.form;

/**
 * Base form that carries an action value; CDummyActionStrategy sets it to "dummy" as the next
 * action.
 */
public abstract class CBaseActionForm extends CBaseForm {

	private static final long serialVersionUID = 49229351590543649L;

	private String accion;

	/**
	 * @param accion
	 *            the accion to set
	 */
	public void setAccion(String accion) {
		this.accion = accion;
	}

	/**
	 * @return the accion
	 */
	public String getAccion() {
		return accion;
	}

}
