package peldaria.framework.hibernate3.object.menu;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Menu item of the global schema; orden is its place in the menu.
 */
@Entity
@Table(name="menu", schema="global")
public class CMenu {

	/**
	 * Composite key of module and menu ids; CMenuPK compares both in equals and hashCode.
	 */
	@EmbeddedId
	private CMenuPK id;

	/**
	 * Boxed, so a row without orden reads as null.
	 */
	@Column(name="orden")
	private Integer orden;

	public CMenuPK getId() {
		return id;
	}

	public void setId(CMenuPK id) {
		this.id = id;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}
}
