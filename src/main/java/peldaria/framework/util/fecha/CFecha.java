package peldaria.framework.util.fecha;

import peldaria.framework.error.CException;
import peldaria.framework.util.UFecha;

import java.math.BigInteger;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;

public class CFecha 
{ 
	public final static String ANIO_MINIMO = "1950";

	public static String formatFechaDDMMAAAAConGuion(String date)
	{  
		
		// Expects an input UFecha can split into day, month and year; each part is padded to two
		// digits, giving "DD-MM-YYYY".
		String dia = UFecha.formatDiaMes2Digit(UFecha.dia(date));  
		String mes = UFecha.formatDiaMes2Digit(UFecha.mes(date));
		String anio = UFecha.anio(date);
		
		return dia + "-" + mes + "-" + anio;
		  
	}  
		
	public static String formatFechaDDMMAAAAConGuion(java.sql.Date date)
	{ 
		// java.sql.Date.toString gives "yyyy-mm-dd", the form the String overload parses.
		return formatFechaDDMMAAAAConGuion(date.toString());
	}
	
	// DDMMAA
	public static String formatFechaDDMMAAConGuion(String date)
	{  
		
		String dia = UFecha.formatDiaMes2Digit(UFecha.dia(date));  
		String mes = UFecha.formatDiaMes2Digit(UFecha.mes(date));
		String anio = getShortYear(date);
		
		return dia + "-" + mes + "-" + anio;
		  
	}  
	public static String formatFechaDDMMAAConGuion(java.sql.Date date)
	{ 
		return formatFechaDDMMAAConGuion(date.toString());
	}
	
	public static String americanFormat(String d, String m, String a) {
		// Builds "yyyy-mm-dd" with day and month padded to two digits.
		return a+"-"+UFecha.formatDiaMes2Digit(m)+"-"+UFecha.formatDiaMes2Digit(d);
	}
	
	public static String getShortYear(String date)
	{
		// Keeps everything after the first two characters, so "2007" gives "07".
		return UFecha.anio(date).substring(2);
	}
	
	public static String getShortYear(java.sql.Date date)
	{
		return getShortYear(date.toString());
	}
	/**
	 *<h3>isFechaValida</h3> 
     *Chequea que sea una fecha completa(dia/mes/anio),que contenga solo digitos y 
     *que el anio sea mayor o igual a  CFecha.ANIO_MINIMO.
     *<p>
     *@param anio
     *@param mes 
     *@param dia
     *@return boolean en verdadero si cumple con todas las condiciones para ser 
     *         una fecha *valida
     */
    public static boolean isFechaValida(String anio,String mes,String dia)
    {
    	boolean retorno=false;
    	// The checks short-circuit, so isAnioValido only parses the year once it is known to be
    	// non-empty and all digits.
    	if (isFechaCompleta(anio,mes,dia) && isFechaNumerica(anio,mes,dia) && isAnioValido(anio) &&
    			UFecha.verifica(dia, mes, anio))
    		retorno=true;
    	
   	return retorno;
    	
    }	
    
    /**
	 *<h3>isAnioValido</h3> 
     *Indica si el anio es mayor o igual a    CFecha.ANIO_MINIMO
     *<p>
     *@param anio
     *@return boolean en verdadero si cumple con todas las condiciones para ser 
     *         una fecha valida
     */
    public static boolean isAnioValido(String anio)
    {
     	 
    	// Throws NumberFormatException on a non-numeric or empty year.
    	BigInteger an=new BigInteger(anio);
    	BigInteger anL=new BigInteger(ANIO_MINIMO);
    	if (an.longValue() >= anL.longValue())
    		return true;
    	else
    		return false;
    	
    	
   
    }
    
    /**
	 *<h3>isAnioValido</h3> 
     *Indica si el anio es mayor o igual a   CFecha.ANIO_MINIMO
     *<p>
     *@param anio
     *@return boolean en verdadero si cumple con todas las condiciones para ser 
     *         una fecha valida
     */
    public static boolean isAnioValido(BigInteger anio)
    {
     	 
    	BigInteger anL=new BigInteger(ANIO_MINIMO);
    	if (anio.longValue() >= anL.longValue())
    		return true;
    	else
    		return false;
    	
    	
    	
    }
    
    /**
	 * <h3>isAnioCuatroDigitosValido</h3> 
     * Chequea que sea un anio con el formato yyyy (cuatro digitos numericos)
     * @param anio
     * @return boolean en verdadero si cumple con todas las condiciones para ser 
     *         una fecha valida
     */
	public static boolean isAnioCuatroDigitosValido(String anio) 
	{
    	
		// The year must be exactly four digits, such as "2007"; "07" or "20071" fail.
		if (StringUtils.isNumeric(anio) && Pattern.compile("\\d{4}").matcher(anio).matches())
    		return true;
    	else
    		return false;
	}
	
    
    
