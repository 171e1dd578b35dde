/*
 * Checks the framework's JSP tags by calling doStartTag directly, with Mockito standing in for the
 * page and servlet context where one is needed. It also matches the tag descriptor in the jar
 * against each tag class's bean setters. Both HTML layouts of CHTMLMenu are compared with exact
 * expected markup over fixed module and menu lists. Finally, the persistence request listener must
 * close the current EntityManager when a request ends.
 */
package peldaria.framework.web;

import peldaria.framework.jpa.conf.CEntityManagerProvider;
import peldaria.framework.jpa.conf.PersistenceAppRequestListener;
import peldaria.framework.state.IStateStrategy;
import peldaria.framework.state.StateTransition;
import peldaria.framework.state.tag.StateTransitionTag;
import peldaria.framework.web.tags.IsNotSelectedTag;
import peldaria.framework.web.tags.IsSelectedTag;
import peldaria.framework.web.tags.ResourceVersionTag;
import peldaria.objetos.Menu;
import peldaria.objetos.Modulo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequestEvent;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.parsers.DocumentBuilderFactory;

import org.javatuples.Triplet;
import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** JSP tags and their descriptor, the HTML menu and the request listener. */
public class TagsMenuTest {

	@Test
	public void tagsSeleccion() throws Exception {
		// "3" counts as selected and "-1" does not. IsNotSelectedTag answers the opposite way and
		// treats null as not selected.
		IsSelectedTag seleccionado = new IsSelectedTag();
		IsNotSelectedTag noSeleccionado = new IsNotSelectedTag();
		seleccionado.setValue("3");
		noSeleccionado.setValue("3");
		Assert.assertEquals(TagSupport.EVAL_BODY_INCLUDE, seleccionado.doStartTag());
		Assert.assertEquals(TagSupport.SKIP_BODY, noSeleccionado.doStartTag());
		seleccionado.setValue("-1");
		noSeleccionado.setValue(null);
		Assert.assertEquals(TagSupport.SKIP_BODY, seleccionado.doStartTag());
		Assert.assertEquals(TagSupport.EVAL_BODY_INCLUDE, noSeleccionado.doStartTag());
	}

	@Test
	public void versionDelRecurso() throws Exception {
		// A temporary file with a fixed modification time stands in for the script. The tag is
		// expected to write that time in milliseconds, 1200000000000, as the resource version.
		File script = File.createTempFile("script", ".js");
		script.setLastModified(1200000000000L);
		ServletContext context = Mockito.mock(ServletContext.class);
		Mockito.when(context.getRealPath("/js/app.js")).thenReturn(script.getPath());
		StringWriter escrito = new StringWriter();
		JspWriter out = Mockito.mock(JspWriter.class);
		// Every string passed to JspWriter.write is captured, so the exact tag output can be
		// compared.
		Mockito.doAnswer(i -> { escrito.write((String) i.getArgument(0)); return null; }).when(out).write(Mockito.anyString());
		PageContext page = Mockito.mock(PageContext.class);
		Mockito.when(page.getServletContext()).thenReturn(context);
		Mockito.when(page.getOut()).thenReturn(out);
		ResourceVersionTag tag = new ResourceVersionTag();
		tag.setPageContext(page);
		tag.setVirtualPath("/js/app.js");
		Assert.assertEquals(TagSupport.SKIP_BODY, tag.doStartTag());
		Assert.assertEquals("1200000000000", escrito.toString());
	}

	enum Estado { ABIERTO, CERRADO }

	enum Paso { CERRAR }

