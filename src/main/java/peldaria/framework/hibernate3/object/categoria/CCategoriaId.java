/*
 * Composite category key of category code and escalafon code, compared by value in equals and
 * hashCode as an embedded identifier requires.
 */
package peldaria.framework.hibernate3.object.categoria;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
/**
 * Esta clase es la representacion del modelo de categoria el cual se encuentra en el esquema global 
 * @Embeddable
 *
 */
public class CCategoriaId implements Serializable {

	@Column(name="categ_codigo")
	private String codigo;

	@Column(name="esf_codigo")
  private String escalafonId;

	public String getCodigo() {
		return codigo;
	}
  public void setEscalafonId(String escalafonId) {
  	this.escalafonId = escalafonId;
  }
  public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
  public String getEscalafonId() {
  	return escalafonId;
  }

  public CCategoriaId(){}
  /**
   * The parameters come escalafon code first, the reverse of the field declaration order.
   */
  public CCategoriaId(String escalafonId , String codigo) {
    this.codigo = codigo;
    this.escalafonId = escalafonId;
  }

  public boolean equals(Object o) {
  	if (o instanceof CCategoriaId) {
  		CCategoriaId that = (CCategoriaId) o;
  		// Both fields must be non-null on this instance and on the other one, or equals and
  		// hashCode throw NullPointerException.
  		if(this.escalafonId.equals(that.escalafonId) && this.codigo.equals(that.codigo)){
        return true;
      }else {
        return false;
      }
  	}else {
    	return false;
    }
 	}
  public int hashCode() {
  	// Sum of the two hashes, so the keys ("A","B") and ("B","A") both give 65 + 66 = 131 yet are
  	// not equal.
  	return this.escalafonId.hashCode() + this.codigo.hashCode();
  }
}
