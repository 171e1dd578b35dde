/*
 * Exercises three kinds of Struts actions against the in-memory request of WebMocks: a plain
 * action whose failures are expected to end at the "error_fatal" forward with a CException under
 * "errorFatal", a dispatch action picked by a button label, and an ABM dispatch action that logs
 * each data step it runs. Each test builds its own WebMocks, so request attributes, parameters and
 * session start empty. Within one test, the Abm instance and the session carry state from one
 * button press to the next. The Despacho menu generator is static, so it is reset after every
 * test.
 */
package peldaria.framework.web;

import peldaria.framework.error.CException;
import peldaria.framework.error.CVersionException;
import peldaria.framework.web.action.CBaseDispatchAction;
import peldaria.framework.web.action.CGenericAction;
import peldaria.framework.web.action.CGenericDispatchAction;
import peldaria.framework.web.form.CBaseActionForm;
import peldaria.framework.web.mapping.IMapper;
import peldaria.framework.web.strategy.CDummyActionStrategy;
import peldaria.framework.web.strategy.IActionStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** CBaseAction and CGenericAction, CBaseDispatchAction, and the CGenericDispatchAction flows. */
public class AccionesTest {

	/** The application's form. */
	public static class Form extends CBaseActionForm {
		/**
		 * limpiezas counts calls to clear(). accionYMenu expects exactly 1 after a single
		 * successful execute.
		 */
		private static final long serialVersionUID = 1L;
		int limpiezas;

		public void clear() {
			limpiezas++;
		}
	}

	/** The application's menu: it records the forward it was loaded for. */
	static class Menu implements IMenu {
		/**
		 * The forward name is stored under "menu", so a test can tell both that the menu was
		 * loaded and for which forward. A null attribute means it was never called.
		 */
		public void cargarMenu(ActionForward af, ActionMapping am, HttpServletRequest request) {
			request.setAttribute("menu", af.getName());
		}
	}

	/** A plain action that fails as the request asks. */
	static class Accion extends CGenericAction {
		/**
		 * The "falla" parameter picks the failure: "cexception" throws a checked CException and
		 * "runtime" throws an unchecked exception. Both throw before init runs, and the test then
		 * expects no "menu" attribute.
		 */
		public ActionForward execute(ActionMapping am, CBaseActionForm form, HttpServletRequest request, HttpServletResponse hsr) throws CException {
			if ("cexception".equals(request.getParameter("falla")))
				throw new CException(2, new Exception("negocio"));
			if ("runtime".equals(request.getParameter("falla")))
				throw new IllegalStateException("inesperado");
			// After this path the test expects the form to hold the "input" request attribute, to
			// have been cleared once, and to carry the action set by initData.
			init(request, form);
			return resolveFoward(request, form, am);
		}

		protected void initData(HttpServletRequest request, CBaseActionForm form) {
			form.setAccion("iniciada");
		}

		protected ActionForward resolveFoward(HttpServletRequest request, CBaseActionForm form, ActionMapping mapping) {
			return mapping.findForward("ok");
		}

		protected void cargarMenu(ActionForward af, ActionMapping am, HttpServletRequest request) throws CException {
			new Menu().cargarMenu(af, am, request);
		}
	}

	/**
	 * Despacho keeps its menu generator in a static field shared by every instance. Leaving it set
	 * would load a menu in later tests that expect none.
	 */
	@After
	public void sinMenu() {
		Despacho.menu(null);
	}

