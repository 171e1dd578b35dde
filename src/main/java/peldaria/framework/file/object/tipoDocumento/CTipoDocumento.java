/*
 * Maps the TIPO_DOCUMENTO table: a document category with a description, a code and an enable
 * flag, keyed by a generated id and referenced from each document through tipo_documento_id.
 */
package peldaria.framework.file.object.tipoDocumento;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="TIPO_DOCUMENTO") 
public class CTipoDocumento 
{
	@Id
	@GeneratedValue 
	private Long id;
	
	@Column
	private String descripcion;
	
	@Column
	private String codigo;
	
	/**
	 * This is a Boolean wrapper, so a row may hold null here besides true or false.
	 */
	@Column
	private Boolean habilitado;

	


	public Boolean getHabilitado() {
		return habilitado;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setHabilitado(Boolean habilitado) {
		this.habilitado = habilitado;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getId() 
	{
		return id;
	}

	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}

	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	
}
