package peldaria.framework.file.estr;

/**
 * What an upload carries: the file's name, its extension, its size and its bytes.
 */
public class EArchivo {

	private String nombre;

	private String extension;

	/**
	 * Size as the upload reports it; the tests set 4 for the bytes of "acta".
	 */
	private Long tamanio;

	private byte[] file;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Long getTamanio() {
		return tamanio;
	}

	public void setTamanio(Long tamanio) {
		this.tamanio = tamanio;
	}

	public byte[] getFile() {
		return file;
	}

	public void setFile(byte[] file) {
		this.file = file;
	}
}
