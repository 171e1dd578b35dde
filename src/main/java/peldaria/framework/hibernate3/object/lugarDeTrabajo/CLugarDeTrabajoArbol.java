/*
 * Maps a row of global.ltr_arbol keyed by codigo, with every column read as a String, including
 * n_nivel. It declares no association to CLugarDeTrabajo or any other entity, so the nivel and
 * padre columns come back as plain strings rather than loaded objects. No constructor is written,
 * so the persistence provider uses the implicit public no-argument one.
 */
package peldaria.framework.hibernate3.object.lugarDeTrabajo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@SuppressWarnings("unused")
@Entity
@Table(name="ltr_arbol", schema="global")
public class CLugarDeTrabajoArbol {

	@Id
	@Column
	private String codigo;
	
	@Column
	private String sigla;
	
	@Column
	private String arbol;
	
	/**
	 * The one column whose name differs from its field: nivel reads n_nivel.
	 */
	@Column(name="n_nivel")
	private String nivel;
	
	@Column
	private String nivel1;
	
	@Column
	private String nivel2;
	
	@Column
	private String nivel2_padre;
	
	@Column
	private String nivel3;
	
	@Column
	private String nivel3_padre;
	
	@Column
	private String nivel4;
	
	@Column
	private String nivel4_padre;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getArbol() {
		return arbol;
	}

	public void setArbol(String arbol) {
		this.arbol = arbol;
	}

	public String getNivel() {
		return nivel;
	}

	public void setNivel(String nivel) {
		this.nivel = nivel;
	}

	public String getNivel1() {
		return nivel1;
	}

	public void setNivel1(String nivel1) {
		this.nivel1 = nivel1;
	}

	public String getNivel2() {
		return nivel2;
	}

	public void setNivel2(String nivel2) {
		this.nivel2 = nivel2;
	}

	public String getNivel2_padre() {
		return nivel2_padre;
	}

	public void setNivel2_padre(String nivel2_padre) {
		this.nivel2_padre = nivel2_padre;
	}

	public String getNivel3() {
		return nivel3;
	}

	public void setNivel3(String nivel3) {
		this.nivel3 = nivel3;
	}

	public String getNivel3_padre() {
		return nivel3_padre;
	}

	public void setNivel3_padre(String nivel3_padre) {
		this.nivel3_padre = nivel3_padre;
	}

	public String getNivel4() {
		return nivel4;
	}

	public void setNivel4(String nivel4) {
		this.nivel4 = nivel4;
	}

	public String getNivel4_padre() {
		return nivel4_padre;
	}

	public void setNivel4_padre(String nivel4_padre) {
		this.nivel4_padre = nivel4_padre;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	
}
