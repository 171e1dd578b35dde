/*
 * Maps a row of global.perAdi to a JPA entity keyed by per_legajo, the same column that keys
 * persona. It holds string columns, one date column and a many-to-one link to CLocalidad through
 * loc_codigo. CPersona keeps instances of this class only in transient fields, so this entity is
 * read and written on its own rather than through a person.
 */
package peldaria.framework.hibernate3.object.personaDatosAdicionales;

import peldaria.framework.hibernate3.object.localidad.CLocalidad;

import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table( name = "perAdi", schema = "global" )
public class CDatosAdicionalesPersona
{
   /**
    * Assigned key with no generator and no relation that would fill it, so setLegajo must be
    * called before persisting; to line up with a persona row it takes that row's per_legajo value.
    */
   @Id
   @Column( name = "per_legajo" )
   private Long legajo;
   
   @Column( name = "peradi_sexo" )
   private String sexo;
   
   /**
    * Typed as java.sql.Date, so JDBC binds it as an SQL DATE value.
    */
   @Column( name = "peradi_fecnac" )
   private Date fechaNacimiento;
   
   @Column( name = "peradi_estcivil" )
   private String estadoCivil;
   
   @Column( name = "peradi_nacion" )
   private String nacionalidad;
   
   /**
    * The street address is split over separate calle, nro, piso and depto string columns, each set
    * independently with no checks here.
    */
   @Column( name = "peradi_calle" )
   private String direccionCalle;
   
   @Column( name = "peradi_nro" )
   private String direccionNro;
   
   @Column( name = "peradi_piso" )
   private String direccionPiso;
   
   @Column( name = "peradi_depto" )
   private String direccionDpto;
   
   @Column( name = "peradi_varios" )
   private String varios;
   
   /**
    * Owning side: the CLocalidad set here decides loc_codigo on insert and update, and a null
    * localidad writes a null column.
    */
   @ManyToOne
   @JoinColumn( name = "loc_codigo" )
   private CLocalidad localidad;
   
   @Column( name = "peradi_codpost" )
   private String codigoPostal;
   
   /**
    * A single string column on this table, separate from the telefonos collection that CPersona
    * maps through CTelefono.
    */
   @Column( name = "peradi_telefono" )
   private String telefono;
   
   public String getNacionalidad()
   {
      return nacionalidad;
   }

   public String getVarios()
   {
      return varios;
   }

   public CLocalidad getLocalidad()
   {
      return localidad;
   }

   public String getDireccionDpto()
   {
      return direccionDpto;
   }

   public String getCodigoPostal()
   {
      return codigoPostal;
   }

   public String getDireccionNro()
   {
      return direccionNro;
   }

   public String getSexo()
   {
      return sexo;
   }

   public String getDireccionCalle()
   {
      return direccionCalle;
   }

   public Date getFechaNacimiento()
   {
      return fechaNacimiento;
   }

   public String getEstadoCivil()
   {
      return estadoCivil;
   }
   
   public void setDireccionPiso( String direccionPiso )
   {
      this.direccionPiso = direccionPiso;
   }

   public void setNacionalidad( String nacionalidad )
   {
      this.nacionalidad = nacionalidad;
   }

   public void setVarios( String varios )
   {
      this.varios = varios;
   }

   public void setLocalidad( CLocalidad localidad )
   {
      this.localidad = localidad;
   }

   public void setDireccionDpto( String direccionDpto )
   {
      this.direccionDpto = direccionDpto;
   }

   public void setCodigoPostal( String codigoPostal )
   {
      this.codigoPostal = codigoPostal;
   }

   public void setDireccionNro( String direccionNro )
   {
      this.direccionNro = direccionNro;
   }

   public void setSexo( String sexo )
   {
      this.sexo = sexo;
   }

   public void setDireccionCalle( String direccionCalle )
   {
      this.direccionCalle = direccionCalle;
   }

   public void setFechaNacimiento( Date fechaNacimiento )
   {
      this.fechaNacimiento = fechaNacimiento;
   }

   public void setEstadoCivil( String estadoCivil )
   {
      this.estadoCivil = estadoCivil;
   }
   
   public void setTelefono( String telefono )
   {
      this.telefono = telefono;
   }

   public void setLegajo( Long legajo )
   {
      this.legajo = legajo;
   }

   public String getDireccionPiso()
   {
      return direccionPiso;
   }

   public String getTelefono()
   {
      return telefono;
   }
   
   public Long getLegajo()
   {
      return legajo;
   }
}
