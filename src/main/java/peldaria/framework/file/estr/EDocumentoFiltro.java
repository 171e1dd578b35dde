package peldaria.framework.file.estr;

import java.util.Date;

/**
 * Search criteria for documents. An empty or null nombre, descripcion or usuario is not applied,
 * and a null tipo or one of -1 means any type. Each date range applies whenever its start
 * (fechaDesde, fechaSubidaDesde) is set, with its end used as given.
 */
public class EDocumentoFiltro {

	/**
	 * Matched as part of the physical name without regard to case: "P9-" finds p9-uno.p9x.
	 */
	private String nombre;

	private Long tipo;

	private String descripcion;

	/**
	 * Matched against the upload surname by part and without regard to case: "p9lo" finds P9Lopez.
	 */
	private String usuario;

	private Date fechaDesde;

	/**
	 * Pairs with fechaDesde: 2020-01-01 to 2020-12-31 keeps a document dated 2020-01-10 and drops
	 * one of 2021-05-05.
	 */
	private Date fechaHasta;

	private Date fechaSubidaDesde;

	/**
	 * Pairs with fechaSubidaDesde: 2021-01-01 to 2021-12-31 keeps an upload of 2021-06-01.
	 */
	private Date fechaSubidaHasta;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Long getTipo() {
		return tipo;
	}

	public void setTipo(Long tipo) {
		this.tipo = tipo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Date getFechaDesde() {
		return fechaDesde;
	}

	public void setFechaDesde(Date fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public Date getFechaHasta() {
		return fechaHasta;
	}

	public void setFechaHasta(Date fechaHasta) {
		this.fechaHasta = fechaHasta;
	}

	public Date getFechaSubidaDesde() {
		return fechaSubidaDesde;
	}

	public void setFechaSubidaDesde(Date fechaSubidaDesde) {
		this.fechaSubidaDesde = fechaSubidaDesde;
	}

	public Date getFechaSubidaHasta() {
		return fechaSubidaHasta;
	}

	public void setFechaSubidaHasta(Date fechaSubidaHasta) {
		this.fechaSubidaHasta = fechaSubidaHasta;
	}
}