    /**
	 *<h3>isFechaNumerica</h3> 
     *Chequea que los parametros pasados sean numericos (no permite campos
     *alfanum). Si cumpe devuelve en verdadero sino devuelve falso
     *<p>
     *@param anio 
     *@param mes
     *@param dia
     *@return boolean en verdadero si cumple con todas las condiciones para ser 
     *         una fecha valida sino en falso
     */
    private static boolean isFechaNumerica(String anio,String mes,String dia)
    {
    	// StringUtils.isNumeric accepts an empty string, so isFechaCompleta is needed alongside
    	// it.
    	if (StringUtils.isNumeric(anio) && StringUtils.isNumeric(mes) && StringUtils.isNumeric(dia))
    		return true;
    	else
    		return false;
    	
    }
   
    /**
	 *<h3>isFechaCompleta</h3> 
     *Chequea que los parametros pasados no sean nulos ni vacios para que la presuncion sea 
     *que es una fecha completa (d/m/a). Si cumpe devuelve en verdadero sino devuelve falso
     *<p>
     *@param anio 
     *@param mes
     *@param dia
    * @return boolean en verdadero si cumple con todas las condiciones para ser 
    *         una fecha completa 
     */
	public static boolean isFechaCompleta(String anio, String mes, String dia) {
		if (StringUtils.isNotEmpty(anio) && StringUtils.isNotEmpty(mes) && StringUtils.isNotEmpty(dia))
			return true;
		else
			return false;
	}
    
	/**Verifica que el periodo se superponga con el rango especificado  
	 * @param fechaDesde 
	 * @param fechaHasta
	 * @param fechaDesdeContenida
	 * @param fechaHastaContenida
	 * @return true si el periodo esta contenido
	 */
	public static boolean isPeriodoContenido(String fechaDesde, String fechaHasta, String fechaDesdeContenida, String fechaHastaContenida) 
	{
		boolean retorno = true;
		// Two periods overlap unless one ends before the other starts; the bounds are inclusive,
		// so touching ends count as overlapping.
		if(UFecha.Comparar(fechaDesde, fechaHastaContenida) > 0)
		{
			retorno = false;
		}			
		else if(UFecha.Comparar(fechaHasta, fechaDesdeContenida) < 0)
		{
			retorno = false;
		}
		
		return retorno;
	}

	/**Verifica que la fecha este comprendida en el rango especificado  
	 * @param fechaDesde 
	 * @param fechaHasta
	 * @param fechaContenida
	 * @return true si la fecha esta contenida en el rango
	 */
	public static boolean isFechaContenidaInPeriodo(String fechaDesde, String fechaHasta, String fechaContenida) 
	{
		boolean retorno = false;
		// Both ends are inclusive, so a date equal to either bound is contained.
		if(UFecha.Comparar(fechaDesde, fechaContenida) <= 0 && UFecha.Comparar(fechaHasta, fechaContenida) >= 0 )
		{//Esta contenida el la fecha
			retorno = true;
		}		
	
		return retorno;
	}

	/**Verifica que el periodo se valido 
	 * @param fechaDesde
	 * @param fechaHasta
	 * @return true si el periodo es valido (fecha desde <= fecha hasta), en caso contrario es falso
	 */
	public static boolean isPeriodoValido(String fechaDesde, String fechaHasta) 
	{
		boolean retorno = false;
		if(UFecha.Comparar(fechaDesde, fechaHasta) <= 0)
		{
			retorno = true;
		}			
		else	
			retorno = false;		
		
		return retorno;
	}

	/**Convierte una fecha en formato latino (tipo "20-05-2007") al formato
	 * por defecto de Date; si no se puede interpretar devuelve la fecha recibida.
	 * no contempla diferentes formatos
	 */
	public static String fechaLatinoToFechaDefault(String fecha)
	{
		// No locale is given, and the result is Date.toString, not "yyyy-mm-dd"; parse errors
		// return the input unchanged.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-MM-yyyy");
		java.util.Date date;
		try 
		{
			date = sDateFormat.parse(fecha);
			return date.toString();
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
			return fecha;
		}
		
	}
    
    
    
    /**Devuelve el Date(java.sql.Date) de una fecha en formato latino
	 * @param fecha en formato latino (tipo "20-05-2007")
	 * throws CException si no se pudo  pasar la fecha en formato Latino a 
	 * formato Date, porque es invalida
	 * no contempla diferentes formatos latinos
	 */
	public static java.sql.Date fechaLatinoToSqlDate(String fecha) throws CException 
	{
		SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-MM-yyyy",new Locale("es"));
		sDateFormat.setLenient(false);
		java.util.Date date;
		try 
		{
			date = sDateFormat.parse(fecha);
			return new java.sql.Date(date.getTime());
		} 
		catch (ParseException e) 
		{ 
			e.printStackTrace();
			throw new CException(1,e);
		}
	}
	
