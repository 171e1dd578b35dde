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
 * El importe debe ser mayor a 0.00.
 */
public class CImporteFormatValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessageFormat = "errors.importeFormatDigit";
	
	public CImporteFormatValidator(String importe, String label) {
		super(importe, label);			
	}
	
	public CImporteFormatValidator(String importe, String label, CValidatorDecorator<String> validator) {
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
				BigDecimal cero = new BigDecimal(0);
				BigDecimal valorFirstData = CImporte.toBigDecimal(firstData);
				// Zero fails too (>= 0), unlike CImporteCeroFormatValidator. For example, "0.00"
				// adds an error here.
				if (cero.compareTo( valorFirstData)>=0){
					String [] mensaje = {StringEscapeUtils.escapeHtml(label)+" debe ser mayor a 0.00."};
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
