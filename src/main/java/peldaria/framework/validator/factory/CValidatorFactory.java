/*
 * Builds the validator chain for one annotated form field from its type, its required flag and the
 * raw strings to check. darValidator picks a builder by field.tipo(). Each builder reads its
 * values by position from camposAValidar. For a required field, the builder wraps the format check
 * inside the required check, so the required check runs first. Builders may return null, which
 * darValidator replaces with a CDummyValidator, so darValidator never returns null.
 */
package peldaria.framework.validator.factory;

import peldaria.framework.validator.annotation.AField;
import peldaria.framework.validator.decorator.CAnioFormatValidator;
import peldaria.framework.validator.decorator.CComboRequiredValidator;
import peldaria.framework.validator.decorator.CCuitFormatValidator;
import peldaria.framework.validator.decorator.CCuitRequiredValidator;
import peldaria.framework.validator.decorator.CDummyValidator;
import peldaria.framework.validator.decorator.CEmailFormatValidator;
import peldaria.framework.validator.decorator.CFechaFormatValidator;
import peldaria.framework.validator.decorator.CFechaRequiredValidator;
import peldaria.framework.validator.decorator.CImporteCeroFormatValidator;
import peldaria.framework.validator.decorator.CImporteFormatValidator;
import peldaria.framework.validator.decorator.CNumeroFormatValidator;
import peldaria.framework.validator.decorator.CPeriodoFormatValidator;
import peldaria.framework.validator.decorator.CPeriodoRequiredValidator;
import peldaria.framework.validator.decorator.CTextoRequiredValidator;
import peldaria.framework.validator.decorator.IValidable;
import peldaria.framework.validator.tipoField.TipoField;

import java.util.ArrayList;

public class CValidatorFactory {

