package peldaria.framework.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Helpers on date strings in the "yyyy-mm-dd" form of java.sql.Date.toString.
 */
public class UFecha {

	public static Date hoy() {
		return new Date();
	}

	public static String anio(String fecha) {
		return fecha.split("-")[0];
	}

	public static String mes(String fecha) {
		return fecha.split("-")[1];
	}

	public static String dia(String fecha) {
		return fecha.split("-")[2];
	}

	/** Pads a day or month to two digits: "5" gives "05". */
	public static String formatDiaMes2Digit(String diaMes) {
		// Only shorter strings are padded; an empty one gives "0".
		return diaMes.length() < 2 ? "0" + diaMes : diaMes;
	}

	/** True when the string is a "yyyy-mm-dd" date that exists. */
	public static boolean verifica(String fecha) {
		if (fecha == null || !fecha.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			return false;
		}
		return verifica(dia(fecha), mes(fecha), anio(fecha));
	}

	/** True when day, month and year name a date that exists. */
	public static boolean verifica(String dia, String mes, String anio) {
		try {
			GregorianCalendar cal = new GregorianCalendar();
			// Non-lenient, so 2021-02-30 is rejected instead of rolling over to March 2.
			cal.setLenient(false);
			cal.clear();
			// Calendar months count from zero, hence the minus one.
			cal.set(Integer.parseInt(anio), Integer.parseInt(mes) - 1, Integer.parseInt(dia));
			// The get forces validation; set alone does not throw on an out-of-range field.
			cal.get(Calendar.DATE);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** Compares two "yyyy-mm-dd" dates: negative, zero or positive as the first is before, equal or after. */
	public static int Comparar(String fecha1, String fecha2) {
		// Compares numbers, not text, so "2022-1-5" and "2022-01-05" are equal.
		int retorno = Integer.parseInt(anio(fecha1)) - Integer.parseInt(anio(fecha2));
		if (retorno == 0) {
			retorno = Integer.parseInt(mes(fecha1)) - Integer.parseInt(mes(fecha2));
		}
		if (retorno == 0) {
			retorno = Integer.parseInt(dia(fecha1)) - Integer.parseInt(dia(fecha2));
		}
		return retorno;
	}
}
