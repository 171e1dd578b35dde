/*
 * Stand-in for the applications' menu objects (peldaria.objetos), which are not part of this
 * framework: an item of the menu, with only the members CHTMLMenu and WMenu read, and the finder
 * filtering the collection it is given.
 */
package peldaria.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class Menu {

	private String idMenu;
	private String idModulo;
	private String idGrupo;
	private String idRol;
	private String idModuloSig;
	private String idGrupoSig;
	private String href;
	private String descripcion;

	public Menu() {
	}

	public Menu(String idMenu, String idModulo, String idGrupo, String idRol, String idModuloSig, String idGrupoSig, String href, String descripcion) {
		this.idMenu = idMenu;
		this.idModulo = idModulo;
		this.idGrupo = idGrupo;
		this.idRol = idRol;
		this.idModuloSig = idModuloSig;
		this.idGrupoSig = idGrupoSig;
		this.href = href;
		this.descripcion = descripcion;
	}

	/** The items of the collection in that module and group granted to that role, in their order. */
	public Collection<Menu> findByItems(Collection colMenu, String idModulo, String idGrupo, String idRol) {
		Collection<Menu> resultado = new ArrayList<Menu>();
		if (colMenu != null) {
			for (Object o : colMenu) {
				Menu menu = (Menu) o;
				if (menu.getIdModulo().equals(idModulo) && menu.getIdGrupo().equals(idGrupo) && menu.getIdRol().equals(idRol)) {
					resultado.add(menu);
				}
			}
		}
		return resultado;
	}

	public String getIdMenu() { return idMenu; }
	public String getIdModulo() { return idModulo; }
	public String getIdGrupo() { return idGrupo; }
	public String getIdRol() { return idRol; }
	public String getIdModuloSig() { return idModuloSig; }
	public String getIdGrupoSig() { return idGrupoSig; }
	public String getHref() { return href; }
	public String getDescripcion() { return descripcion; }
}
