/*
 * Checks how CFecha converts between day-month-year text with hyphens, ISO "yyyy-MM-dd" text and
 * java.sql.Date, and how it checks single dates and periods. Also checks how CImporte parses
 * amounts written with a decimal comma or a decimal point. Every expectation is an exact value, so
 * any change of format, range or scale in those classes shows up here.
 */
package peldaria.framework.util;

import peldaria.framework.error.CException;
import peldaria.framework.util.fecha.CFecha;
import peldaria.framework.util.importe.CImporte;

import java.math.BigDecimal;

import org.junit.Assert;
import org.junit.Test;

/** Dates, through UFecha, and amounts. */
public class FechaImporteTest {

	@Test
	public void formatosYConversiones() throws Exception {
		Assert.assertEquals("03-05-2007", CFecha.formatFechaDDMMAAAAConGuion(java.sql.Date.valueOf("2007-05-03")));
		Assert.assertEquals("03-05-07", CFecha.formatFechaDDMMAAConGuion("2007-05-03"));
		// Day and month given without padding come back zero-padded.
		Assert.assertEquals("2007-05-03", CFecha.americanFormat("3", "5", "2007"));
		Assert.assertEquals("2007-05-03", CFecha.fechaLatinoToSqlDateString("03-05-2007"));
		Assert.assertEquals(java.sql.Date.valueOf("2007-05-03"), CFecha.fechaLatinoToSqlDate("03-05-2007"));
		try {
			// Year-first text with slashes is not accepted.
			CFecha.fechaLatinoToSqlDate("2007/05/03");
			Assert.fail();
		} catch (CException esperada) {
		}
	}

	@Test
	public void fechasImposibles() {
		try {
			// 31 February must be rejected, not rolled over into March, by both the Date and the
			// String conversion.
			CFecha.fechaLatinoToSqlDate("31-02-2007");
			Assert.fail();
		} catch (CException esperada) {
		}
		try {
			CFecha.fechaLatinoToSqlDateString("31-02-2007");
			Assert.fail();
		} catch (CException esperada) {
		}
	}

	@Test
	public void validacion() {
		// 2008 is a leap year and 2007 is not.
		Assert.assertTrue(CFecha.isFechaValida("2008", "02", "29"));
		Assert.assertFalse(CFecha.isFechaValida("2007", "02", "29"));
		Assert.assertFalse(CFecha.isFechaValida("2007", "13", "01"));
		// 31 December 1949 is a real date and is still rejected, so the check also sets a lower
		// bound on the year.
		Assert.assertFalse(CFecha.isFechaValida("1949", "12", "31"));
		// Blank or non-numeric parts give false rather than an exception.
		Assert.assertFalse(CFecha.isFechaValida("2007", "", "01"));
		Assert.assertFalse(CFecha.isFechaValida("2007", "1a", "01"));
	}

	@Test
	public void periodos() {
		// A period must not end before it starts.
		Assert.assertTrue(CFecha.isPeriodoValido("2007-01-31", "2007-02-01"));
		Assert.assertFalse(CFecha.isPeriodoValido("2007-02-01", "2007-01-31"));
		// Both ends of the period count as inside.
		Assert.assertTrue(CFecha.isFechaContenidaInPeriodo("2007-01-01", "2007-12-31", "2007-12-31"));
		Assert.assertFalse(CFecha.isFechaContenidaInPeriodo("2007-01-01", "2007-12-31", "2008-01-01"));
		// Touching on 2007-06-30 is enough for true; starting on 2007-07-01 gives false.
		Assert.assertTrue(CFecha.isPeriodoContenido("2007-01-01", "2007-06-30", "2007-06-30", "2007-12-31"));
		Assert.assertFalse(CFecha.isPeriodoContenido("2007-01-01", "2007-06-30", "2007-07-01", "2007-12-31"));
		// The count follows calendar months, not elapsed days: Jan 15 to Feb 10 is only 26 days
		// and still counts as 1.
		Assert.assertEquals(1, CFecha.darCantidadMesesPeriodo("2007-01-15", "2007-02-10"));
		Assert.assertEquals(2, CFecha.darCantidadMesesPeriodo("2007-01-31", "2007-03-31"));
		Assert.assertEquals(0, CFecha.darCantidadMesesPeriodo("2007-01-15", "2007-01-15"));
		// An impossible date yields -1 instead of an exception.
		Assert.assertEquals(-1, CFecha.darCantidadMesesPeriodo("2007-02-30", "2007-03-31"));
	}

	@Test
	public void importes() {
		Assert.assertEquals(new BigDecimal("1234.5"), CImporte.toBigDecimal("1234.5"));
		// A point as thousands separator and a comma as decimal separator give 1234.56.
		Assert.assertEquals(new BigDecimal("1234.56"), CImporte.toBigDecimal("1.234,56"));
		// Text that cannot be parsed yields null.
		Assert.assertNull(CImporte.toBigDecimal("abc"));
		Assert.assertTrue(CImporte.isImporte("12,50"));
		Assert.assertFalse(CImporte.isNumerico(""));
		Assert.assertFalse(CImporte.isImporte(""));
	}

	@Test
	public void importesConComaExactos() {
		// BigDecimal.equals compares scale, so "0,2" must come back with exactly two decimals, as
		// 0.20.
		Assert.assertEquals(new BigDecimal("1.10"), CImporte.toBigDecimal("1,10"));
		Assert.assertEquals(new BigDecimal("0.20"), CImporte.toBigDecimal("0,2"));
	}
}