	@Test
	public void accionYMenu() throws Exception {
		WebMocks web = new WebMocks();
		web.atributos.put("input", "/alta.jsp");
		ActionMapping mapping = WebMocks.mapping(null, "ok", "error_fatal");
		Form form = new Form();
		// Struts calls execute with the ActionForm type, which reaches CBaseAction's execute
		Assert.assertEquals("ok", new Accion().execute(mapping, (ActionForm) form, web.request, null).getName());
		// The menu is expected to be loaded for the forward that execute returned, here "ok".
		Assert.assertEquals("ok", web.atributos.get("menu"));
		Assert.assertEquals("/alta.jsp", form.getInput());
		Assert.assertEquals("iniciada", form.getAccion());
		Assert.assertEquals(1, form.limpiezas);

		// Both failure kinds must reach "error_fatal" with a CException stored and no menu loaded.
		// The unchecked one is expected to be wrapped rather than rethrown.
		for (String falla : new String[] {"cexception", "runtime"}) {
			web = new WebMocks();
			web.parametros.put("falla", falla);
			Assert.assertEquals("error_fatal", new Accion().execute(mapping, (ActionForm) new Form(), web.request, null).getName());
			Assert.assertTrue(web.atributos.get("errorFatal") instanceof CException);
			Assert.assertNull(web.atributos.get("menu"));
		}
		// web was reassigned inside the loop, so it holds the "runtime" run here. The stored
		// CException's cause is the IllegalStateException thrown by execute.
		Assert.assertTrue(((CException) web.atributos.get("errorFatal")).getCause() instanceof IllegalStateException);
	}

	/** Dispatch by button label. */
	public static class Despacho extends CBaseDispatchAction {
		/**
		 * Sets the static generator shared by all Despacho instances. Passing null switches menu
		 * loading off.
		 */
		static void menu(IMenu menu) {
			generadorMenu = menu;
		}

		/**
		 * The test expects both "Grabar Opción" and "Grabar Opción." as labels to reach this
		 * method, so the dispatch base maps the label to the method name.
		 */
		public ActionForward grabarOpcion(ActionMapping am, ActionForm form, HttpServletRequest request, HttpServletResponse hsr) {
			return am.findForward("ok");
		}

		public ActionForward fallar(ActionMapping am, ActionForm form, HttpServletRequest request, HttpServletResponse hsr) throws CException {
			throw new CException(1, new Exception("no"));
		}
	}

	@Test
	public void despachoPorEtiqueta() throws Exception {
		// The mapping parameter "boton" names the request parameter that carries the pressed
		// button's label.
		ActionMapping mapping = WebMocks.mapping("boton", "ok", "error_fatal");
		WebMocks web = new WebMocks();
		web.parametros.put("boton", "Grabar Opción");
		Assert.assertEquals("ok", new Despacho().execute(mapping, new Form(), web.request, null).getName());
		// No generator is set yet, so a successful dispatch loads no menu.
		Assert.assertNull(web.atributos.get("menu"));

		Despacho.menu(new Menu());
		web = new WebMocks();
		// Same label as before, written with a Unicode escape and a trailing period. It must still
		// dispatch to grabarOpcion.
		web.parametros.put("boton", "Grabar Opci\u00f3n.");
		Assert.assertEquals("ok", new Despacho().execute(mapping, new Form(), web.request, null).getName());
		Assert.assertEquals("ok", web.atributos.get("menu"));

		web = new WebMocks();
		web.parametros.put("boton", "Fallar");
		// The method throws a CException, so the result is "error_fatal" and no menu is loaded,
		// even though a generator is now set.
		Assert.assertEquals("error_fatal", new Despacho().execute(mapping, new Form(), web.request, null).getName());
		Assert.assertTrue(web.atributos.get("errorFatal") instanceof CException);
		Assert.assertNull(web.atributos.get("menu"));
	}

	/** The application's mapper: each page is a forward of the mapping. */
	static class Mapper implements IMapper {
		/**
		 * Each page is looked up as the forward of the same name, except ingresarNuevo, which asks
		 * for "nuevo".
		 */
		public ActionForward salir(ActionMapping m, HttpServletRequest r) { return m.findForward("salir"); }
		public ActionForward formulario(ActionMapping m, HttpServletRequest r) { return m.findForward("formulario"); }
		public ActionForward grabar(ActionMapping m, HttpServletRequest r) { return m.findForward("grabar"); }
		public ActionForward modificar(ActionMapping m, HttpServletRequest r) { return m.findForward("modificar"); }
		public ActionForward eliminar(ActionMapping m, HttpServletRequest r) { return m.findForward("eliminar"); }
		public ActionForward detalle(ActionMapping m, HttpServletRequest r) { return m.findForward("detalle"); }
		public ActionForward ingresarNuevo(ActionMapping m, HttpServletRequest r) { return m.findForward("nuevo"); }
		public void setForm(CBaseActionForm form) { }
	}

