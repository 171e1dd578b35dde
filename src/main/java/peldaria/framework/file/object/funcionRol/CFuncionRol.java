/*
 * Maps the FUNCION_ROL link table that grants a function to a role. Each row is keyed by the
 * embedded Id, a role string plus a function id, and only those key fields are written. The rol
 * column and the funcion relation read the same columns back and are excluded from insert and
 * update. To create a link, set the values through getId() rather than setRol or setFuncion.
 */
package peldaria.framework.file.object.funcionRol;

import peldaria.framework.file.object.funcion.CFuncion;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="FUNCION_ROL") 
public class CFuncionRol 
{
	
	@Embeddable
	public static class Id implements Serializable{

		private static final long serialVersionUID = 3782165970512893797L;

		@Column
	    private String rol;

	    @Column(name="funcion_id")
	    private Integer funcionId;

	    public Id() {
	    }

	    public Id(String rol, Integer funcionId) {
	        super();
	        this.rol = rol;
	        this.funcionId = funcionId;
	    }

		/**
		 * @param rol the rol to set
		 */
		public void setRol(String rol) {
			this.rol = rol;
		}

		/**
		 * @param funcionId the funcionId to set
		 */
		public void setFuncionId(Integer funcionId) {
			this.funcionId = funcionId;
		}

		/**
		 * @return the funcionId
		 */
		public Integer getFuncionId() {
			return funcionId;
		}

		/**
		 * @return the rol
		 */
		public String getRol() {
			return rol;
		}
		
		public boolean equals(Object o){
	        if(o instanceof Id){
	                Id that = (Id)o;
	                if( this.rol.equals( that.rol )  && 
	                    this.funcionId.equals( that.funcionId ) ) 
	                    	return true;
	                return false;
	        }
	        return false;
		}

		/**
		 * Sums the two field hashes, so equal role and function-id pairs always yield the same
		 * hash, as equals requires.
		 */
		public int hashCode(){
			return this.rol.hashCode() + this.funcionId.hashCode();
		}
	}
	
	@EmbeddedId
    private Id id = new Id();
	
	@Column( insertable = false, updatable = false ) 
    private String rol;

    @ManyToOne 
    @JoinColumn(name="funcion_id", updatable=false, insertable=false )
    private CFuncion funcion;
    

	/**
	 * @return the funcion
	 */
	public CFuncion getFuncion() {
		return funcion;
	}

	/**
	 * @param rol the rol to set
	 */
	public void setRol(String rol) {
		this.rol = rol;
	}

	/**
	 * @param funcion the funcion to set
	 */
	public void setFuncion(CFuncion funcion) {
		this.funcion = funcion;
	}

	

	public void setId(Id id) {
		this.id = id;
	}

	public String getRol() {
		return rol;
	}

	public Id getId() {
		return id;
	}
	
	
	
}
