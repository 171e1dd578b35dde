/*
 * Maps a row of global.provincia, keyed by the province code, with a description and a many-to-one
 * link to its CPais through pais_codigo.
 */
package peldaria.framework.hibernate3.object.provincia;

import peldaria.framework.hibernate3.object.pais.CPais;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="provincia", schema="global")
public class CProvincia {
	
	@Id
	@Column(name="prv_codigo")
	private String codigo;
	
	@Column(name="prv_descrip")
	private String descripcion;
	
	/**
	 * This join column is insertable and updatable, so setPais decides the stored pais_codigo.
	 */
	@ManyToOne
	@JoinColumn(name="pais_codigo")
	private CPais pais;
	
	public String getCodigo() {
		return codigo;
	}

	public CPais getPais() {
		return pais;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setPais(CPais pais) {
		this.pais = pais;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public CProvincia() {
	}

	/**
	 * Sets only the key, leaving descripcion and pais null.
	 */
	public CProvincia(String codigo) {
		this.codigo = codigo;
	}
}