	/** Closing is allowed only for a model that says "listo". */
	public static class Cierre extends StateTransition<Estado, String, Paso> {
		/**
		 * Maps each state to its allowed moves, each a strategy, a target state and a step. Only
		 * ABIERTO has one: to CERRADO by CERRAR, allowed when the model is "listo".
		 */
		protected Map<Estado, List<Triplet<IStateStrategy<Estado, String, Paso>, Estado, Paso>>> cargarTrasnsiciones() {
			IStateStrategy<Estado, String, Paso> listo = new IStateStrategy<Estado, String, Paso>() {
				public Estado nextState(Estado e, String m, Paso p) { return null; }
				public boolean isBusinessTransitionAllow(Estado e, String m) { return "listo".equals(m); }
			};
			Map<Estado, List<Triplet<IStateStrategy<Estado, String, Paso>, Estado, Paso>>> mapa = new HashMap<>();
			mapa.put(Estado.ABIERTO, Collections.singletonList(Triplet.with(listo, Estado.CERRADO, Paso.CERRAR)));
			return mapa;
		}
	}

	@Test
	public void tagDeTransicion() throws Exception {
		// The tag is checked three ways: built from the class with model "listo" the body is
		// shown; a user check that returns false hides it; a given instance with model "pendiente"
		// hides it too.
		StateTransitionTag tag = new StateTransitionTag();
		tag.setStateTransition(Cierre.class);
		tag.setEstadoAnalizar(Estado.ABIERTO);
		tag.setTransicionAnalizar(Paso.CERRAR);
		tag.setModel("listo");
		Assert.assertEquals(TagSupport.EVAL_BODY_INCLUDE, tag.doStartTag());
		tag.setUsuarioTransition(usuario -> false);
		Assert.assertEquals(TagSupport.SKIP_BODY, tag.doStartTag());
		tag.setUsuarioTransition(null);
		tag.setStateTransitionInstance(new Cierre());
		tag.setModel("pendiente");
		Assert.assertEquals(TagSupport.SKIP_BODY, tag.doStartTag());
	}

