/*
 * Required check for a date given either as one string or as day, month and year strings, with
 * fechaEntera choosing the mode. It adds errors.required with the HTML-escaped label when the date
 * is missing.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.util.fecha.CFecha;
import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para los campos de <b>Fecha</b>.
 * Se puede instanciar de dos formas:<br>
 * &nbsp&nbsp - 3 campos separados en dia-mes-año<br>
 * &nbsp&nbsp - 1 campo con dia-mes-año puestos en un solo<br>
 * El validador required se activa cuando no se ingreso fecha.
 */
public class CFechaRequiredValidator extends CValidatorDecorator<String> {
	
	protected static final String appResourceMessage = "errors.required";
	protected String secondData;
	protected String thirdData;
	/**
	 * True for the single-string constructors, which leave secondData and thirdData null; false
	 * for the three-part ones.
	 */
	protected boolean fechaEntera;
	
	public CFechaRequiredValidator(String dia, String mes, String anio, String label, CValidatorDecorator<String> validator) {
		super(dia, label, validator);
		this.secondData = mes;
		this.thirdData = anio;
		this.fechaEntera = false;
	}
	
	public CFechaRequiredValidator(String dia, String mes, String anio, String label) {
		super(dia, label);
		this.secondData = mes;
		this.thirdData = anio;
		this.fechaEntera = false;
	}
	
	public CFechaRequiredValidator(String fecha, String label, CValidatorDecorator<String> validator) {
		super(fecha, label, validator);
		this.fechaEntera = true;
	}
	
	public CFechaRequiredValidator(String fecha, String label) {
		super(fecha, label);
		this.fechaEntera = true;
	}
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		// Single mode tests only for null or empty, so any non-empty text, even "abc", passes this
		// check. Three-part mode fails whenever CFecha.isFechaCompleta, given year, month and day,
		// rejects the parts.
		if(fechaEntera) {
			if(StringUtils.isEmpty(firstData)) {
				String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
				validator.addError(appResourceMessage, mensaje, true);
			}
		}
		else {
			if(!CFecha.isFechaCompleta(thirdData, secondData, firstData)){
				String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
				validator.addError(appResourceMessage, mensaje, true);
			}
		}
	}
	
	@Override
	protected boolean isComplete() {
		// Always false; ejecutarValidacion checks emptiness on its own and never calls it.
		return false;
	}
	
}
