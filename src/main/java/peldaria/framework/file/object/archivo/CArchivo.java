package peldaria.framework.file.object.archivo;

/**
 * A stored file: its id (the time it was written, in milliseconds) and its contents.
 */
public class CArchivo {

	/**
	 * Also fixes where the file lies: folder/yyyy/MM/id, taken from this time.
	 */
	private Long id;

	private byte[] contenido;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public byte[] getContenido() {
		return contenido;
	}

	public void setContenido(byte[] contenido) {
		this.contenido = contenido;
	}
}
