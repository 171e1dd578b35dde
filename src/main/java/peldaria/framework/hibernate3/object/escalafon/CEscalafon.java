/*
 * Maps rows of global.escalafon to a JPA entity that holds nothing but its string primary key.
 */
package peldaria.framework.hibernate3.object.escalafon;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Escalafon of the global schema, keyed by its codigo.
 */
@Entity
@Table(name="escalafon", schema="global")
public class CEscalafon {

	@Id
	@Column(name="esf_codigo")
	private String codigo;

	public CEscalafon() {
	}

	/**
	 * Builds an instance with only its key set. JPA uses the empty constructor above.
	 */
	public CEscalafon(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
