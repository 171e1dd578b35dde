/*
 * Reports one required-field error, with the HTML-escaped label, when either end of a date period
 * is the empty string.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;

public class CPeriodoRequiredValidator extends CValidatorDecorator<String> {
	protected static final String appResourceMessage = "errors.required";
	private String fechaHasta;
	
	public CPeriodoRequiredValidator( String fechaDesde, String fechaHasta, String label ) {
		super( fechaDesde, label );
		this.fechaHasta = fechaHasta;
	}
	
	public CPeriodoRequiredValidator( String fechaDesde, String fechaHasta,
			                          String label, CValidatorDecorator<String> validator ) {
		super( fechaDesde, label, validator );
		this.fechaHasta = fechaHasta;
	}

    /**
     * Only an exact empty string counts as missing. A null or whitespace value is not equal to "",
     * so it passes as present.
     */
    protected boolean isComplete() {
    	if( !"".equals( this.firstData ) && !"".equals( this.fechaHasta ) )
    		return true;
    	else
    		return false;
    }
    
    protected void ejecutarValidacion( CValidator validator ){
    	if( !this.isComplete() )
			validator.addError( appResourceMessage, new String[]{ StringEscapeUtils.escapeHtml( this.label ) }, true );
   }
}
