package peldaria.framework.validator.decorator;

import peldaria.framework.util.fecha.CFecha;
import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador Decorator para el campo de <b>Año</b>.
 * El validador de format se activa cuando la cantidad de digitos para ese campo no es cuatro.
 */
public class CAnioFormatValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessageFormat = "errors.anioFormat";
	
	public CAnioFormatValidator(String firstData, String label, CValidatorDecorator<String> validator) {
		super(firstData, label, validator);			
	}

	public CAnioFormatValidator(String firstData, String label) {
		super(firstData, label);			
	}
	
	@Override
	protected boolean isComplete() {
		// Only a non-null, non-empty year counts as entered.
		if(StringUtils.isNotEmpty(getFirstData())){
			return true;
		}
		return false;
	}
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// An empty year adds no error here. Missing input is left to a required validator.
		if(isComplete() && !CFecha.isAnioCuatroDigitosValido(firstData)) {
			// The label is HTML-escaped because it is put into a message shown on a page.
			String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
			validator.addError(appResourceMessageFormat, mensaje, true);
		}
	}
	
}
