/*
 * Checks that a date is well formed and exists, given either as day, month and year strings or as
 * one dd-MM-yyyy string. ejecutarValidacion acts only when isComplete holds, then takes the path
 * chosen by soloFecha. A wrong shape adds errors.formatDate, and an impossible date adds
 * errors.date; each message uses the HTML-escaped label.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.util.UFecha;
import peldaria.framework.util.fecha.CFecha;
import peldaria.framework.validator.CValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validador decorator para los campos de <b>Fecha</b>.
 * Se puede instanciar de dos formas:<br>
 * &nbsp&nbsp - 3 campos separados en dia-mes-año<br>
 * &nbsp&nbsp - 1 campo con dia-mes-año puestos en un solo<br>
 * El validador de format se activa cuando la fecha ingresada tiene formato incorrecto o es inexistente.
 */
public class CFechaFormatValidator extends CValidatorDecorator<String> {
	
	protected static final String appResourceMessage = "errors.date";
	protected static final String appResourceMessageDateFormat = "errors.formatDate";
	protected String secondData;
	protected String thirdData;
	/**
	 * True when the object is built from a single date string. The three-part constructors set it
	 * false and fill secondData and thirdData, which stay null otherwise.
	 */
	protected boolean soloFecha;
	
	public CFechaFormatValidator(String dia, String mes, String anio, String label, CValidatorDecorator<String> validator) {
		super(dia, label, validator);
		this.secondData = mes;
		this.thirdData = anio;
		this.soloFecha = false;
	}
	
	public CFechaFormatValidator(String dia, String mes, String anio, String label) {
		super(dia, label);
		this.secondData = mes;
		this.thirdData = anio;
		this.soloFecha = false;
	}
	
	public CFechaFormatValidator(String fecha, String label, CValidatorDecorator<String> validator) {
		super(fecha, label, validator);
		this.soloFecha = true;
	}
	
	public CFechaFormatValidator(String fecha, String label) {
		super(fecha, label);
		this.soloFecha = true;
	}
	
	private void validar(CValidator validator, String dia, String mes, String anio) {
		// CFecha.isFechaValida takes year, month, day, the reverse of this method's parameter
		// order.
		if(!CFecha.isFechaValida(anio, mes, dia)) {
			String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
			validator.addError(appResourceMessage, mensaje, true);
		}
	}
	
	@Override
	protected void ejecutarValidacion(CValidator validator) {
		if(isComplete()) {			
			if(this.soloFecha) {
				validar(validator, firstData);
			}
			else {
				validar(validator, firstData, secondData, thirdData);
			}
		}
	}
	
	private void validar(CValidator validator, String fecha){
		String format = "dd-MM-yyyy";
		// Builds a regex from the format: runs of d or M become \d{1,2}, and the y run becomes
		// \d{4}, giving \d{1,2}-\d{1,2}-\d{4}. So "5-3-2020" passes, while "2020-03-05" goes to
		// errors.formatDate.
		String reFormat = Pattern.compile("d+|M+").matcher(Matcher.quoteReplacement(format)).replaceAll("\\\\d{1,2}");
		reFormat = Pattern.compile("y+").matcher(reFormat).replaceAll("\\\\d{4}");		
		Matcher mFecha = Pattern.compile(reFormat).matcher(fecha);	
		if(mFecha.matches()){
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, new Locale("es"));
				// Strict parsing rejects dates that only fit the shape, such as "31-02-2020",
				// instead of rolling them over into March.
				simpleDateFormat.setLenient(false);
				Date utilDate = simpleDateFormat.parse(fecha);
				java.sql.Date date = new java.sql.Date(utilDate.getTime());			
				fecha = date.toString();
			} catch (ParseException e) {				
				// On a parse failure the string is tried as yyyy-MM-dd. If that parses, its parts
				// go through the three-part validar; otherwise errors.date is added. For
				// "31-02-2020" the second parse also fails, because its last field would be day
				// 2020.
				GregorianCalendar cal = new GregorianCalendar();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				sdf.setLenient(false);
				try{
					cal.setTime(new Date(sdf.parse(fecha).getTime()));
					validar(validator,UFecha.dia(fecha),UFecha.mes(fecha),UFecha.anio(fecha));					
				}
				catch(ParseException e2) {
					String [] mensaje = {StringEscapeUtils.escapeHtml(label)};
					validator.addError(appResourceMessage, mensaje, true);
				}				
			}		
		}
		else{
			String[] mensaje={StringEscapeUtils.escapeHtml(label)};
			validator.addError(appResourceMessageDateFormat,mensaje,true);
		}
	}
	
	@Override
	protected boolean isComplete() {
		boolean completa = false;
		if(soloFecha) {
			if(StringUtils.isNotEmpty(firstData)) {
				completa = true;
			}
		}
		else{
			// Three-part mode is complete when CFecha.isFechaCompleta accepts year, month and day;
			// single mode only needs a non-empty string.
			if(CFecha.isFechaCompleta(thirdData, secondData, firstData)) {
				completa = true;
			}
		}
		return completa;		
	}

}
