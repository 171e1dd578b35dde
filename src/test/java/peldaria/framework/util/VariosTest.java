/*
 * Tests framework helpers one area at a time: message templates from a properties file,
 * re-encoding between UTF-8 and ISO-8859-1, listing the properties that differ between two beans,
 * chained comparators and combo option lists with a header. Smaller helpers for JAXB dates, server
 * names, error messages and version exceptions are covered too. Servlet request and session are
 * Mockito mocks, so no container is needed.
 */
package peldaria.framework.util;

import peldaria.auth.Usuario;
import peldaria.framework.error.CException;
import peldaria.framework.error.CVersionException;
import peldaria.framework.file.object.documento.CDocumento;
import peldaria.framework.util.beanComparator.CBeanComparator;
import peldaria.framework.util.combo.CComboSeleccionable;
import peldaria.framework.util.combo.CComboWrapper;
import peldaria.framework.util.combo.EComboHeader;
import peldaria.framework.util.combo.ISeleccionable;
import peldaria.framework.util.log4j.CLog4jMessage;
import peldaria.framework.util.properties.CFileNotFoundException;
import peldaria.framework.util.properties.CProperties;
import peldaria.framework.util.server.CServerName;
import peldaria.framework.util.sort.CComparatorDecorator;
import peldaria.framework.util.string.CStringEncoder;
import peldaria.framework.util.xmlAdapter.SqlDateAdapter;
import peldaria.framework.web.COptionCombo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/** Properties, re-encoding, bean comparison, sorting, combos and the small helpers. */
public class VariosTest {

	@Test
	public void properties() throws Exception {
		CProperties prop = new CProperties("/mensajes.properties");
		// procesarMensaje fills the "saludo" entry's placeholders with the given arguments.
		Assert.assertEquals("Hola Ana, tenes $5", prop.procesarMensaje("saludo", new String[] {"Ana", "$5"}));
		// A missing key yields the text "null", not a null reference.
		Assert.assertEquals("null", prop.getValue("falta"));
		try {
			// A missing file fails at construction with CFileNotFoundException.
			new CProperties("/no-existe.properties");
			Assert.fail();
		} catch (CFileNotFoundException esperada) {
		}
	}

	@Test
	public void encoding() throws Exception {
		// UTF-8 bytes read as ISO-8859-1 give the garbled text that toUTF_8 must undo and
		// toISO_8859_1 must produce.
		String iso = new String("año".getBytes("UTF-8"), "ISO-8859-1");
		Assert.assertEquals("año", CStringEncoder.toUTF_8(iso));
		Assert.assertEquals(iso, CStringEncoder.toISO_8859_1("año"));
		Assert.assertNull(CStringEncoder.toUTF_8(null));
	}

	@Test
	public void compararBeans() throws Exception {
		CDocumento d1 = new CDocumento(), d2 = new CDocumento();
		d1.setDescripcion("uno");
		d2.setDescripcion("dos");
		d1.setEstado("N");
		d2.setEstado("N");
		// detalle is unset on both beans and estado is equal, so only descripcion differs; the
		// changed names are keyed by the simple class name.
		Map<String, List<String>> cambios = new CBeanComparator().compareBeans(d1, d2, Arrays.asList("descripcion", "estado", "detalle"));
		Assert.assertEquals(Collections.singletonMap("CDocumento", Arrays.asList("descripcion")), cambios);
		d2.setDescripcion("uno");
		// No difference gives an empty map, not a key with an empty list.
		Assert.assertTrue(new CBeanComparator().compareBeans(d1, d2, Arrays.asList("descripcion")).isEmpty());
	}

	/** Orders by the length of the text. */
	private static class PorLargo extends CComparatorDecorator<String> {
		PorLargo(int orden, CComparatorDecorator<String> siguiente) throws CException {
			super(orden, siguiente);
		}

		/**
		 * Lengths are never negative, so the subtraction cannot overflow.
		 */
		protected int compararObject(String a, String b) {
			return a.length() - b.length();
		}
	}

	/** Orders alphabetically. */
	private static class Alfabetico extends CComparatorDecorator<String> {
		Alfabetico(int orden) throws CException {
			super(orden);
		}

		protected int compararObject(String a, String b) {
			return a.compareTo(b);
		}
	}

