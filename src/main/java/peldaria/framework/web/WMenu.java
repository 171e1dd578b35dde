package peldaria.framework.web;

import peldaria.objetos.Menu;
import peldaria.objetos.Modulo;

import java.util.Collection;
import java.util.Iterator;

/**
 * Menu of the old model: the modules as a row of tabs and the items of a module's group as rows
 * of a table, built from the same module and menu objects as CHTMLMenu.
 */
public class WMenu {

	/**
	 * Items of the module and group for the role, one row each; idMenu is the selected item. A
	 * null module or group is taken from the first module, or from the module itself.
	 */
	public static String generaMenu(String idRol, String idModulo, String idGrupo, String idMenu, Collection colModulo, Collection colMenu) {
		Modulo mo = new Modulo();
		// With no module chosen, the first one in the collection supplies both the module and its
		// starting group.
		if (idModulo == null && colModulo != null && !colModulo.isEmpty()) {
			mo = (Modulo) colModulo.iterator().next();
			idModulo = mo.getIdModulo();
			idGrupo = mo.getIdGrupoIni();
		}
		if (idGrupo == null) {
			mo = mo.findByModulo(colModulo, idModulo);
			// A module that is not found falls back to group "0".
			idGrupo = mo != null ? mo.getIdGrupoIni() : "0";
		}
		StringBuilder html = new StringBuilder("<table class='menu'>");
		Collection colItem = new Menu().findByItems(colMenu, idModulo, idGrupo, idRol);
		for (Iterator i = colItem.iterator(); i.hasNext();) {
			Menu me = (Menu) i.next();
			// A null idMenu leaves every row unselected, since the comparison is called on the
			// item's id.
			html.append("<tr><td class='").append(me.getIdMenu().equals(idMenu) ? "menuSel" : "menu").append("'>");
			html.append("<a href='").append(enlace(me.getHref()));
			// Each link passes the item's next module and group as idModulo and idGrupo.
			html.append("idMenu=" + me.getIdMenu() + "&idModulo=" + me.getIdModuloSig() + "&idGrupo=" + me.getIdGrupoSig() + "'>");
			html.append(me.getDescripcion()).append("</a></td></tr>");
		}
		return html.append("</table>").toString();
	}

	/**
	 * Modules of the role as a row of tabs; the tab of idModulo is the active one.
	 */
	public static String generaTab(Collection<Modulo> colModulo, String idModulo, String idRol) {
		StringBuilder html = new StringBuilder("<table class='tabs'><tr>");
		for (Modulo mo : new Modulo().findByRol(colModulo, idRol)) {
			html.append("<td class='").append(mo.getIdModulo().equals(idModulo) ? "tabActivo" : "tab").append("'>");
			html.append("<a href='").append(enlace(mo.getHref()));
			html.append("idModulo=" + mo.getIdModulo() + "&idGrupo=" + mo.getIdGrupoIni() + "&idMenu=" + mo.getIdMenuIni() + "'>");
			html.append(mo.getDescripcion()).append("</a></td>");
		}
		return html.append("</tr></table>").toString();
	}

	private static String enlace(String href) {
		// Adds ? or & so parameters can follow either way: "a.jsp" gives "a.jsp?", "a.jsp?x=1"
		// gives "a.jsp?x=1&".
		return href + (href.indexOf("?") == -1 ? "?" : "&");
	}
}
