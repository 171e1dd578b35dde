/*
 * Checks the format of a from/to date pair and, when both dates parse without error, that the from
 * date does not come after the to date. Each date is checked by a fresh CFechaFormatValidator. All
 * of them write into the same CValidator, and its haveError state decides whether the later steps
 * run.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.error.CException;
import peldaria.framework.util.fecha.CFecha;
import peldaria.framework.validator.CValidator;

import org.apache.commons.lang.StringUtils;

public class CPeriodoFormatValidator extends CValidatorDecorator<String>{

	protected static final String appResourceMessage = "errors.date";
	/**
	 * The to date. The from date is held as firstData by the base class.
	 */
	private String fechaHasta;

	public CPeriodoFormatValidator( String fechaDesde, String fechaHasta, String label ) {
		super( fechaDesde, label );
		this.fechaHasta = fechaHasta;
	}
	
	public CPeriodoFormatValidator( String fechaDesde, String fechaHasta,
			String label, CValidatorDecorator<String> validator ) {
		super( fechaDesde, label, validator );
		this.fechaHasta = fechaHasta;
	}	

	@Override
	protected boolean isComplete() {
		return false;
	}

	@Override
	protected void ejecutarValidacion( CValidator validator ) {
		CFechaFormatValidator fechaFormatValidator 
			= new CFechaFormatValidator( getFirstData(), this.label + " desde" );
		// An empty from date skips its own check. The to date is then checked alone, and only if
		// it is non-empty.
		if( StringUtils.isNotEmpty(getFirstData()) ) {
			fechaFormatValidator.validar(validator);		
			if ( !validator.haveError() && StringUtils.isNotEmpty(this.fechaHasta) ){
				fechaFormatValidator = new CFechaFormatValidator( this.fechaHasta, this.label + " hasta " );
				fechaFormatValidator.validar(validator);
				try {
					// Both dates are turned into SQL dates and compared through their string form.
					// haveError is asked of the shared CValidator, so any error already recorded
					// there skips this comparison.
					if( !validator.haveError() && !CFecha.isPeriodoValido( CFecha.fechaLatinoToSqlDate( getFirstData() ).toString(),
							    	     CFecha.fechaLatinoToSqlDate( this.fechaHasta ).toString() ) ){
			    		validator.addError( "errors.dynamic", new String[] { this.label + " desde" + 
			    						" debe ser menor o igual a " + this.label.toLowerCase() + " hasta" }, true );
					}
				} catch ( CException e ) {
					validator.addError( appResourceMessage, new String[]{ this.label }, true );
					e.printStackTrace();
				}			
			}else{
				// Reached when the from date gave an error or the to date is empty. The to date
				// still goes through its format check.
				fechaFormatValidator = new CFechaFormatValidator( this.fechaHasta, this.label + " hasta " );
				fechaFormatValidator.validar(validator);
			}
		} else {
			if( StringUtils.isNotEmpty(this.fechaHasta) ){
				fechaFormatValidator = new CFechaFormatValidator( this.fechaHasta, this.label + " hasta " );
		    	fechaFormatValidator.validar(validator);		    	
			}
		}
	}
	
	
}
