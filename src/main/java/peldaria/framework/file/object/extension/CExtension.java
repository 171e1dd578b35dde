/*
 * Maps rows of the EXTENSION table: a file extension name, the content type to report for it, and
 * an enable flag, keyed by a generated id.
 */
package peldaria.framework.file.object.extension;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="EXTENSION") 
public class CExtension {
	
	@Id
	@GeneratedValue 
	private Long id;
	
	@Column
	private String nombre;
	
	@Column(name="content_type")
	private String contentType;
	
	/**
	 * This is a Boolean wrapper, so it may be null as well as true or false, and callers must
	 * check for null before unboxing.
	 */
	@Column
	private Boolean habilitado;

	public Long getId() {
		return id;
	}

	public String getContentType() {
		return contentType;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getNombre() {
		return nombre;
	}

	public Boolean getHabilitado() {
		return habilitado;
	}

	public void setHabilitado(Boolean habilitado) {
		this.habilitado = habilitado;
	}
	
}
