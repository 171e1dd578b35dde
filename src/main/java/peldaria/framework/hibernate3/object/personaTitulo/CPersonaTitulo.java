/*
 * Maps one row of global.perTit linking a persona to a titulo, keyed by the embedded
 * CPersonaTituloId of legajo, titulo code and orden. The persona and titulo associations and the
 * orden field reuse key columns as read-only mappings, so only id writes the row's key. The
 * three-argument constructor fills id and these mirrors together so both views agree.
 */
package peldaria.framework.hibernate3.object.personaTitulo;

import peldaria.framework.hibernate3.object.persona.CPersona;
import peldaria.framework.hibernate3.object.titulo.CTitulo;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="perTit", schema="global")
public class CPersonaTitulo {
		
	@EmbeddedId
	private CPersonaTituloId id = new CPersonaTituloId();
	
	@ManyToOne
	@JoinColumn(name="per_legajo", insertable=false, updatable=false)
	private CPersona persona;

	@Column(name="estado")
	private String estado;
	
	@Column(name="orden", insertable=false, updatable=false)
	private String orden;
	
	@ManyToOne
	@JoinColumn(name="titu_codigo", insertable=false, updatable=false)
	private CTitulo titulo;
	
	public CPersonaTituloId getId() {
		return id;
	}
	public void setId(CPersonaTituloId id) {
		this.id = id;
	}
	public CPersonaTitulo(CTitulo titulo, CPersona persona, String orden) {
		// titulo and persona must be non-null here, since their codes are read to build the key.
		id.setTituloId(titulo.getCodigo());
		id.setPersonaId(persona.getPerLegajo());
		id.setOrden(orden);
		
		this.titulo = titulo;
		this.persona = persona;
		this.orden = orden;
	}
	public CPersonaTitulo() {}
	
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getEstado() {
		return estado;
	}
	public void setTitulo(CTitulo titulo) {
		this.titulo = titulo;
	}
	public CTitulo getTitulo() {
		return titulo;
	}
	public void setPersona(CPersona persona) {
		this.persona = persona;
	}
	public CPersona getPersona() {
		return persona;
	}
	/**
	 * Changes only this read-only mirror, not id.getOrden(), so it does not alter the stored key.
	 */
	public void setOrden(String orden) {
		this.orden = orden;
	}
	public String getOrden() {
		return orden;
	}
}
