/*
 * Validates a form from its @AField annotations. validarFields checks the annotated fields in
 * ordenValidacion order and hands the results to Manejador, which turns them into Struts
 * ActionErrors. claves reduces those errors to their message keys in order. The tests compare
 * those key lists for valid input, empty optional fields and invalid input.
 */
package peldaria.framework.web;

import peldaria.framework.error.CException;
import peldaria.framework.validator.CErrorIterator;
import peldaria.framework.validator.CManejadorError;
import peldaria.framework.validator.CValidator;
import peldaria.framework.validator.EError;
import peldaria.framework.validator.annotation.AField;
import peldaria.framework.validator.decorator.IValidable;
import peldaria.framework.validator.tipoField.TipoField;
import peldaria.framework.web.form.CGenericActionForm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.Assert;
import org.junit.Test;

/** @AField validation of a form, with the application's CManejadorError. */
public class FormularioTest {

	/** The application's form. */
	public static class Formulario extends CGenericActionForm<String> {
		private static final long serialVersionUID = 1L;

		/**
		 * extraValidation makes validation go through validarNombre instead of only the standard
		 * required check.
		 */
		@AField(ordenValidacion = 1, label = "Nombre", required = true, extraValidation = true)
		private String nombre;
		/**
		 * extraProperties names the other two parts of the CUIT, which are validated together with
		 * this prefix as one value.
		 */
		@AField(ordenValidacion = 2, label = "CUIT", required = true, tipo = TipoField.CUIT, extraProperties = {"cuitNumero", "cuitSufijo"})
		private String cuitPrefijo;
		private String cuitNumero;
		private String cuitSufijo;
		@AField(ordenValidacion = 3, label = "Fecha", tipo = TipoField.FECHA)
		private String fecha;
		@AField(ordenValidacion = 4, label = "Importe", tipo = TipoField.IMPORTE)
		private String importe;
		@AField(ordenValidacion = 5, label = "Mail", tipo = TipoField.EMAIL)
		private String email;
		@AField(ordenValidacion = 6, label = "Provincia", required = true, tipo = TipoField.COMBO)
		private String provincia;

		Formulario(String nombre, String prefijo, String numero, String sufijo, String fecha, String importe, String email, String provincia) {
			this.nombre = nombre;
			this.cuitPrefijo = prefijo;
			this.cuitNumero = numero;
			this.cuitSufijo = sufijo;
			this.fecha = fecha;
			this.importe = importe;
			this.email = email;
			this.provincia = provincia;
		}

		/** Extra rule of the name: besides being required, "root" is reserved. */
		public void validarNombre(CValidator validator, IValidable validable) {
			validable.validar(validator);
			if ("root".equals(nombre)) {
				validator.addError("errors.reservado", new String[] {"Nombre"}, true);
			}
		}

		public String getNombre() { return nombre; }
		public String getCuitPrefijo() { return cuitPrefijo; }
		public String getCuitNumero() { return cuitNumero; }
		public String getCuitSufijo() { return cuitSufijo; }
		public String getFecha() { return fecha; }
		public String getImporte() { return importe; }
		public String getEmail() { return email; }
		public String getProvincia() { return provincia; }
		public void setData(String data) { }
		public String getData() { return nombre; }
		public void validarField(AField annotation, Field attr, ActionErrors ctxError) { }
		public void clear() { }
	}

	/** The application's error handler: errors to Struts, warnings to messages. */
	static class Manejador extends CManejadorError {
		/**
		 * The validator's iterator is copied into a list to call the inherited list-based
		 * overload. Its CException is rethrown unchecked because this override declares none.
		 */
		public void cargarMensajes(CValidator error, ActionErrors ae, ActionMessages am) {
			List<EError> errores = new ArrayList<EError>();
			for (CErrorIterator it = error.iterator(); it.hasNext();) {
				errores.add(it.next());
			}
			try {
				cargarMensajes(errores, ae, am);
			} catch (CException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * A fresh ActionErrors collects the errors and the ActionMessages are discarded. The keys keep
	 * the order Struts' get() yields.
	 */
	private static List<String> claves(Formulario form) throws Exception {
		ActionErrors errores = new ActionErrors();
		form.validarFields(errores, new ActionMessages(), new Manejador());
		List<String> claves = new ArrayList<String>();
		for (Iterator<?> it = errores.get(); it.hasNext();) {
			claves.add(((ActionMessage) it.next()).getKey());
		}
		return claves;
	}

	@Test
	public void datosValidosNoDanErrores() throws Exception {
		// 29-02-2008 is a valid leap-year date in day-month-year form, and the CUIT 20-12345678-6
		// passes.
		Assert.assertEquals(new ArrayList<String>(),
				claves(new Formulario("Ana", "20", "12345678", "6", "29-02-2008", "1234.50", "ana@dominio.example", "3")));
		// optional fields may stay empty
		Assert.assertEquals(new ArrayList<String>(), claves(new Formulario("Ana", "20", "12345678", "6", "", "", "", "3")));
	}

	@Test
	public void datosInvalidosDanSusClaves() throws Exception {
		// Per field in order: empty name gives required, suffix 5 instead of 6 gives invalid,
		// 31-02-2008 gives date, "12,3x" gives importeFormatDigit, "ana@" gives email, and
		// province "-1" counts as no selection (required).
		Assert.assertEquals(Arrays.asList("errors.required", "errors.invalid", "errors.date", "errors.importeFormatDigit", "errors.email", "errors.required"),
				claves(new Formulario("", "20", "12345678", "5", "31-02-2008", "12,3x", "ana@", "-1")));
		// An empty CUIT fails required, while 2008-02-29 is a well-formed date in the wrong layout
		// and gives formatDate rather than date.
		Assert.assertEquals(Arrays.asList("errors.reservado", "errors.required", "errors.formatDate"),
				claves(new Formulario("root", "", "", "", "2008-02-29", "", "", "3")));
	}
}
