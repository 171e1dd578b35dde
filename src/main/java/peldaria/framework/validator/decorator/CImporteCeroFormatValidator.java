package peldaria.framework.validator.decorator;

import peldaria.framework.util.importe.CImporte;
import peldaria.framework.validator.CValidator;

import java.math.BigDecimal;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para los campos de <b>Importes</b>.
 * El validador de format se activa cuando el importe es incorrecto.<br>
 * El importe debe tener 9 digitos antes del punto decimal y 2 dìgitos después del punto decimal.<br>
 * El importe debe ser mayor o igual a 0.00.
 */
public class CImporteCeroFormatValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessageFormat = "errors.importeFormatDigit";
	
	public CImporteCeroFormatValidator(String importe, String label) {
		super(importe, label);			
	}
	
	public CImporteCeroFormatValidator(String importe, String label, CValidatorDecorator<String> validator) {
		super(importe, label, validator);			
	}	
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		if(isComplete()) {
			if(!CImporte.isImporte(firstData)) {					
				// The message shows the allowed whole and decimal digit counts.
				String [] mensaje = {StringEscapeUtils.escapeHtml(label), String.valueOf(CImporte.CANT_ENTEROS), String.valueOf(CImporte.CANT_DECIMALES)};
				validator.addError(appResourceMessageFormat, mensaje, true);
			}else{
				// Zero is compared by value with compareTo, so 0 and 0.00 count as equal.
				BigDecimal cero = new BigDecimal(0);
				BigDecimal valorFirstData = CImporte.toBigDecimal(firstData);
				// Only values below zero fail, so 0.00 is accepted. Negative values use the
				// errors.dynamic key with a text built here.
				if (cero.compareTo( valorFirstData)>0){
					String [] mensaje = {StringEscapeUtils.escapeHtml(label)+" debe ser mayor o igual a 0.00."};
					validator.addError("errors.dynamic", mensaje, true);
				}
			}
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
