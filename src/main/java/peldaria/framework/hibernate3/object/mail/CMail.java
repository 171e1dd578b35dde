package peldaria.framework.hibernate3.object.mail;

import peldaria.framework.hibernate3.object.persona.CPersona;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * ojo, los mail tienen un orden,
 * ojo, cuando se recupera un mail, hay que tener en cuenta los campos
 * que se deben refrescar contra la tabla basica, que son los atributos: per_legajo y orden,
 * tener en cuenta que estos atributos solo se deben actualizar a la clave primaria al momento
 * de insertar, ya que en los distintos updates son campos constantes y no estan disponibles para
 * modificaciones, son constantes y dan formato a la clave primaria
 */
@Entity
@Table( name = "mail", schema = "global" )
public class CMail
{
	/**
	 * The key is per_legajo plus orden; it is initialised eagerly so the constructor can fill its
	 * fields, and setId replaces the whole instance.
	 */
	@EmbeddedId
	Id id = new Id();
	@Column( name = "mail_usr" )
	private String mailUsr;
	
	/**
	 * The orden column is read-only here, so the value written on insert is the one in id.orden;
	 * this copy only mirrors it after loading.
	 */
	@Column( name = "orden", insertable = false, updatable = false )
	private String orden;
	
	/**
	 * per_legajo is written through the key, so this join is read-only and changing persona alone
	 * never moves a mail to another person.
	 */
	@ManyToOne
	@JoinColumn( name = "per_legajo", insertable = false, updatable = false )
	private CPersona persona;
	

	public CMail(){}

	/**
	 * Fills the key and the read-only mirrors together and adds itself to the person's mails set;
	 * a person whose mails set is still null throws here.
	 */
	public CMail( CPersona persona, String mail, String orden )
	{
		this.id.perLegajo = persona.getPerLegajo();
		this.id.orden = orden;
		this.mailUsr = mail;
		this.orden = orden;
		this.persona = persona;
		this.persona.getMails().add( this );
	}
	
	@Embeddable
	public static class Id implements Serializable
	{
		private static final long serialVersionUID = 3758835330620443560L;
		
		@Column( name = "per_legajo" )
		private Long perLegajo;
		
		@Column( name = "orden", insertable = false, updatable = false )
		private String orden;
		
		public Id(){}
		
		public Id( Long perLegajo, String orden )
		{
			this.perLegajo = perLegajo;
			this.orden = orden;
		}
		
		public void setPerLegajo( Long perLegajo )
		{
			this.perLegajo = perLegajo;
		}

		public void setOrden( String orden )
		{
			this.orden = orden;
		}

		public Long getPerLegajo()
		{
			return perLegajo;
		}

		public String getOrden()
		{
			return orden;
		}
		
		public boolean equals( Object o )
		{
	         if ( o instanceof Id )
	         {
	        	 Id that = ( Id ) o;   
	        	 
	        	 // Both key fields must be non-null, or this throws; two ids match only when
	        	 // legajo and orden are both equal.
	        	 if ( ( perLegajo.equals( that.perLegajo ) ) && ( orden.equals( that.orden ) ) )
	        	 {
	               	 return true;
	              }
	               else
	               {
	            	   return false; 
	               }
	         }
	         else
	         {
	                 return false;
	         }    
	    }
		
		public int hashCode()
	    {
	         // Kept consistent with equals by using the same two fields; swapping values between
	         // them gives the same sum, which only costs collisions.
	         return ( perLegajo.hashCode() + orden.hashCode() );
	    }
	}

	public void setMailUsr( String mailUsr )
	{
		this.mailUsr = mailUsr;
	}

	public void setPersona( CPersona persona )
	{
		this.persona = persona;
	}

	public void setId( Id id )
	{
		this.id = id;
	}

	public void setOrden( String orden )
	{
		this.orden = orden;
	}

	public String getMailUsr()
	{
		return mailUsr;
	}

	public CPersona getPersona()
	{
		return persona;
	}

	public String getOrden()
	{
		return orden;
	}

	public Id getId()
	{
		return id;
	}
	
}
