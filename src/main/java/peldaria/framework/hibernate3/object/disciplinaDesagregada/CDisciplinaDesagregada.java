/*
 * Maps rows of global.disdesagregada to a JPA entity whose string code is the primary key and
 * which also carries a description.
 */
package peldaria.framework.hibernate3.object.disciplinaDesagregada;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Disciplina desagregada of the global schema, keyed by its codigo.
 */
@Entity
@Table(name="disdesagregada", schema="global")
public class CDisciplinaDesagregada {

	@Id
	@Column(name="disd_codigo")
	private String codigo;

	@Column(name="disd_descrip")
	private String descripcion;

	/**
	 * JPA builds loaded entities through this no-argument constructor. The one below sets only the
	 * key and leaves descripcion null.
	 */
	public CDisciplinaDesagregada() {
	}

	public CDisciplinaDesagregada(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
