/*
 * Maps each row of the CONFIGURACION table to a JPA entity keyed by the property name, so one name
 * holds at most one value.
 */
package peldaria.framework.file.object.configuracion;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One configuration row: a property name and its value.
 */
@Entity
@Table(name="CONFIGURACION")
public class CConfiguracionPropiedad {

	@Id
	@Column
	private String propiedad;

	/**
	 * With no name given, the column takes the field's name.
	 */
	@Column
	private String valor;

	public String getPropiedad() {
		return propiedad;
	}

	public void setPropiedad(String propiedad) {
		this.propiedad = propiedad;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
