package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para los campos de <b>Entero</b>.
 * El validador de format se activa cuando los digitos ingresados no correspondan a un numero.<br>
 * Solo pueden ser numeros positivos.
 */
public class CNumeroFormatValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessageFormat = "errors.numberFormatInteger";
	
	public CNumeroFormatValidator(String numero, String label) {
		super(numero, label);			
	}
	
	public CNumeroFormatValidator(String numero, String label, CValidatorDecorator<String> validator) {
		super(numero, label, validator);			
	}	
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// isNumeric accepts only digits, so "-5", "+5" and "1.5" all add an error. An empty value
		// is skipped.
		if(isComplete() && !StringUtils.isNumeric(firstData)) {
			String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
			validator.addError(appResourceMessageFormat, mensaje, true);
		}
	}	
	
	@Override
	protected boolean isComplete() {
		if(StringUtils.isNotEmpty(getFirstData())){
			return true;
		}
		return false;
	}
}
