/*
 * Option bean for combo tests, whose annotated getters mark which property is the option's value
 * and which its label.
 */
package util.combo.model;

import peldaria.framework.util.combo.ASeleccionableLabel;
import peldaria.framework.util.combo.ASeleccionableValue;

public class Test1 {

	private String value;
	private String label;

	public Test1() {
	}

	public Test1(String value, String label) {
		this.value = value;
		this.label = label;
	}

	@ASeleccionableValue
	public String getValue() {
		return value;
	}

	@ASeleccionableLabel
	public String getLabel() {
		return label;
	}
}
