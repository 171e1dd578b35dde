/*
 * Maps a row of global.partido to a JPA entity keyed by the string pdo_codigo, with a description
 * and a many-to-one link to CProvincia held in the prv_codigo foreign key column.
 */
package peldaria.framework.hibernate3.object.partido;

import peldaria.framework.hibernate3.object.provincia.CProvincia;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table( name = "partido" , schema = "global" )
public class CPartido
{
   @Id
   @Column( name = "pdo_codigo" )
   private String codigo;
   
   @Column( name = "pdo_descrip" )
   private String descripcion;
   
   /**
    * The join column is insertable and updatable, so the CProvincia set here decides prv_codigo on
    * insert and update, and a null provincia writes a null column.
    */
   @ManyToOne
   @JoinColumn( name = "prv_codigo" )
   private CProvincia provincia;

   public String getCodigo()
   {
      return codigo;
   }

   public String getDescripcion()
   {
      return descripcion;
   }

   public CProvincia getProvincia()
   {
      return provincia;
   }

   public void setCodigo( String codigo )
   {
      this.codigo = codigo;
   }

   public void setDescripcion( String descripcion )
   {
      this.descripcion = descripcion;
   }

   public void setProvincia( CProvincia provincia )
   {
      this.provincia = provincia;
   }

   public CPartido()
   {
   }
   
   /**
    * Builds a key-only instance; descripcion and provincia stay null.
    */
   public CPartido( String codigo )
   {
      this.codigo = codigo;
   }
}