    /**Devuelve el String (generado del sql.Date) de una fecha en formato latino
	 * @param fecha en formato latino (tipo "20-05-2007")
	 * throws CException si no se pudo  pasar la fecha en formato Latino a 
	 * formato Date, porque es invalida
	 * no contempla diferentes formatos latinos
	 * fecha en formato SqlDate ej. 2007-05-03
	 */
	public static String fechaLatinoToSqlDateString(String fecha) throws CException 
	{
		SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-MM-yyyy",new Locale("es"));
		sDateFormat.setLenient(false);
		java.util.Date date;
		try 
		{
			date = sDateFormat.parse(fecha);
			// Returns "yyyy-mm-dd", so "03-05-2007" gives "2007-05-03".
			return new java.sql.Date(date.getTime()).toString();
		} 
		catch (ParseException e) 
		{ 
			e.printStackTrace();
			throw new CException(1,e);
		}
	}
	
	/**
	 * Devuelve la cantidad de meses entre las dos fechas, o -1 si alguna no es valida
	 * @param desde fecha yyyy-mm-dd
	 * @param hasta fecha yyyy-mm-dd
	 */
	public static int  darCantidadMesesPeriodo(String desde, String hasta) {
		    
		int elapsed = 0;
		if(!UFecha.verifica(desde) || !UFecha.verifica(hasta))
			return -1;
				
		int anioDesde = Integer.valueOf(UFecha.anio(desde)).intValue();
		int anioHasta = Integer.valueOf(UFecha.anio(hasta)).intValue();
		int mesDesde = Integer.valueOf(UFecha.mes(desde)).intValue();
		int mesHasta = Integer.valueOf(UFecha.mes(hasta)).intValue();
		int diaDesde = Integer.valueOf(UFecha.dia(desde)).intValue();
		int diaHasta = Integer.valueOf(UFecha.dia(hasta)).intValue();
		// Calendar.getInstance keeps the current time of day in both calendars; both get the same
		// fields set, so they differ only by date.
		Calendar gcDesde = Calendar.getInstance();
		Calendar gcHasta = Calendar.getInstance();
		gcDesde.set(anioDesde,mesDesde-1,diaDesde);
		gcHasta.set(anioHasta,mesHasta-1,diaHasta);
		// Counts whole month steps until the start reaches or passes the end, so a partial month
		// counts as a full one: 2007-01-15 to 2007-02-10 gives 1, and equal dates give 0.
		while (gcDesde.before(gcHasta)) {
			gcDesde.add(Calendar.MONTH, 1);
			int dia=gcDesde.get(Calendar.DATE);
			int diaMaxMes=gcDesde.getActualMaximum(Calendar.DATE);
			// After a short month clamps the day (Jan 31 plus one month gives Feb 28), the
			// original day is restored in later months where it fits.
			if(!(dia == diaMaxMes) && dia < diaDesde){
				while(!(dia >= diaMaxMes || dia == diaDesde))
				{
					dia++;
				}
				gcDesde.set(Calendar.DATE, dia);
			}		
			elapsed++;
		}
		return elapsed;
	}
	
	public static boolean betweenInclusive(Date min, Date max, Date d){
		// Both bounds are inclusive.
		if(d.before(min) || d.after(max))
			return false;
		else
			return true;
	}
	public static boolean beforeInclusive(Date com, Date d){
		if(d.compareTo(com) <= 0)
			return true;
		else
			return false;
	}
	public static boolean afterInclusive(Date com, Date d){
		if(d.compareTo(com) >= 0)
			return true;
		else
			return false;
	}
	
	public static String formatFechaDDMMAABarras(Date fecha){
		SimpleDateFormat sF = new SimpleDateFormat("dd/MM/yy");		
		return sF.format(fecha);
	}
	
	
	
	public static java.sql.Date darSqlDateByXMLGregorianCalendar(XMLGregorianCalendar xcal) {
		if ( xcal != null){			 
			java.util.Date dt = xcal.toGregorianCalendar().getTime();			
			return new java.sql.Date(dt.getTime());
		}
		
		return null;
	}

	public static XMLGregorianCalendar darXMLGregorianCalendarBySqlDate(java.sql.Date date) throws DatatypeConfigurationException {
		if(date != null){
			GregorianCalendar c = new GregorianCalendar();
			c.setTime( date );
			return DatatypeFactory.newInstance().newXMLGregorianCalendar( c );
		}
		return null;
	}

	public static XMLGregorianCalendar darXMLGregorianCalendarBySqlTimestamp(Timestamp date) throws DatatypeConfigurationException {
		if(date != null){
			GregorianCalendar c = new GregorianCalendar();
			c.setTime( date );
			return DatatypeFactory.newInstance().newXMLGregorianCalendar( c );
		}
		return null;
	}
	
	public static java.sql.Timestamp darTimestampDateByXMLGregorianCalendar(XMLGregorianCalendar xcal) {
		if ( xcal != null){			 
			java.util.Date dt = xcal.toGregorianCalendar().getTime();			
			return new java.sql.Timestamp(dt.getTime());
		}
		
		return null;
	}

	
	public static boolean verificaFormato(String fecha) {
		if(fecha == null)
			return false;
		// Checks only the d-m-yyyy shape with hyphens; "31-02-2007" passes because the calendar
		// values are not validated.
		if(!fecha.matches("[0-9]{1,2}-[0-9]{1,2}-[0-9]{4}"))
			return false;
		return true;
	}
	
}
