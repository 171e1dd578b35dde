/*
 * Checks whether text is an amount and turns amount text into a BigDecimal. The string is split at
 * a single dot or a single comma, and each part must be all digits. isImporte then limits the
 * integer part to CANT_ENTEROS digits and the fraction to CANT_DECIMALES digits. toBigDecimal
 * tries a plain BigDecimal parse first and falls back to Spanish number format.
 */
package peldaria.framework.util.importe;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class CImporte {


	public static final int CANT_ENTEROS = 9;
	public static final int CANT_DECIMALES = 2;

	/**
	 * The importe must not be null, since darNumeroAProcesar calls split on it.
	 */
	public static boolean isNumerico(String importe) {
		boolean esImporte = true;
		String[] numeroAProcesar = null;
		numeroAProcesar = darNumeroAProcesar(importe);
		
		// An empty string is no number, though every part of it counts as digits.
		if(numeroAProcesar == null || importe.length() == 0) {
			esImporte = false;
		}		
		if (esImporte) {
			esImporte = procesarImporte(numeroAProcesar);
		}
		return esImporte;	
	}
	
/**
 * Picks the split that yields whole number and fraction parts, or null if the text has both
 * separators or more than one. For example, "1,50" gives comma parts ["1","50"] and dot parts
 * ["1,50"], so the comma split wins. "12" gives one part either way. "1.2,3" has two parts each
 * way and "1.2.3" has three dot parts, so both return null.
 */
private static String[] darNumeroAProcesar(String importe) {
	String[] numeroComa = null;
	numeroComa = importe.split(",");
	String[] numeroPunto = null;
	numeroPunto = importe.split("\\.");
	String[] numeroAProcesar = null;	
	if(numeroPunto.length == numeroComa.length && numeroPunto.length == 1) {
		numeroAProcesar = numeroPunto;
	} else if(numeroPunto.length > numeroComa.length && numeroPunto.length == 2) {
		numeroAProcesar = numeroPunto;
	} else if (numeroPunto.length < numeroComa.length && numeroComa.length == 2 ) {
		numeroAProcesar = numeroComa;
	}
	return numeroAProcesar;
}

/**
 * Once one part fails, the later parts are skipped. StringUtils.isNumeric accepts only digits, so
 * signs, spaces and a second separator make the check fail.
 */
private static boolean procesarImporte(String[] numeroAProcesar) {
	boolean esNumerico = true;
	for (int i = 0; i < numeroAProcesar.length; i++) {
		if(esNumerico) {
			String numero = numeroAProcesar[i];
			if(StringUtils.isNumeric(numero)==false) {
				esNumerico = false;
			}		
		}
	}
	return esNumerico;
}	
	
	/**
	 * isNumerico must pass first, so darNumeroAProcesar cannot return null here. For example,
	 * "1234567890,5" fails on a 10-digit integer part, and "12.345" fails on a 3-digit fraction.
	 */
	public static boolean isImporte(String importe) {
		boolean isImporte = true;
		String[] numeroAProcesar = null;
		isImporte = isNumerico(importe);
		if (isImporte) {
			numeroAProcesar = darNumeroAProcesar(importe);
			String entero = numeroAProcesar[0];
			if (entero.length() > CANT_ENTEROS) {
                isImporte = false;
			}
            if (isImporte && (numeroAProcesar.length>1)) {
                String decimal = numeroAProcesar[1];
            	if (decimal.length() > CANT_DECIMALES) {
                    isImporte = false;
    			}
            }
		}
		return isImporte;
	}

    public static BigDecimal toBigDecimal(String valor)
    {
        BigDecimal retorno = null;
        try
        {
            // The plain constructor only accepts dot decimals such as "1234.5".
            retorno = new BigDecimal(valor);
        }
        catch(NumberFormatException nF)
        {
            Locale locale = new Locale("es");
            NumberFormat nbF = NumberFormat.getNumberInstance(locale);
            nbF.setMaximumFractionDigits(2);
            Number nb = null;

            try
            {
                // Spanish format reads the comma as the decimal separator, so "1.234,5" becomes
                // 1234.5 and then 1234.50 at scale 2, rounding toward positive infinity. On a
                // ParseException the trace is printed and null is returned.
                nb = nbF.parse(valor);
                retorno = BigDecimal.valueOf(nb.doubleValue()).setScale(2, BigDecimal.ROUND_CEILING);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        return retorno;
    }
}
