/*
 * Maps a document's metadata to the DOCUMENTO table: descriptive text, a state string, dates,
 * uploader details, size, and links to its document type and extension rows. The file content is
 * not held here; archivoId carries the id of a separately stored file record. CDocumentoService
 * fills archivoId in after storing the file and reads it again to remove that file. Identity is
 * the database id alone, so equals and hashCode agree whenever ids match.
 */
package peldaria.framework.file.object.documento;

import peldaria.framework.file.object.extension.CExtension;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="DOCUMENTO") 
public class CDocumento  {
	
	@Column
	private String descripcion;
	
	@Column
	private String detalle;
	
	@Column
	private String estado;
	
	@Column
	private Date fecha;

	@Column(name="upload_fecha")
	private Date uploadFecha;
	
	@Column(name="nombre_fisico")
	private String nombreFisico;
	
	/**
	 * Many documents may share one type; the foreign key lives in column tipo_documento_id of this
	 * table.
	 */
	@ManyToOne 
	@JoinColumn(name="tipo_documento_id")
	private CTipoDocumento tipoDocumento;
		
	@Column(name="upload_usuario")
	private String uploadUsuario;
	
	@ManyToOne 
	@JoinColumn(name="extension_id")
	private CExtension extension;

	/**
	 * Filled by the persistence provider on insert, so it is null until the document is saved.
	 */
	@Id
	@GeneratedValue 
	private Long id;

	@Column(name="upload_nombre")
	private String uploadNombre;
	
	@Column(name="upload_apellido")
	private String uploadApellido;

	/**
	 * A plain number, not a mapped relation: loading a document does not load the file, which must
	 * be fetched separately by this id.
	 */
	@Column(name="archivo_id")
	private Long archivoId;
	
	@Column
	private Long tamanio;
	

	

	

	/**
	 * The no-argument constructor lets the persistence provider instantiate rows.
	 */
	public CDocumento() 
	{
		super();
	}
	
	public String getEstado() {
		return estado;
	}
	public String getDetalle() {
		return detalle;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getNombreFisico() {
		return nombreFisico;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public void setDetalle(String detalle) {
		this.detalle = detalle;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	public void setNombreFisico(String nombreFisico) {
		this.nombreFisico = nombreFisico;
	}
	
	public void setExtension(CExtension extension) {
		this.extension = extension;
	}
	

	public void setTipoDocumento(CTipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	
	public void setId(Long id) {
		this.id = id;
	}

	public Date getFecha() {
		return fecha;
	}


	public CExtension getExtension() {
		return extension;
	}

	public CTipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	public Long getId() {
		return id;
	}

	/**
	 * @return the uploadFecha
	 */
	public Date getUploadFecha() {
		return uploadFecha;
	}

	/**
	 * @param uploadFecha the uploadFecha to set
	 */
	public void setUploadFecha(Date uploadFecha) {
		this.uploadFecha = uploadFecha;
	}

	/**
	 * @return the uploadUsuario
	 */
	public String getUploadUsuario() {
		return uploadUsuario;
	}

	/**
	 * @param uploadUsuario the uploadUsuario to set
	 */
	public void setUploadUsuario(String uploadUsuario) {
		this.uploadUsuario = uploadUsuario;
	}


	/**
	 * @return the uploadApellido
	 */
	public String getUploadApellido() {
		return uploadApellido;
	}

	/**
	 * @param uploadApellido the uploadApellido to set
	 */
	public void setUploadApellido(String uploadApellido) {
		this.uploadApellido = uploadApellido;
	}

	/**
	 * @return the uploadNombre
	 */
	public String getUploadNombre() {
		return uploadNombre;
	}

	/**
	 * @param uploadNombre the uploadNombre to set
	 */
	public void setUploadNombre(String uploadNombre) {
		this.uploadNombre = uploadNombre;
	}

	public Long getArchivoId() {
		return archivoId;
		  
	}

	public void setArchivoId(Long archivoId) {
		this.archivoId = archivoId;
	}

	/**
	 * @return the tamanio
	 */
	public Long getTamanio() {
		return tamanio;
	}

	/**
	 * @param tamanio the tamanio to set
	 */
	public void setTamanio(Long tamanio) {
		this.tamanio = tamanio;
	}
	
	/**
	 * Uses only id, to match equals: a null id hashes to 31 (31*1+0), and id 5 hashes to 36
	 * (31*1+5).
	 */
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());		
		return result;
	}
	/**
	 * Two documents are equal when they are of exactly the same class and their ids match, or both
	 * ids are null; other fields are ignored, so a changed description does not affect equality.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CDocumento other = (CDocumento) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
