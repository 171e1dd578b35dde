/*
 * Checks CCuit's check-digit verification and its conversion between hyphenated and plain forms.
 * Also checks CCbu's verifiers, its check of one block, building a full number from its parts plus
 * an argument, and splitting a number back into bank, branch and account. The last test runs
 * CCbu.main against replaced System.in and System.out and restores both in finally, so later tests
 * keep the real streams.
 */
package peldaria.framework.util;

import peldaria.framework.util.cbu.CCbu;
import peldaria.framework.util.cuit.CCuit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

/** CUIT and CBU. */
public class IdentificadoresTest {

	@Test
	public void cuit() {
		// The two cases differ only in the last digit, so that digit alone decides.
		Assert.assertTrue(CCuit.verificar("20", "12345678", "6"));
		Assert.assertFalse(CCuit.verificar("20", "12345678", "5"));
		// a sum whose check digit would be 10 is never valid
		Assert.assertFalse(CCuit.verificar("20", "00000001", "0"));
		// All zeros is refused.
		Assert.assertFalse(CCuit.verificar("00", "00000000", "0"));
		Assert.assertEquals("20-12345678-6", CCuit.stringSinGuionesToStringConGuiones("20123456786"));
		// A short plain number is padded with zeros in the middle block, so "201234" becomes
		// 20-00000123-4.
		Assert.assertEquals("20-00000123-4", CCuit.stringSinGuionesToStringConGuiones("201234"));
		// Input this short yields null.
		Assert.assertNull(CCuit.stringSinGuionesToStringConGuiones("201"));
		Assert.assertEquals("20123456786", CCuit.stringConGuionesToStringSinGuiones("20-12345678-6"));
	}

	@Test
	public void cuitSoloDigitos() {
		// A non-digit in the middle part or in the check digit gives false, not an exception.
		Assert.assertFalse(CCuit.verificar("20", "1234567A", "2"));
		Assert.assertFalse(CCuit.verificar("20", "12345678", "X"));
	}

	@Test
	public void cbu() {
		for (String valido : new String[] {"2850590940090418135201", "0170099220000067797370"}) {
			Assert.assertTrue(valido, CCbu.verificar(valido));
			Assert.assertTrue(valido, CCbu.verificar2(valido));
		}
		Assert.assertTrue(CCbu.verificar3("2850590940090418135201"));
		// Only the last digit differs from the first valid number.
		Assert.assertFalse(CCbu.verificar("2850590940090418135202"));
		Assert.assertFalse(CCbu.verificar2("2850590940090418135202"));
		// One of the first eight digits changed, so verificar2 checks that block too.
		Assert.assertFalse(CCbu.verificar2("2850590840090418135201"));
		// 21 digits instead of 22 are refused.
		Assert.assertFalse(CCbu.verificar3("285059094009041813520"));
		// The first eight-digit block checked on its own.
		Assert.assertTrue(CCbu.validarDigito("28505909"));
		Assert.assertFalse(CCbu.validarDigito("28505908"));

		String generado = CCbu.generarCBU("285", "590", "4009041813520", 9);
		// The generated number must equal the first valid number above, and its parts read back
		// unchanged.
		Assert.assertEquals("2850590940090418135201", generado);
		Assert.assertEquals("285", CCbu.getNroBanco(generado));
		Assert.assertEquals("590", CCbu.getNroSucursal(generado));
		Assert.assertEquals("4009041813520", CCbu.getNroCuenta(generado));
	}

	@Test
	public void cbuConDigitoVerificadorCero() {
		// Numbers whose check digit is zero must still pass verificar3.
		Assert.assertTrue(CCbu.verificar3("0170099220000067797370"));
		Assert.assertTrue(CCbu.verificar3("0290010011111111111117"));
		Assert.assertEquals("0170099220000067797370", CCbu.generarCBU("017", "099", "2000006779737", 2));
		try {
			// The same parts with 10 as the last argument must throw a RuntimeException.
			CCbu.generarCBU("017", "099", "2000006779737", 10);
			Assert.fail();
		} catch (RuntimeException esperada) {
		}
	}

	@Test
	public void verificadorDeCbu() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		try {
			// Three input lines: a valid number, the same number with its last digit changed, and
			// a word; each gets a prompt and an answer, the word included.
			System.setIn(new ByteArrayInputStream("2850590940090418135201\n2850590940090418135202\nchau\n".getBytes()));
			System.setOut(new PrintStream(salida, true));
			CCbu.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// Carriage returns are stripped so the comparison holds on any line separator.
		Assert.assertEquals("CBU:\ntrue\nCBU:\nfalse\nCBU:\nfalse\n", salida.toString().replace("\r", ""));
	}
}
