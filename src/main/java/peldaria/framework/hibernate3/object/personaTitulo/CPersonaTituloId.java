/*
 * Holds the three-part key of a persona-titulo row, with value equality so JPA can compare and
 * hash key instances. Fields are set through the setters or the three-argument constructor, whose
 * argument order is titulo, persona, orden.
 */
package peldaria.framework.hibernate3.object.personaTitulo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Id compuesto para títulos de persona.
 *
 */
@Embeddable
public class CPersonaTituloId implements Serializable{

	@Column(name="per_legajo")
	private Long personaId;
	
	@Column(name="titu_codigo")
	private String tituloId; 
	
	@Column(name="orden")
	private String orden;
	
	public Long getPersonaId() {
		return personaId;
	}

	public void setPersonaId(Long personaId) {
		this.personaId = personaId;
	}

	public String getTituloId() {
		return tituloId;
	}

	public void setTituloId(String tituloId) {
		this.tituloId = tituloId;
	}

	public String getOrden() {
		return orden;
	}

	public void setOrden(String orden) {
		this.orden = orden;
	}

	/**
	 * Constructor por defecto.
	 */
	public CPersonaTituloId() {}
	
	/**
	 * Constructor con parámetro 
	 * 
	 * @param tituloId
	 * @param personaId
	 * @param orden
	 */
	public CPersonaTituloId(String tituloId, Long personaId, String orden) {
		this.tituloId = tituloId;
		this.personaId = personaId;
		this.orden = orden;
		
	}

	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object o) {
    	// A null field in this object makes the comparison throw NullPointerException, while a
    	// null field in o only yields false.
    	if(o instanceof CPersonaTituloId) {
    		CPersonaTituloId that = (CPersonaTituloId) o;
    		if(this.tituloId.equals(that.tituloId) && 
    		   this.personaId.equals(that.personaId) && 
			   this.orden.equals(that.orden)
			   ) {
    			return true;
    		}else{ 
    			return false;
    		}
    	}else{
    		return false;    		
    	}
	}

	/**
	 * @see Object#hashCode()
	 */
	public int hashCode() {
    	// Sums the three hash codes; for example tituloId "A" (65), personaId 7 (7) and orden "1"
    	// (49) give 121. It needs the same non-null fields as equals.
    	return this.tituloId.hashCode() + this.personaId.hashCode() + this.orden.hashCode(); 
	}
	
}