	/** An ABM action that records which data steps ran. */
	public static class Abm extends CGenericDispatchAction {
		/**
		 * pasos logs the data hooks in call order. eliminar makes "Grabar" delete instead of save,
		 * valido is the validation result, conflicto makes grabarData throw a version conflict,
		 * and recargas counts strategy reloads.
		 */
		final List<String> pasos = new ArrayList<String>();
		boolean eliminar;
		boolean valido = true;
		boolean conflicto;
		int recargas;

		protected IMapper cargarMapper() { return new Mapper(); }
		/**
		 * The only strategy behaviour that matters here is reload, counted so the tests can see
		 * when a press reloads the form instead of running a data step.
		 */
		protected IActionStrategy cargarEstrategia() {
			return new CDummyActionStrategy() {
				public void reload(CBaseActionForm form, HttpServletRequest request, HttpServletResponse response) {
					recargas++;
				}
			};
		}
		protected boolean getActionEliminar() { return eliminar; }
		protected void initData(ActionMapping am, CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { pasos.add("init"); }
		protected boolean validar(CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { return valido; }
		protected void registrarData(CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { pasos.add("registrar"); }
		protected void modificarData(ActionMapping am, CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { pasos.add("modificar"); }
		protected void eliminarData(ActionMapping am, CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { pasos.add("eliminar"); }
		protected void grabarData(ActionMapping am, CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) {
			if (conflicto)
				throw new CVersionException(1, new Exception("version"));
			pasos.add("grabar");
		}
		/**
		 * The "Volver" button ends at the "volver" forward through this method.
		 */
		protected ActionForward resolveFoward(HttpServletRequest r, CBaseActionForm form, ActionMapping m) { return m.findForward("volver"); }
		protected void limpiarData(HttpServletRequest r, CBaseActionForm form, ActionMapping m) { pasos.add("limpiar"); }
		protected void salirForm(ActionMapping m, CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { pasos.add("salir"); }
		protected void buscarData(ActionMapping m, CBaseActionForm form, HttpServletRequest r, HttpServletResponse h) { pasos.add("buscar"); }
	}

	/**
	 * A shared, read-only mapping. "accion" names the dispatch parameter, and there is a forward
	 * for every name that the Mapper and resolveFoward ask for, except "nuevo".
	 */
	private static final ActionMapping ABM = WebMocks.mapping("accion", "formulario", "grabar", "modificar", "eliminar", "salir", "volver", "error_fatal");

	/**
	 * Puts the label into the "accion" parameter and runs execute. Reusing the same WebMocks keeps
	 * the session, and so the transaction token, between presses.
	 */
	private static String boton(Abm abm, WebMocks web, Form form, String boton) throws Exception {
		web.parametros.put("accion", boton);
		return abm.execute(ABM, form, web.request, null).getName();
	}

	@Test
	public void flujosDelAbm() throws Exception {
		Abm abm = new Abm();
		WebMocks web = new WebMocks();
		Form form = new Form();
		// "Ini" is the first step of a flow. It runs initData ("init") and is expected to leave
		// the form's action as "dummy".
		Assert.assertEquals("formulario", boton(abm, web, form, "Ini"));
		Assert.assertEquals("dummy", form.getAccion());

		// A failed validation on "Registrar" reloads once, skips registrarData and saves no
		// transaction token in the session.
		abm.valido = false;
		Assert.assertEquals("formulario", boton(abm, web, form, "Registrar"));
		Assert.assertEquals(1, abm.recargas);
		Assert.assertNull(web.sesion.get(Globals.TRANSACTION_TOKEN_KEY));
		abm.valido = true;
		Assert.assertEquals("formulario", boton(abm, web, form, "Registrar"));
		// Copying the session token into the request parameters stands in for the page posting the
		// token back with its form.
		web.parametros.put(org.apache.struts.taglib.html.Constants.TOKEN_KEY, (String) web.sesion.get(Globals.TRANSACTION_TOKEN_KEY));
		Assert.assertEquals("grabar", boton(abm, web, form, "Grabar"));
		// the same token again reloads instead of saving twice
		Assert.assertEquals("grabar", boton(abm, web, form, "Grabar"));
		// One reload from the invalid Registrar plus one from the repeated token gives 2.
		Assert.assertEquals(2, abm.recargas);

		Assert.assertEquals("modificar", boton(abm, web, form, "Modificar"));
		Assert.assertEquals("eliminar", boton(abm, web, form, "Eliminar"));
		Assert.assertEquals("volver", boton(abm, web, form, "Volver"));
		Assert.assertEquals("formulario", boton(abm, web, form, "Limpiar"));
		Assert.assertEquals("formulario", boton(abm, web, form, "Buscar"));
		Assert.assertEquals("salir", boton(abm, web, form, "Salir"));
		// Trace of the log: Ini adds "init", the invalid Registrar adds nothing, the valid one
		// adds "registrar", the first Grabar adds "grabar", and the repeated Grabar only reloads.
		// The remaining buttons add one entry each, with Modificar through Salir logged as
		// "modificar" to "salir".
		Assert.assertEquals(List.of("init", "registrar", "grabar", "modificar", "eliminar", "limpiar", "buscar", "salir"), abm.pasos);
	}

	@Test
	public void grabarEliminaOAvisaConflicto() throws Exception {
		Abm abm = new Abm();
		abm.eliminar = true;
		WebMocks web = new WebMocks();
		Form form = new Form();
		boton(abm, web, form, "Ini");
		boton(abm, web, form, "Registrar");
		web.parametros.put(org.apache.struts.taglib.html.Constants.TOKEN_KEY, (String) web.sesion.get(Globals.TRANSACTION_TOKEN_KEY));
		Assert.assertEquals("grabar", boton(abm, web, form, "Grabar"));
		// With eliminar set, Grabar runs eliminarData instead of grabarData, yet still ends at the
		// "grabar" forward.
		Assert.assertEquals(List.of("init", "registrar", "eliminar"), abm.pasos);

		abm.eliminar = false;
		abm.conflicto = true;
		// The same Abm is reused, so pasos keeps growing. From here on only the conflict outcome
		// is checked.
		boton(abm, web, form, "Ini");
		boton(abm, web, form, "Registrar");
		web.parametros.put(org.apache.struts.taglib.html.Constants.TOKEN_KEY, (String) web.sesion.get(Globals.TRANSACTION_TOKEN_KEY));
		// A CVersionException from grabarData is not fatal. The user returns to "formulario" with
		// an "errors.dynamic" message stored under Struts' error key.
		Assert.assertEquals("formulario", boton(abm, web, form, "Grabar"));
		ActionMessage mensaje = (ActionMessage) ((ActionMessages) web.atributos.get(Globals.ERROR_KEY)).get().next();
		Assert.assertEquals("errors.dynamic", mensaje.getKey());
	}

	@Test
	public void flujoSinIniEsErrorFatal() throws Exception {
		WebMocks web = new WebMocks();
		// "Registrar" without a prior "Ini" on a fresh Abm is treated as a broken flow and ends at
		// "error_fatal".
		Assert.assertEquals("error_fatal", boton(new Abm(), web, new Form(), "Registrar"));
		Assert.assertTrue(web.atributos.get("errorFatal") instanceof CException);
	}
}
