/*
 * Test1 subclass whose combo label comes from the annotated getLabel2, while the label it hands to
 * Test1 is empty.
 */
package util.combo.model;

import peldaria.framework.util.combo.ASeleccionableLabel;

public class Test2 extends Test1{

	private String label2;
	
	public Test2() {
		super();
	}

	public Test2(String value, String label2) {
		super(value,"");
		this.label2 = label2;
	}

	@ASeleccionableLabel
	public String getLabel2() {
		return label2;
	}
	
	public void setLabel2(String label2) {
		this.label2 = label2;
	}
	
}
