/*
 * Maps one row of global.disprimaria to a JPA entity keyed by disp_codigo. The row holds a
 * description and an area code as plain strings, with no mapped association, and fields are read
 * and written only through the getters and setters.
 */
package peldaria.framework.hibernate3.object.disciplinaPrimaria;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@SuppressWarnings("unused")
@Entity
@Table(name="disprimaria", schema="global")
public class CDisciplinaPrimaria {
	  
	  @Id
	  @Column(name="disp_codigo")
	  private String codigo;
	  
	  @Column(name="disp_descrip")
	  private String descripcion;
	  
	  @Column(name="area_codigo")
	  private String codigoArea;

	public String getCodigoArea() {
		return codigoArea;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setCodigoArea(String codigoArea) {
		this.codigoArea = codigoArea;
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
	
	public CDisciplinaPrimaria(){}
	
	/**
	 * Sets only the key, so descripcion and codigoArea stay null until set.
	 */
	public CDisciplinaPrimaria(String codigo)
	{
		this.codigo=codigo;
	}
	  
	  
}
