/*
 * Reports a required-field error, with the HTML-escaped label, when a single text value is
 * missing.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class CTextoRequiredValidator extends CValidatorDecorator<String> {
	
	protected static final String appResourceMessage = "errors.required";
	
	public CTextoRequiredValidator( String texto, String label, CValidatorDecorator<String> validator ) {
		super( texto, label, validator );
	}  
	
	public CTextoRequiredValidator( String texto, String label ) {
		super( texto, label );
	}

    /**
     * StringUtils.isNotEmpty is false for null and for "", so both count as missing. A value of
     * only spaces counts as present.
     */
    protected boolean isComplete() {
    	if ( StringUtils.isNotEmpty( getFirstData() ) )
    		return true;
    	else
    		return false;
    }
    
    protected void ejecutarValidacion( CValidator validator ){
    	if( !this.isComplete() )
			validator.addError( appResourceMessage, new String[]{ StringEscapeUtils.escapeHtml( this.label ) }, true );
   }
}