	/**
	 * The tipo() comparisons use compareTo == 0 and stop at the first match. A type outside the
	 * listed ones leaves validador null. Example: a required NUMERICO field with ["12a"] yields
	 * CTextoRequiredValidator("12a") around CNumeroFormatValidator("12a"). The first passes
	 * because the text is not empty, and the second then checks its format.
	 */
	public final IValidable darValidator(AField field, String strLabel,	ArrayList<String> camposAValidar) {
		IValidable validador = null;

		if ( field.tipo().compareTo( TipoField.COMBO ) == 0)
			validador = darComboFactory( field, strLabel, camposAValidar ); 
		else if( field.tipo().compareTo( TipoField.CUIT ) == 0 )
			validador = darCuitFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.FECHA ) == 0 )
			validador = darFechaFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.IMPORTE ) == 0 )
			validador = darImporteFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.IMPORTE_CERO ) == 0 )
			validador = darImporteCeroFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.NUMERICO ) == 0 )
			validador = darNumeroFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.TEXTO ) == 0 )
			validador = darTextoFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.EMAIL ) == 0 )
			validador = darMailFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.PERIODO ) == 0 )
			validador = darPeriodoFactory( field, strLabel, camposAValidar );
		else if( field.tipo().compareTo( TipoField.ANIO ) == 0 )
			validador = darAnioFactory( field, strLabel, camposAValidar );
		
		// The hook sees the chain before the null check, so it may receive null. Java passes the
		// reference by value, so the hook cannot replace the chain that is returned.
		darEspecialFactory( validador, field, strLabel, camposAValidar );
		
		if(validador == null)
			validador = new CDummyValidator();
		
		return validador;
	}

	private IValidable darImporteCeroFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		IValidable validador = null;
		// get(0) throws IndexOutOfBoundsException when the list is empty. The same holds for every
		// builder that reads by index.
		String valor = camposAValidar.get(0);
		
		if ( field.required() )
			validador = new CTextoRequiredValidator( valor, strLabel, 
					                                 new CImporteCeroFormatValidator( valor, strLabel ) );
    	else
    		validador = new CImporteCeroFormatValidator( valor, strLabel );
		
		return validador;
	}

	/**
	 * Empty hook, protected so a subclass can override it to add checks for particular fields. It
	 * returns nothing, so it can only act through the objects passed in.
	 */
	protected void darEspecialFactory( IValidable validador, AField field,
			String strLabel, ArrayList<String> camposAValidar){
		//Para casos especiales
	}
	
	private IValidable darMailFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		IValidable validador = null;
		String valor = camposAValidar.get(0);
		
		if ( field.required() )
			validador = new CTextoRequiredValidator( valor, strLabel,
													 new CEmailFormatValidator( valor, strLabel ) );
    	else
    		validador = new CEmailFormatValidator( valor, strLabel );
		
		return validador;
	}

	private IValidable darTextoFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		IValidable validador = null;
		String valor = camposAValidar.get(0);
		
		// Text has no format check, so an optional text field gets no validator here and ends up
		// as a CDummyValidator.
		if ( field.required() )
			validador = new CTextoRequiredValidator( valor, strLabel );

		return validador;
	}

	private IValidable darNumeroFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		
		IValidable validador = null;
		String valor = camposAValidar.get(0);
		
		if ( field.required() )
			validador = new CTextoRequiredValidator( valor, strLabel, 
                                                          new CNumeroFormatValidator( valor, strLabel ) );
    	else
    		validador = new CNumeroFormatValidator( valor, strLabel );
		
		return validador;
	}

	private IValidable darImporteFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		
		IValidable validador = null;
		String valor = camposAValidar.get(0);
		
		if ( field.required() )
			validador = new CTextoRequiredValidator( valor, strLabel, 
					                                 new CImporteFormatValidator( valor, strLabel ) );
    	else
    		validador = new CImporteFormatValidator( valor, strLabel );
		
		return validador;
	}
	
	private IValidable darFechaFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		IValidable validador = null;
		String strDia;
		String strMes;
		String strAnio;
		
		// Three entries mean day, month and year arrive as separate fields. One entry means a
		// whole date string.
		if ( camposAValidar.size() == 3 ){//El campo viene dividido
			strDia = camposAValidar.get(0);
			strMes = camposAValidar.get(1);
			strAnio = camposAValidar.get(2);

			if ( field.required() )
				validador = new CFechaRequiredValidator( strDia, strMes, strAnio, strLabel,
					                                     new CFechaFormatValidator( strDia, strMes, strAnio, strLabel ) );
			else
		    	validador = new CFechaFormatValidator( strDia, strMes, strAnio, strLabel );
			
		} else if( camposAValidar.size() == 1 ) {
			String strFecha = camposAValidar.get(0);

			if (field.required())
				validador = new CFechaRequiredValidator( strFecha, strLabel, 
													     new CFechaFormatValidator( strFecha, strLabel ) );
			else
				validador = new CFechaFormatValidator( strFecha, strLabel );
		}
		// Any other list size leaves validador null, so the field gets a CDummyValidator.
		return validador;
	}

	private IValidable darPeriodoFactory( AField field, String strLabel, ArrayList<String> camposAValidar ) {
		// Index 0 is the from date and index 1 the to date. A list shorter than two throws
		// IndexOutOfBoundsException.
		String fechaDesde =  camposAValidar.get(0);
		String fechaHasta =  camposAValidar.get(1);
		IValidable validador = null;

		// A required period checks that both dates are present before CPeriodoFormatValidator
		// checks their format and order.
		if ( field.required() )
			validador = new CPeriodoRequiredValidator( fechaDesde, fechaHasta, strLabel, 
													   new CPeriodoFormatValidator( fechaDesde, fechaHasta, strLabel ) );
    	else
    		validador = new CPeriodoFormatValidator( fechaDesde, fechaHasta, strLabel );
		
		return validador;
	}
	
	private IValidable darCuitFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		IValidable validador = null;
		// The CUIT arrives in three parts, read as prefix, number and suffix from indexes 0 to 2.
		String prefijo = camposAValidar.get(0);
		String numero  = camposAValidar.get(1);
		String sufijo  = camposAValidar.get(2);
		
		if ( field.required() )
			validador = new CCuitRequiredValidator( prefijo, numero, sufijo, strLabel, 
													 new CCuitFormatValidator( prefijo, numero, sufijo, strLabel ) );
    	else
    		validador = new CCuitFormatValidator( prefijo, numero, sufijo, strLabel );
		
		return validador;
	}

	private IValidable darComboFactory( AField field, String strLabel,
			ArrayList<String> camposAValidar ) {
		
		IValidable validador = null;
		
		// The value is read only for a required combo. An optional combo therefore accepts any
		// list, even an empty one, and gets a CDummyValidator.
		if ( field.required() ){
			String strCampo = camposAValidar.get(0);
			validador = new CComboRequiredValidator( strCampo, strLabel );
		}
		return validador;
	}
	
	private IValidable darAnioFactory(AField field, String strLabel,
			ArrayList<String> camposAValidar) {
		
		IValidable validador = null;
		String anio = camposAValidar.get(0);
		
		// The year chain has up to three levels that run in this order through validar: required
		// (if set), then numeric format, then the year check itself.
		if ( field.required() )
			validador = new CTextoRequiredValidator( anio, strLabel,
					                                 new CNumeroFormatValidator( anio, strLabel, 
					                                                             new CAnioFormatValidator( anio, strLabel ) ) );
		else
			validador = new CNumeroFormatValidator( anio, strLabel, 
                                                    new CAnioFormatValidator( anio, strLabel ) );
		
		return validador;
	}
			
}
