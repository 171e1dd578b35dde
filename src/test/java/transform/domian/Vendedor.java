/*
 * Test bean for a sales role. It holds a set of sales-point addresses, product and position
 * strings and a distributor address.
 */
package transform.domian;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.ManyToOne;

public class Vendedor {

	/**
	 * Starts as an empty HashSet, so addresses that are equal under equals are kept only once.
	 */
	@ManyToOne
	private Set<Direccion> dirPtosVenta = new HashSet<Direccion>();

	private String producto;

	private String puesto;

	private Direccion localDistribuidor;

	/**
	 * Returns the stored set itself, typed as Collection, so changes made through it affect this
	 * object.
	 */
	public Collection<Direccion> getDirPtosVenta() {
		return dirPtosVenta;
	}

	public String getProducto() {
		return producto;
	}

	public void setProducto(String producto) {
		this.producto = producto;
	}

	public String getPuesto() {
		return puesto;
	}

	public void setPuesto(String puesto) {
		this.puesto = puesto;
	}

	public Direccion getLocalDistribuidor() {
		return localDistribuidor;
	}

	public void setLocalDistribuidor(Direccion localDistribuidor) {
		this.localDistribuidor = localDistribuidor;
	}

	public void setDirPtosVenta(Set<Direccion> dirPtosVenta) {
		this.dirPtosVenta = dirPtosVenta;
	}
}