	/** The descriptor shipped in the jar names each tag class and only attributes it can set. */
	@Test
	public void descriptorDeTags() throws Exception {
		// For each tag in the descriptor, its class is loaded and its writable bean properties are
		// found with Introspector. Every declared attribute must have one, and a failure names the
		// class and attribute.
		Document tld = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/META-INF/peldaria-framework.tld"));
		NodeList tags = tld.getElementsByTagName("tag");
		Set<String> clases = new HashSet<String>();
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			Class<?> clase = Class.forName(tag.getElementsByTagName("tag-class").item(0).getTextContent());
			clases.add(clase.getSimpleName());
			Set<String> setters = new HashSet<String>();
			for (PropertyDescriptor pd : Introspector.getBeanInfo(clase).getPropertyDescriptors()) {
				if (pd.getWriteMethod() != null)
					setters.add(pd.getName());
			}
			NodeList atributos = tag.getElementsByTagName("attribute");
			for (int j = 0; j < atributos.getLength(); j++) {
				String nombre = ((Element) atributos.item(j)).getElementsByTagName("name").item(0).getTextContent();
				Assert.assertTrue(clase + "." + nombre, setters.contains(nombre));
			}
		}
		// The descriptor must declare exactly these four tag classes.
		Assert.assertEquals(new HashSet<String>(Arrays.asList("IsSelectedTag", "IsNotSelectedTag", "ResourceVersionTag", "StateTransitionTag")), clases);
	}

	/**
	 * ADMIN sees modules 1 and 2. Module 3 belongs to role OTRO and is left out of every ADMIN
	 * menu.
	 */
	private static final List<Modulo> MODULOS = Arrays.asList(
			new Modulo("1", "10", "100", "ADMIN", "/inicio.do", "Inicio"),
			new Modulo("2", "20", "200", "ADMIN", "/reportes.do?tipo=a", "Reportes"),
			new Modulo("3", "30", "300", "OTRO", "/otro.do", "Otro"));

	/**
	 * Under module 1, ADMIN sees menus 100 and 101. Menu 102 is for role OTRO, and menu 200
	 * belongs to module 2.
	 */
	private static final List<Menu> MENUS = Arrays.asList(
			new Menu("100", "1", "10", "ADMIN", "1", "10", "/alta.do", "Alta"),
			new Menu("101", "1", "10", "ADMIN", "1", "11", "/listado.do?x=1", "Listado"),
			new Menu("102", "1", "10", "OTRO", "1", "10", "/ajeno.do", "Ajeno"),
			new Menu("200", "2", "20", "ADMIN", "2", "20", "/reporte.do", "Reporte"));

	@Test
	public void menuModeloNuevo() {
		CHTMLMenu menu = new CHTMLMenu(false);
		// The link parameters are added with "&" when the URL already has a query
		// ("/reportes.do?tipo=a") and with "?" otherwise. The selected module "2" gets class
		// moduloActivo.
		String modulos = menu.generaMenu(MODULOS, "2", "ADMIN");
		Assert.assertEquals("<ul><li> <a href='/inicio.do?idModulo=1&idGrupo=10&idMenu=100'>Inicio</a></li>"
				+ "<li> <a href='/reportes.do?tipo=a&idModulo=2&idGrupo=20&idMenu=200' class='moduloActivo' >Reportes</a></li></ul>", modulos);
		// A role with no modules produces an empty string, not an empty list.
		Assert.assertEquals("", menu.generaMenu(MODULOS, "1", "NADIE"));

		// Menu "101" is the selected one, so it gets the conicetmenuSel class and a decorated
		// label. Its link carries idGrupo 11 from its own entry.
		String items = menu.generaSubMenu("ADMIN", "1", null, "101", MODULOS, MENUS);
		Assert.assertEquals("<ul>  <li>  <a href='/alta.do?idMenu=100&idModulo=1&idGrupo=10'>Alta</a></li>"
				+ "  <li>  <a href='/listado.do?x=1&idMenu=101&idModulo=1&idGrupo=11' class='conicetmenuSel'>&nbsp;&nbsp;Listado»</a></li> </ul>", items);
		// without a module the first one is taken
		Assert.assertTrue(menu.generaSubMenu("ADMIN", null, null, null, MODULOS, MENUS).contains("/alta.do?idMenu=100"));
	}

	@Test
	public void menuModeloViejo() {
		// The old layout renders the same links as tables: tab and tabActivo for modules, menu and
		// menuSel for items.
		CHTMLMenu menu = new CHTMLMenu(true);
		Assert.assertEquals("<table class='tabs'><tr><td class='tab'><a href='/inicio.do?idModulo=1&idGrupo=10&idMenu=100'>Inicio</a></td>"
				+ "<td class='tabActivo'><a href='/reportes.do?tipo=a&idModulo=2&idGrupo=20&idMenu=200'>Reportes</a></td></tr></table>",
				menu.generaMenu(MODULOS, "2", "ADMIN"));
		Assert.assertEquals("<table class='menu'><tr><td class='menu'><a href='/alta.do?idMenu=100&idModulo=1&idGrupo=10'>Alta</a></td></tr>"
				+ "<tr><td class='menuSel'><a href='/listado.do?x=1&idMenu=101&idModulo=1&idGrupo=11'>Listado</a></td></tr></table>",
				menu.generaSubMenu("ADMIN", "1", null, "101", MODULOS, MENUS));
		Assert.assertTrue(menu.generaSubMenu("ADMIN", null, null, null, MODULOS, MENUS).contains("/alta.do?idMenu=100"));
	}

	@Test
	public void listenerCierraElEntityManager() throws Exception {
		// The EntityManager is obtained before the request ends. requestDestroyed must close it
		// and leave the provider reporting that none is created.
		EntityManager em = CEntityManagerProvider.getEntityManager();
		new PersistenceAppRequestListener().requestDestroyed(
				new ServletRequestEvent(Mockito.mock(ServletContext.class), new WebMocks().request));
		Assert.assertFalse(em.isOpen());
		Assert.assertFalse(CEntityManagerProvider.isEntityManagerCreated());
	}
}
