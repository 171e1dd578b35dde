package peldaria.framework.util;

/**
 * CUIT check: the check digit of prefix and number (weights 5,4,3,2,7,6,5,4,3,2, modulo 11) must
 * equal the suffix.
 */
public class UCuit {

	private static final int[] PESOS = {5, 4, 3, 2, 7, 6, 5, 4, 3, 2};

	public static boolean verificar(String pref, String num, String suf) {
		String digitos = pref + num;
		if (!digitos.matches("[0-9]{10}") || suf == null || !suf.matches("[0-9]")) {
			return false;
		}
		int suma = 0;
		for (int i = 0; i < PESOS.length; i++) {
			suma += Character.digit(digitos.charAt(i), 10) * PESOS[i];
		}
		// For 20 and 12345678 the sum is 148 and 148 % 11 = 5, so the digit is 6.
		int digito = 11 - suma % 11;
		if (digito == 11) {
			digito = 0;
		}
		// A result of 10 has no one-digit suffix, so such a number never verifies.
		return digito != 10 && digito == Character.digit(suf.charAt(0), 10);
	}
}
