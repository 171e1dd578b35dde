/*
 * Plain bean with a street name and a number, used as test domain data.
 */
package transform.domian;

public class Direccion {

	private String calle;
	private Integer numero;

	public String getCalle() {
		return calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}
}
