/*
 * Maps a user row of sarauth.usuarios with apellido, nombre, cuitcuil and email columns.
 */
package peldaria.framework.hibernate3.object.usuarioSarauth;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="usuarios", schema="sarauth")
public class CUsuarioSarauth{
	
	/**
	 * No generation strategy is declared, so usrNum is an assigned key that the caller must set,
	 * for example through the one-argument constructor, before persisting.
	 */
	@Id
	@Column(name="usrnum")
	private Long usrNum;
	
	/**
	 * Without a name, the column name defaults to the field name, here apellido; nombre works the
	 * same way.
	 */
	@Column
	private String apellido;
	
	@Column
	private String nombre;
	
	@Column(name="cuitcuil")
	private String cuitCuil;
	
	@Column(name="email")
	private String mail;
	
	public CUsuarioSarauth(){}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Long getUsrNum() {
		return usrNum;
	}

	public void setUsrNum(Long usrNum) {
		this.usrNum = usrNum;
	}

	public CUsuarioSarauth(Long usrNum){
		this.usrNum = usrNum;
	}

	public String getCuitCuil() {
		return cuitCuil;
	}

	public void setCuitCuil(String cuitCuil) {
		this.cuitCuil = cuitCuil;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
