package peldaria.framework.validator.decorator;

import peldaria.framework.util.cuit.CCuit;
import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para el campo de <b>Cuit</b>.
 * El validador de format se activa cuando alguna parte del cuit no es numérica o el cuit no es válido.
 * Ej<br>
 * El cuit debe ser el formato <b>prefijo-número-sufijo</b>
 */
public class CCuitFormatValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessage = "errors.invalid";
	protected String secondData;
	protected String thirdData;
	
	public CCuitFormatValidator(String prefijo, String numero, String sufijo, String label, CValidatorDecorator<String> validator) {
		super(prefijo, label, validator);			
		secondData = numero;
		thirdData = sufijo;
	}

	public CCuitFormatValidator(String prefijo, String numero, String sufijo, String label) {
		super(prefijo, label);	
		secondData = numero;
		thirdData = sufijo;
	}

	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// An incomplete CUIT adds no error here. Missing parts are left to CCuitRequiredValidator.
		if(isComplete()) {
			// Non-digit input is rejected before CCuit.verificar is called. Both failures report
			// the same "errors.invalid" key.
			if(isNumeric()) {
				if(!CCuit.verificar(firstData, secondData, thirdData)) {
					String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
					validator.addError(appResourceMessage, mensaje, true);
				}
			}
			else {
				String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
				validator.addError(appResourceMessage, mensaje, true);
			}
		}
	}
	
	@Override
	protected boolean isComplete() {
		if(StringUtils.isNotEmpty(firstData) && StringUtils.isNotEmpty(secondData) && StringUtils.isNotEmpty(thirdData)){
			return true;
		}
		return false;
	}
	
	protected boolean isNumeric() {
		// StringUtils.isNumeric accepts digits only, so signs, dashes and spaces all fail.
		if(isComplete() && StringUtils.isNumeric(firstData) && StringUtils.isNumeric(secondData) && StringUtils.isNumeric(thirdData)) {
			return true;
		}
		return false;
	}
	
}
