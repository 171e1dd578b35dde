package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para el campo de <b>Cuit</b>.
 * El validador required se activa cuando alguna de las partes del cuit no se ingreso.
 * Ej<br>
 * El cuit debe ser el formato <b>prefijo-número-sufijo</b>
 */
public class CCuitRequiredValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessage = "errors.required";
	protected String secondData;
	protected String thirdData;
	
	public CCuitRequiredValidator(String prefijo, String numero, String sufijo, String label, CValidatorDecorator<String> validator) {
		super(prefijo, label, validator);			
		secondData = numero;
		thirdData = sufijo;
	}

	public CCuitRequiredValidator(String prefijo, String numero, String sufijo, String label) {
		super(prefijo, label);	
		secondData = numero;
		thirdData = sufijo;
	}

	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// A single error is added however many of the three parts are missing.
		if(!isComplete()) {
			String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
			validator.addError(appResourceMessage, mensaje, true);
		}
	}
	
	@Override
	protected boolean isComplete() {
		// All three parts must be non-null and non-empty.
		if(StringUtils.isNotEmpty(firstData) && StringUtils.isNotEmpty(secondData) && StringUtils.isNotEmpty(thirdData)){
			return true;
		}
		return false;
	}
	
}
