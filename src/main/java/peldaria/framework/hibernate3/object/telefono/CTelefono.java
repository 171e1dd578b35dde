/*
 * Maps one phone row of global.telefono for a persona, keyed by the nested Id of legajo and
 * tel_orden, with the number split across separate string columns. The key columns are also mapped
 * as the persona link and a telOrden field, both read-only, so only id writes them. The
 * persona-taking constructor fills id, those mirrors and the persona's phone collection in one
 * step.
 */
package peldaria.framework.hibernate3.object.telefono;

import peldaria.framework.hibernate3.object.persona.CPersona;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="telefono", schema="global")
public class CTelefono {
	@Embeddable
	public static class Id implements Serializable {
		private static final long serialVersionUID = -83190741585084756L;
		@Column(name="per_legajo") private Long perLegajo;
		@Column(name="tel_orden") private String telOrden;
		
		public Id(){}
		public Id(Long perLegajo, String telOrden){
			this.perLegajo = perLegajo;
			this.telOrden = telOrden;
		}
		public void setPerLegajo(Long perLegajo) {
			this.perLegajo = perLegajo;
		}
		public void setTelOrden(String telOrden) {
			this.telOrden = telOrden;
		}
		public Long getPerLegajo() {
			return perLegajo;
		}
		public String getTelOrden() {
			return telOrden;
		}
		/**
		 * @see Object#equals(Object)
		 */
		public boolean equals(Object o) {
	    	// A null perLegajo or telOrden in this key makes the comparison throw
	    	// NullPointerException, while a null in o yields false.
	    	if(o instanceof Id) {
	    		Id that = (Id) o;
	    		if(this.perLegajo.equals(that.perLegajo) && 
	    		   this.telOrden.equals(that.telOrden)) {
	    			return true;
	    		} else { 
	    			return false;
	    		}
	    	} else {
	    		return false;    		
	    	}
		}

		/**
		 * @see Object#hashCode()
		 */
		public int hashCode() {
	    	// Sums both hash codes; for perLegajo 5 and telOrden "1" this gives 5 + 49 = 54.
	    	return this.perLegajo.hashCode() + this.telOrden.hashCode(); 
		}
	}
	
	/**
	 * Created when the object is built so the constructor can write its fields directly, which the
	 * outer class may do even though they are private.
	 */
	@EmbeddedId private Id id = new Id();
	@Column(name="tel_pais") private String telPais;
	@Column(name="tel_area") private String telArea;
	@Column(name="tel_prefijocel") private String telPrefijoCel;
	@Column(name="tel_caracteristica") private String telCaracteristica;
	@Column(name="tel_numero") private String telNumero;
	@Column(name="tel_interno") private String telInterno;
	@Column(name="tel_otrosinternos") private String telOtrosInternos;
	@Column(name="tel_tipo") private String telTipo;
	@Column(name="tel_fechamod") private String telFechaMod;
	
	/**
	 * Read-only copy of the key's tel_orden column; setTelOrden and setOrden change only this
	 * field, not id, so they do not move the row to another key.
	 */
	@Column(name="tel_orden", insertable=false, updatable=false) private String telOrden;

	@ManyToOne
	@JoinColumn(name="per_legajo", insertable=false, updatable=false)
	private CPersona persona;

	public CTelefono(){}
	/**
	 * Sets the key directly from persona, which must be non-null and have a legajo. The number
	 * goes to tel_numero only, and this phone is then added to the persona's getTelefonos()
	 * collection.
	 */
	public CTelefono(CPersona persona, String telefono, String telOrden){
		id.perLegajo = persona.getPerLegajo();
		id.telOrden = telOrden;
		this.telNumero = telefono;
		
		// Set alongside id so getTelOrden returns the order before the entity is reloaded.
		this.telOrden = telOrden;
		this.persona = persona;
		// getTelefonos() must return a non-null collection that accepts additions; the add keeps
		// both sides of the relation consistent in memory.
		persona.getTelefonos().add(this);
	}
	/**
	 * Changes only the link object; the key's perLegajo stays as it was.
	 */
	public void setPersona(CPersona persona){
		this.persona = persona;
	}
	public void setTelPrefijoCel(String telPrefijoCel) {
		this.telPrefijoCel = telPrefijoCel;
	}
	public void setTelNumero(String telNumero) {
		this.telNumero = telNumero;
	}
	public void setTelArea(String telArea) {
		this.telArea = telArea;
	}
	public void setTelInterno(String telInterno) {
		this.telInterno = telInterno;
	}
	public void setTelFechaMod(String telFechaMod) {
		this.telFechaMod = telFechaMod;
	}
	public void setTelOrden(String telOrden) {
		this.telOrden = telOrden;
	}
	public void setTelPais(String telPais) {
		this.telPais = telPais;
	}
	public void setTelCaracteristica(String telCaracteristica) {
		this.telCaracteristica = telCaracteristica;
	}
	public void setTelOtrosInternos(String telOtrosInternos) {
		this.telOtrosInternos = telOtrosInternos;
	}
	public void setTelTipo(String telTipo) {
		this.telTipo = telTipo;
	}
	public void setOrden(String telOrden) {
		this.telOrden = telOrden;
	}
	public CPersona getPersona(){
		return persona;
	}
		
	public String getTelOrden() {
		return telOrden;
	}
	public String getTelPrefijoCel() {
		return telPrefijoCel;
	}
	public String getTelNumero() {
		return telNumero;
	}
	public String getTelArea() {
		return telArea;
	}
	public String getTelInterno() {
		return telInterno;
	}
	public String getTelFechaMod() {
		return telFechaMod;
	}
	public String getTelPais() {
		return telPais;
	}
	public String getTelCaracteristica() {
		return telCaracteristica;
	}
	public String getTelOtrosInternos() {
		return telOtrosInternos;
	}
	public String getTelTipo() {
		return telTipo;
	}
	public Id getId() {
		return id;
	}
	public void setId(Id id) {
		this.id = id;
	}
}
