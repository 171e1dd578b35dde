/*
 * Backs Mockito's request and session with three public maps. Tests plant parameters before
 * calling an action and read back whatever attributes the framework code stored. Every answer
 * reads the live map, so values added after construction are still seen.
 */
package peldaria.framework.web;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.mockito.Mockito;

/**
 * Test helper: a request and its session from Mockito that keep their attributes and
 * parameters, as a servlet container does, and an action mapping with forwards.
 */
public class WebMocks {

	/**
	 * Request attributes, session attributes and request parameters, in that order.
	 */
	public final Map<String, Object> atributos = new HashMap<String, Object>();
	public final Map<String, Object> sesion = new HashMap<String, Object>();
	public final Map<String, String> parametros = new HashMap<String, String>();
	public final HttpServletRequest request = Mockito.mock(HttpServletRequest.class);

	public WebMocks() {
		// One session object answers both getSession() and getSession(boolean), so the create flag
		// is ignored and a session always exists.
		HttpSession session = Mockito.mock(HttpSession.class);
		Mockito.when(session.getId()).thenReturn("sesion-1");
		Mockito.when(request.getSession()).thenReturn(session);
		Mockito.when(request.getSession(Mockito.anyBoolean())).thenReturn(session);
		Mockito.when(request.getServerName()).thenReturn("localhost");
		Mockito.when(request.getRequestURL()).thenReturn(new StringBuffer("http://localhost/accion.do"));
		Mockito.when(request.getAttribute(Mockito.anyString())).thenAnswer(i -> atributos.get(i.getArgument(0)));
		// Mockito.any() also matches a null value, which is then stored as a null entry in the
		// map.
		Mockito.doAnswer(i -> atributos.put(i.getArgument(0), i.getArgument(1))).when(request).setAttribute(Mockito.anyString(), Mockito.any());
		Mockito.when(request.getParameter(Mockito.anyString())).thenAnswer(i -> parametros.get(i.getArgument(0)));
		Mockito.when(session.getAttribute(Mockito.anyString())).thenAnswer(i -> sesion.get(i.getArgument(0)));
		Mockito.doAnswer(i -> sesion.put(i.getArgument(0), i.getArgument(1))).when(session).setAttribute(Mockito.anyString(), Mockito.any());
		Mockito.doAnswer(i -> sesion.remove(i.getArgument(0))).when(session).removeAttribute(Mockito.anyString());
	}

	/** A mapping whose parameter names the dispatch parameter, with a forward for each name. */
	public static ActionMapping mapping(String parametro, String... forwards) {
		ActionMapping mapping = new ActionMapping();
		// A null parameter leaves the mapping without a dispatch parameter, as the plain action
		// test uses it.
		mapping.setParameter(parametro);
		for (String nombre : forwards) {
			// Each forward points at "/name.jsp" and is not a redirect.
			mapping.addForwardConfig(new ActionForward(nombre, "/" + nombre + ".jsp", false));
		}
		return mapping;
	}
}
