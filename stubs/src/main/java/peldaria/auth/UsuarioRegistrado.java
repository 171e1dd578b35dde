/*
 * Stand-in for the applications' sign-in module (peldaria.auth), which is not part of this
 * framework and is not rebuilt: a registered user, read from sarauth.usuarios through the
 * framework's own entity CUsuarioSarauth, with only the members the framework calls.
 */
package peldaria.auth;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.usuarioSarauth.CUsuarioSarauth;
import peldaria.framework.jpa.conf.CEntityManagerProvider;

public class UsuarioRegistrado {

	private String usrNum;
	private String apellido;
	private String nombre;
	private String email;
	private String cuitCuil;
	private String certificado;

	/** The user with that number, or null when sarauth.usuarios has none. */
	public static UsuarioRegistrado getUsuarioRegistradoByUsrNum(Long usrNum) throws CException {
		CUsuarioSarauth fila = CEntityManagerProvider.getEntityManager().find(CUsuarioSarauth.class, usrNum);
		if (fila == null) {
			return null;
		}
		UsuarioRegistrado usuario = new UsuarioRegistrado();
		usuario.setUsrNum(String.valueOf(fila.getUsrNum()));
		usuario.setApellido(fila.getApellido());
		usuario.setNombre(fila.getNombre());
		usuario.setEmail(fila.getMail());
		usuario.setCuitCuil(fila.getCuitCuil());
		return usuario;
	}

	public String getUsrNum() { return usrNum; }
	public void setUsrNum(String usrNum) { this.usrNum = usrNum; }
	public String getApellido() { return apellido; }
	public void setApellido(String apellido) { this.apellido = apellido; }
	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getCuitCuil() { return cuitCuil; }
	public void setCuitCuil(String cuitCuil) { this.cuitCuil = cuitCuil; }
	public String getCertificado() { return certificado; }
	public void setCertificado(String certificado) { this.certificado = certificado; }
}
