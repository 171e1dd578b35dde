/*
 * Required check for a combo value. It adds errors.required with the HTML-escaped label when
 * CComboWrapper.isSeleccionado reports that the value is not selected.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.util.combo.CComboWrapper;
import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Validador decorator para los campos <b>Combos</b>.
 * El validador required se activa cuando no se selecciona ningun opcion del combo.
 */
public class CComboRequiredValidator extends CValidatorDecorator<String> {
	
	protected static final String appResourceMessage = "errors.required";
	
	public CComboRequiredValidator(String firstData, String label, CValidatorDecorator<String> validator) {
		super(firstData, label, validator);			
	}

	public CComboRequiredValidator(String firstData, String label) {
		super(firstData, label);			
	}
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// The label is escaped before it becomes the message argument, so any markup in it is
		// shown as text.
		if(!CComboWrapper.isSeleccionado(firstData)) {
			String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
			validator.addError(appResourceMessage, mensaje, true);
		}
	}
	
	@Override
	protected boolean isComplete() {
		// Always false; ejecutarValidacion does not consult it and decides only through
		// isSeleccionado.
		return false;
	}
	
}
