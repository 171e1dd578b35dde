/*
 * Maps rows of global.granarea to a JPA entity that holds nothing but its string primary key.
 */
package peldaria.framework.hibernate3.object.granArea;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Gran area of the global schema, keyed by its codigo.
 */
@Entity
@Table(name="granarea", schema="global")
public class CGranAreaGlobal {

	@Id
	@Column(name="area_codigo")
	private String codigo;

	public CGranAreaGlobal() {
	}

	/**
	 * Builds an instance with only its key set. JPA uses the empty constructor above.
	 */
	public CGranAreaGlobal(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
