/*
 * Composite key embedded in CMenu: the module id and the menu id together pick one row. Equality
 * and hashing both use the two fields, so a key built by hand matches a loaded one. JPA requires
 * embedded ids to be Serializable.
 */
package peldaria.framework.hibernate3.object.menu;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a menu item: its module and its own id.
 */
@Embeddable
public class CMenuPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="id_modulo")
	private String idModulo;

	@Column(name="id_menu")
	private String idMenu;

	public CMenuPK() {
	}

	public CMenuPK(String idModulo, String idMenu) {
		this.idModulo = idModulo;
		this.idMenu = idMenu;
	}

	public String getIdModulo() {
		return idModulo;
	}

	public String getIdMenu() {
		return idMenu;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CMenuPK)) {
			return false;
		}
		CMenuPK that = (CMenuPK) o;
		// Either field may be null. Objects.equals treats two nulls as equal, so two empty keys
		// compare equal.
		return java.util.Objects.equals(idModulo, that.idModulo) && java.util.Objects.equals(idMenu, that.idMenu);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(idModulo, idMenu);
	}
}
