package peldaria.framework.hibernate3.object.campoAplicacion;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The codigo string is the only key. The one-argument constructor creates a key-only instance with
 * no description.
 */
@Entity
@Table(name = "campoaplic" , schema="global")
/**
 * Esta clase es la representacion del modelo de campo de aplicacion el cual se encuentra en el esquema global 
 * @Entity 
 * @Table 
 */
public class CCampoAplicacion {

  @Id
  @Column(name = "caplic_codigo")
  private String codigo;

  @Column(name = "caplic_descrip")
  private String descripcion;

  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }
  public void setCodigo(String codigo) {
      this.codigo = codigo;
  } 

  public String getDescripcion() {
    return descripcion;
  }
  public String getCodigo() {
    return codigo;
  }

  public CCampoAplicacion() {
  }

  public CCampoAplicacion(String codigo){
    this.codigo=codigo;
  }

}
