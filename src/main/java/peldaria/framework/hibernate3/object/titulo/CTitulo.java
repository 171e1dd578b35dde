/*
 * Maps rows of global.titulo to a JPA entity that holds nothing but its string primary key.
 */
package peldaria.framework.hibernate3.object.titulo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Titulo of the global schema, keyed by its codigo.
 */
@Entity
@Table(name="titulo", schema="global")
public class CTitulo {

	@Id
	@Column(name="titu_codigo")
	private String codigo;

	public CTitulo() {
	}

	/**
	 * Builds an instance with only its key set. JPA uses the empty constructor above.
	 */
	public CTitulo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
