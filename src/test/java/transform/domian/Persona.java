/*
 * Test domain bean for a person. It holds a JPA @Id identifier, first and last names, two single
 * addresses, a Vendedor role, a collection of addresses and a balance, all reached through plain
 * getters and setters.
 */
package transform.domian;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

import javax.persistence.Id;

public class Persona {

	public Persona() {
	}

	@Id
	private Integer id;

	private String nombre;
	private String apellido;
	private Direccion dirParticular;
	private Direccion dirLaboral;
	private Vendedor puestoVendedor;

	/**
	 * Starts as an empty LinkedList, so getDirecciones returns an empty collection rather than
	 * null until setDirecciones replaces it.
	 */
	private Collection<Direccion> direcciones = new LinkedList<Direccion>();

	/**
	 * The balance starts at zero with scale 2, shown as "0.00".
	 */
	private BigDecimal saldo = new BigDecimal("0.00");

	// Getter/Setter
	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public Direccion getDirLaboral() {
		return dirLaboral;
	}

	public void setDirLaboral(Direccion dirLaboral) {
		this.dirLaboral = dirLaboral;
	}

	public Direccion getDirParticular() {
		return dirParticular;
	}

	public void setDirParticular(Direccion dirParticular) {
		this.dirParticular = dirParticular;
	}

	public Vendedor getPuestoVendedor() {
		return puestoVendedor;
	}

	public void setPuestoVendedor(Vendedor puestoVendedor) {
		this.puestoVendedor = puestoVendedor;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Takes a Set while the field and getter use Collection, and replaces the initial LinkedList
	 * with the given set.
	 */
	public void setDirecciones(Set<Direccion> direcciones) {
		this.direcciones = direcciones;
	}

	public Collection<Direccion> getDirecciones() {
		return direcciones;
	}

}
