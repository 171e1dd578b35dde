package peldaria.framework.validator.decorator;

import peldaria.framework.util.mail.CEmail;
import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para los campos de <b>Email</b>.
 * El validador de format se activa cuando el format de la dirección de correo es incorrecta.
 */
public class CEmailFormatValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessageFormat = "errors.email";
	
	public CEmailFormatValidator(String firstData, String label, CValidatorDecorator<String> validator) {
		super(firstData, label, validator);			
	}

	public CEmailFormatValidator(String firstData, String label) {
		super(firstData, label);			
	}
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// An empty address is skipped here, so the field may be left blank.
		if(StringUtils.isNotEmpty(getFirstData()) && !CEmail.validaEmail(getFirstData())) {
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
