/*
 * Maps one row of the global.pais table to a JPA entity with the string primary key pais_codigo, a
 * description and a habilitado column, read and written only through plain getters and setters.
 */
package peldaria.framework.hibernate3.object.pais;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table( name = "pais", schema = "global" )
public class CPais
{
   /**
    * The key is assigned by the application, since no generator is declared, so it must be set
    * before persisting.
    */
   @Id
   @Column( name = "pais_codigo" )
   private String codigo;
   
   @Column( name = "pais_descrip" )
   private String descripcion;
   
   @Column( name = "pais_habili" )
   private String habilitado;
   
   public String getCodigo()
   {
      return codigo;
   }

   public void setDescripcion( String descripcion )
   {
      this.descripcion = descripcion;
   }

   public void setCodigo( String codigo )
   {
      this.codigo = codigo;
   }
   
   public void setHabilitado( String habilitado )
   {
      this.habilitado = habilitado;
   }

   public String getDescripcion()
   {
      return descripcion;
   }
   
   public String getHabilitado()
   {
      return habilitado;
   }
   
   public CPais()
   {
   }
   
   /**
    * Builds an instance carrying only the key; descripcion and habilitado stay null until set.
    */
   public CPais( String codigo )
   {
      this.codigo = codigo;
   }
}
