package peldaria.framework.web;

import java.io.Serializable;

/**
 * One option of a combo: the text shown and the value sent.
 */
public class COptionCombo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;
	private String value;

	/**
	 * Both fields are fixed here; there are no setters.
	 */
	public COptionCombo(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
