package peldaria.framework.validator.tipoField;

/**
 * Posibles valores de los Tipos de Campo para el módulo Validador 
 * (framework.validator.*).
 *
 */
public enum TipoField{
	
	/**
	 * The validator takes these constants as the kinds of field it knows; adding one means adding
	 * its handling there as well.
	 */
	TEXTO,
	NUMERICO,
	CUIT,
	COMBO,
	FECHA,
	PERIODO,
	IMPORTE,
	IMPORTE_CERO,
	EMAIL,
	COMBO_MULTIPLE, 
	ANIO
	
	
}
