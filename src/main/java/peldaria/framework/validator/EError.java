/*
 * Holds one validation result: a message key, its argument array, and two flags that setError and
 * setAdvertencia keep mutually exclusive.
 */
package peldaria.framework.validator;

public class EError {
	private String tipoMensaje;
	private String[] mensaje;
	/**
	 * A new instance has both flags false until one of the setters is called.
	 */
	private boolean isError;
	private boolean isAdvertencia;
	
	public String[] getMensaje(){
		return this.mensaje;
	}

	public String getTipoMensaje(){
		return this.tipoMensaje;
	}
	public void setMensaje(String[] mensaje){
		this.mensaje = mensaje;
	}
	public void setTipoMensaje(String tipoMensaje){
		this.tipoMensaje = tipoMensaje;
	}
	public boolean isError(){
		return this.isError;
	}
	public boolean isAdvertencia(){
		return this.isAdvertencia;
	}
	public void setError(){
		this.isError = true;
		this.isAdvertencia = false;
	}
	public void setAdvertencia(){
		this.isError = false;
		this.isAdvertencia = true;
	}
}