	@Test
	public void ordenar() throws Exception {
		List<String> lista = new ArrayList<String>(Arrays.asList("ccc", "b", "aa", "a"));
		// Ties in length fall through to the alphabetical comparator, so "a" comes before "b".
		Collections.sort(lista, new PorLargo(PorLargo.ASC, new Alfabetico(Alfabetico.ASC)));
		Assert.assertEquals(Arrays.asList("a", "b", "aa", "ccc"), lista);
		// The tie between "a" and "b" comes out reversed here, so the outer DESC also reverses
		// what the chained comparator decides.
		Collections.sort(lista, new PorLargo(PorLargo.DESC, new Alfabetico(Alfabetico.ASC)));
		Assert.assertEquals(Arrays.asList("ccc", "aa", "b", "a"), lista);
		try {
			// Only the ASC and DESC constants are accepted, and 2 fails at construction.
			new Alfabetico(2);
			Assert.fail("only ASC or DESC");
		} catch (CException esperada) {
		}
	}

	@Test
	public void combos() throws Exception {
		// The label is the value upper-cased, so "x" shows as "X".
		ISeleccionable<String> seleccionable = new ISeleccionable<String>() {
			public String getLabel(String s) {
				return s.toUpperCase();
			}

			public String getValue(String s) {
				return s;
			}
		};
		CComboSeleccionable<EComboHeader> cabecera = new CComboSeleccionable<EComboHeader>(EComboHeader.SELECCIONAR.getAllValues());
		List<COptionCombo> combo = (List<COptionCombo>) new CComboSeleccionable<String>(Arrays.asList("x"), seleccionable, cabecera).getCombo();
		// One data option and two header options: the data option comes first, then
		// VALUE_SELECCIONAR, then SECOND_LABEL.
		Assert.assertEquals(3, combo.size());
		Assert.assertEquals("X", combo.get(0).getLabel());
		Assert.assertEquals(CComboWrapper.VALUE_SELECCIONAR, combo.get(1).getValue());
		Assert.assertEquals(CComboWrapper.SECOND_LABEL, combo.get(2).getLabel());
		Assert.assertTrue(CComboWrapper.isHeaderValue(combo.get(2).getValue()));
		Assert.assertFalse(CComboWrapper.isHeaderValue("x"));
		try {
			// Without an ISeleccionable, a list of plain strings is refused with a CException.
			new CComboSeleccionable<String>(Arrays.asList("sin anotaciones"));
			Assert.fail();
		} catch (CException esperada) {
		}
	}

	@Test
	public void ayudantes() throws Exception {
		java.sql.Date fecha = java.sql.Date.valueOf("2007-05-03");
		SqlDateAdapter adapter = new SqlDateAdapter();
		// marshal keeps the same instant, unmarshal gives back an equal java.sql.Date, and null
		// maps to null.
		Assert.assertEquals(fecha.getTime(), adapter.marshal(fecha).getTime());
		Assert.assertEquals(fecha, adapter.unmarshal(new java.util.Date(fecha.getTime())));
		Assert.assertNull(adapter.unmarshal(null));

		HttpServletRequest request = Mockito.mock(HttpServletRequest.class);
		HttpSession session = Mockito.mock(HttpSession.class);
		Mockito.when(request.getServerName()).thenReturn("app.produccion.example");
		Mockito.when(request.getSession()).thenReturn(session);
		Mockito.when(request.getRequestURL()).thenReturn(new StringBuffer("http://app/accion.do"));
		Assert.assertEquals("app.produccion.example", CServerName.getServer(request));
		// The mocked server name is expected to count as production.
		Assert.assertTrue(CServerName.isProcuccion(request));

		Usuario usuario = new Usuario();
		usuario.setApellido("Perez");
		usuario.setNombre("Ana");
		usuario.setUsrNum("7");
		usuario.setRol("ADMIN");
		// The error message takes the user from the session attribute "oUsuario".
		Mockito.when(session.getAttribute("oUsuario")).thenReturn(usuario);
		CDocumento form = new CDocumento();
		form.setDescripcion("informe");
		String mensaje = CLog4jMessage.getErrorMessage(request, form);
		// The server name is upper-cased in the header, and the user appears as surname, name and
		// number in parentheses.
		Assert.assertTrue(mensaje, mensaje.startsWith("ERROR [APP.PRODUCCION.EXAMPLE]\nUsuario: Perez, Ana (7)"));
		Assert.assertTrue(mensaje, mensaje.contains("Rol: ADMIN"));
		Assert.assertTrue(mensaje, mensaje.contains("URL: http://app/accion.do"));
		// The form's properties are listed by capitalized name.
		Assert.assertTrue(mensaje, mensaje.contains("\nDescripcion: informe"));

		CVersionException version = new CVersionException(1, new IllegalStateException("otra version"));
		// getMessage comes from the cause; toString starts with the cause's text and includes a
		// stack trace that reaches this test.
		Assert.assertEquals("otra version", version.getMessage());
		Assert.assertTrue(version.toString().startsWith("java.lang.IllegalStateException: otra version"));
		Assert.assertTrue(version.toString().contains("at peldaria.framework.util.VariosTest"));
	}
}
