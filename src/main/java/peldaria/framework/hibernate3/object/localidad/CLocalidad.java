/*
 * Maps a row of global.localidad keyed by loc_codigo, with a description and a many-to-one link to
 * CPartido through the pdo_codigo foreign key. The partido association names no fetch type, so
 * under the JPA default for many-to-one it is loaded eagerly along with the locality.
 */
package peldaria.framework.hibernate3.object.localidad;

import peldaria.framework.hibernate3.object.partido.CPartido;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@SuppressWarnings("unused")
@Entity
@Table(name="localidad", schema="global")
public class CLocalidad {

	@Id
	@Column(name="loc_codigo")
	private String codigo;
	
	@Column(name="loc_descrip")
	private String locDescrip;
	
	/**
	 * Transient, so it is never read from or written to the table, and it stays 0 unless code sets
	 * it.
	 */
	@Transient
	private int locHabili;

	@ManyToOne
	@JoinColumn(name="pdo_codigo")
	private CPartido partido;

	public CPartido getPartido() {
		return partido;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setLocDescrip(String locDescrip) {
		this.locDescrip = locDescrip;
	}

	public void setPartido(CPartido partido) {
		this.partido = partido;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setLocHabili(int locHabili) {
		this.locHabili = locHabili;
	}

	public String getLocDescrip() {
		return locDescrip;
	}

	public int getLocHabili() {
		return locHabili;
	}
	
	public CLocalidad(){}
	
	public CLocalidad(String codigo)
	{
		this.codigo=codigo;
	}
}
