/*
 * Stand-in for the applications' sign-in module (peldaria.auth), which is not part of this
 * framework and is not rebuilt: the session user, with only the members the framework reads.
 */
package peldaria.auth;

public class Usuario {

	private String apellido;
	private String nombre;
	private String usrNum;
	private String email;
	private String aplicacion;
	private String rol;

	public String getApellido() { return apellido; }
	public void setApellido(String apellido) { this.apellido = apellido; }
	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public String getUsrNum() { return usrNum; }
	public void setUsrNum(String usrNum) { this.usrNum = usrNum; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getAplicacion() { return aplicacion; }
	public void setAplicacion(String aplicacion) { this.aplicacion = aplicacion; }
	public String getRol() { return rol; }
	public void setRol(String rol) { this.rol = rol; }
}
