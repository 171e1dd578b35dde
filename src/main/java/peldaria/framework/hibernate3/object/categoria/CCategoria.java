/*
 * Maps a category row keyed by the composite CCategoriaId of category code and escalafon code,
 * with a many-to-one link to its CEscalafon.
 */
package peldaria.framework.hibernate3.object.categoria;

import peldaria.framework.hibernate3.object.escalafon.CEscalafon;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "categoria" , schema="global")
/**
 * Esta clase es la representacion del modelo de categoria el cual se encuentra en el esquema global 
 * @Entity 
 * @Table 
 */
public class CCategoria {

  @EmbeddedId
  private CCategoriaId id = new CCategoriaId();

  @Column(name = "categ_descrip")
  private String descripcion;

  public String getDescripcion() {
    return descripcion;
  }
  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }

  public CCategoriaId getId() {
    return id;
  }

  public void setId(CCategoriaId id) {
    this.id = id;
  }

  @ManyToOne()
  @Fetch(FetchMode.SELECT)
  @JoinColumn(name="esf_codigo", insertable=false, updatable=false)
  private CEscalafon escalafon;

  public CEscalafon getEscalafon() {
    return escalafon;
  }
  public void setEscalafon(CEscalafon escalafon) {
    this.escalafon = escalafon;
  }
  /**
   * Read-only copy of categ_codigo, which is written through id.codigo; the constructor does not
   * set it, so it stays null on a new instance until it is loaded or set.
   */
  @Column(name = "categ_codigo" , insertable=false,updatable=false)
  private String codigo;

  public CCategoria(){
  }

  /**
   * escalafon must be non-null, because its code becomes the key's escalafonId.
   */
  public CCategoria(String cod , CEscalafon escalafon){
    this.id.setCodigo(cod);
    this.id.setEscalafonId(escalafon.getCodigo());
    this.escalafon=escalafon;
  }

  public String getCodigo() {
    return codigo;
  }

  public void setCodigo(String codigo) {
    this.codigo = codigo;
  }
    
}
