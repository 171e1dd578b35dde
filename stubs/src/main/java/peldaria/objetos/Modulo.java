/*
 * Stand-in for the applications' menu objects (peldaria.objetos), which are not part of this
 * framework: a module of the menu, with only the members CHTMLMenu and WMenu read, and the
 * finders filtering the collections they are given.
 */
package peldaria.objetos;

import java.util.ArrayList;
import java.util.Collection;

public class Modulo {

	private String idModulo;
	private String idGrupoIni;
	private String idMenuIni;
	private String idRol;
	private String href;
	private String descripcion;

	public Modulo() {
	}

	public Modulo(String idModulo, String idGrupoIni, String idMenuIni, String idRol, String href, String descripcion) {
		this.idModulo = idModulo;
		this.idGrupoIni = idGrupoIni;
		this.idMenuIni = idMenuIni;
		this.idRol = idRol;
		this.href = href;
		this.descripcion = descripcion;
	}

	/** The module of the collection with that id, or null. */
	public Modulo findByModulo(Collection colModulo, String idModulo) {
		if (colModulo != null) {
			for (Object o : colModulo) {
				Modulo modulo = (Modulo) o;
				if (modulo.getIdModulo().equals(idModulo)) {
					return modulo;
				}
			}
		}
		return null;
	}

	/** The modules of the collection granted to that role, in their order. */
	public Collection<Modulo> findByRol(Collection<Modulo> colModulo, String idRol) {
		Collection<Modulo> resultado = new ArrayList<Modulo>();
		if (colModulo != null) {
			for (Modulo modulo : colModulo) {
				if (modulo.getIdRol().equals(idRol)) {
					resultado.add(modulo);
				}
			}
		}
		return resultado;
	}

	public String getIdModulo() { return idModulo; }
	public String getIdGrupoIni() { return idGrupoIni; }
	public String getIdMenuIni() { return idMenuIni; }
	public String getIdRol() { return idRol; }
	public String getHref() { return href; }
	public String getDescripcion() { return descripcion; }
}
