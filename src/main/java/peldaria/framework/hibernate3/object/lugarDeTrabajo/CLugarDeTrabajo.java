/*
 * Maps a row of global.ltr keyed by ltr_codigo. The row holds address, telephone, e-mail and
 * status columns as plain fields, plus many-to-one links to CPais, CProvincia, CLocalidad,
 * CPartido and, through ltr_coddep, to another row of the same table. Through IIdentity, getId
 * exposes the same key as ltrCodigo. @BatchSize lets Hibernate initialize up to 100 pending
 * instances of this entity in one query rather than one query each. State lives only in fields
 * reached through getters and setters, with no validation or derived values.
 */
package peldaria.framework.hibernate3.object.lugarDeTrabajo;

import peldaria.framework.hibernate3.object.localidad.CLocalidad;
import peldaria.framework.hibernate3.object.pais.CPais;
import peldaria.framework.hibernate3.object.partido.CPartido;
import peldaria.framework.hibernate3.object.provincia.CProvincia;
import peldaria.framework.object.IIdentity;

import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.BatchSize;

@SuppressWarnings("unused")
@Entity
@Table(name="ltr", schema="global")
@BatchSize(size=100)
public class CLugarDeTrabajo implements IIdentity<String>{

	@Id
	@Column(name="ltr_codigo")
	private String ltrCodigo;
	
	@Column(name="ltr_tipcod")
	private String ltrTipCod;
	
	@Column(name="ltr_descrip")
	private String ltrDescrip;
	
	@Column(name="ltr_sigla")
	private String ltrSigla;
	
	/**
	 * Primitive int, so a newly built instance reads 0 here until it is set.
	 */
	@Column(name="ltr_nivel")
	private int ltrNivel;
	
	/**
	 * Self-reference: ltr_coddep holds the key of another ltr row. With no fetch type given, it
	 * takes the JPA many-to-one default of eager loading, so loading one row also loads its
	 * parent, and that parent loads its own parent in turn, until a null link is reached.
	 */
	@ManyToOne
	@JoinColumn(name="ltr_coddep")
	private CLugarDeTrabajo lugarPadre;
	
	@Column(name="ltr_calle")
	private String ltrCalle;
	
	@Column(name="ltr_numero")
	private String ltrNumero;
	
	@Column(name="ltr_piso")
	private String ltrPiso;
	
	@Column(name="ltr_depto")
	private String ltrDepto;
	
	@Column(name="ltr_codpos")
	private String ltrCodPos;
	
	@Column(name="ltr_telarea")
	private String ltrTelArea;
	
	@Column(name="ltr_telpais")
	private String ltrTelPais;
	
	@Column(name="ltr_telcarac")
	private String ltrTelCarac;
	
	@Column(name="ltr_telnro")
	private String ltrTelNro;
	
	@Column(name="ltr_telint")
	private String ltrTelInt;
	
	@Column(name="ltr_email")
	private String ltrEmail;

	/**
	 * This is the only association declared LAZY: the CPais stays a proxy until first accessed,
	 * and that access needs the session to still be open.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="pais_codigo")
	private CPais pais;
	
	/**
	 * Provincia, localidad and partido each use their own foreign-key column and no fetch type, so
	 * each is loaded eagerly; none is checked here against the others.
	 */
	@ManyToOne
	@JoinColumn(name="prv_codigo")
	private CProvincia provincia;
	
	@ManyToOne
	@JoinColumn(name="loc_codigo")
	private CLocalidad localidad;
	
	@ManyToOne
	@JoinColumn(name="pdo_codigo")
	private CPartido partido;
	
	@Column(name="sre_codigo")
	private String sreCodigo;
	
	@Column(name="reg_codigo")
	private String regCodigo;
	
	/**
	 * java.sql.Date carries only a calendar date, so ltr_fecbaja and ltr_fecmod keep no time of
	 * day.
	 */
	@Column(name="ltr_fecbaja")
	private Date ltrFecBaja;
	
	/**
	 * Stored as a string, unlike the int locHabili in CLocalidad.
	 */
	@Column(name="ltr_habili")
	private String ltrHabili;
	
	@Column(name="ltr_fecmod")
	private Date ltrFecMod;
	
	@Column(name="ltr_varios")
	private String ltrVarios;
	
	@Column(name="ltr_direc")
	private String ltrDirec;

	public CLugarDeTrabajo(){}
	
	/**
	 * Builds an instance that carries only the key, with every reference null and ltrNivel at 0.
	 * It goes through setLtrCodigo, so any change to that setter applies here too.
	 */
	public CLugarDeTrabajo(String ltrCodigo)
	{
		setLtrCodigo(ltrCodigo);
	}
	
	public String getLtrHabili() {
		return ltrHabili;
	}

	public int getLtrNivel() {
		return ltrNivel;
	}

	public String getLtrEmail() {
		return ltrEmail;
	}

	public String getLtrNumero() {
		return ltrNumero;
	}

	public Date getLtrFecMod() {
		return ltrFecMod;
	}

	public String getRegCodigo() {
		return regCodigo;
	}

	public String getLtrTelArea() {
		return ltrTelArea;
	}

	public String getLtrTipCod() {
		return ltrTipCod;
	}

	public Date getLtrFecBaja() {
		return ltrFecBaja;
	}

	public String getSreCodigo() {
		return sreCodigo;
	}

	public String getLtrCodPos() {
		return ltrCodPos;
	}

	public String getLtrDepto() {
		return ltrDepto;
	}

	public String getLtrDescrip() {
		return ltrDescrip;
	}

	public String getLtrDirec() {
		return ltrDirec;
	}

	public String getLtrVarios() {
		return ltrVarios;
	}

	public String getLtrTelCarac() {
		return ltrTelCarac;
	}

	public String getLtrSigla() {
		return ltrSigla;
	}

	public String getLtrTelInt() {
		return ltrTelInt;
	}

	public String getLtrTelNro() {
		return ltrTelNro;
	}

	public String getLtrCodigo() {
		return ltrCodigo;
	}

	public String getLtrCalle() {
		return ltrCalle;
	}

	public String getLtrTelPais() {
		return ltrTelPais;
	}

	public void setLtrPiso(String ltrPiso) {
		this.ltrPiso = ltrPiso;
	}

	public void setLtrHabili(String ltrHabili) {
		this.ltrHabili = ltrHabili;
	}

	public void setLtrNivel(int ltrNivel) {
		this.ltrNivel = ltrNivel;
	}

	public void setLtrEmail(String ltrEmail) {
		this.ltrEmail = ltrEmail;
	}

	public void setLtrNumero(String ltrNumero) {
		this.ltrNumero = ltrNumero;
	}

	public void setLtrFecMod(Date ltrFecMod) {
		this.ltrFecMod = ltrFecMod;
	}

	public void setRegCodigo(String regCodigo) {
		this.regCodigo = regCodigo;
	}

	public void setLtrTelArea(String ltrTelArea) {
		this.ltrTelArea = ltrTelArea;
	}

	public void setLtrTipCod(String ltrTipCod) {
		this.ltrTipCod = ltrTipCod;
	}

	public void setLtrFecBaja(Date ltrFecBaja) {
		this.ltrFecBaja = ltrFecBaja;
	}

	public void setSreCodigo(String sreCodigo) {
		this.sreCodigo = sreCodigo;
	}

	public void setLtrCodPos(String ltrCodPos) {
		this.ltrCodPos = ltrCodPos;
	}

	public void setLtrDepto(String ltrDepto) {
		this.ltrDepto = ltrDepto;
	}

	public void setLtrDescrip(String ltrDescrip) {
		this.ltrDescrip = ltrDescrip;
	}

	public void setLtrDirec(String ltrDirec) {
		this.ltrDirec = ltrDirec;
	}

	public void setLtrVarios(String ltrVarios) {
		this.ltrVarios = ltrVarios;
	}

	public void setLtrTelCarac(String ltrTelCarac) {
		this.ltrTelCarac = ltrTelCarac;
	}

	public void setLtrSigla(String ltrSigla) {
		this.ltrSigla = ltrSigla;
	}

	public void setLtrTelInt(String ltrTelInt) {
		this.ltrTelInt = ltrTelInt;
	}

	public void setLtrTelNro(String ltrTelNro) {
		this.ltrTelNro = ltrTelNro;
	}

	public void setLtrCodigo(String ltrCodigo) {
		this.ltrCodigo = ltrCodigo;
	}

	public void setLtrCalle(String ltrCalle) {
		this.ltrCalle = ltrCalle;
	}

	public void setLtrTelPais(String ltrTelPais) {
		this.ltrTelPais = ltrTelPais;
	}

	public void setLugarPadre(CLugarDeTrabajo lugarPadre) {
		this.lugarPadre = lugarPadre;
	}

	public void setPartido(CPartido partido) {
		this.partido = partido;
	}

	public void setProvincia(CProvincia provincia) {
		this.provincia = provincia;
	}

	public void setLocalidad(CLocalidad localidad) {
		this.localidad = localidad;
	}

	public void setPais(CPais pais) {
		this.pais = pais;
	}

	public String getLtrPiso() {
		return ltrPiso;
	}

	public CLugarDeTrabajo getLugarPadre() {
		return lugarPadre;
	}

	public CPartido getPartido() {
		return partido;
	}

	public CProvincia getProvincia() {
		return provincia;
	}

	public CLocalidad getLocalidad() {
		return localidad;
	}

	public CPais getPais() {
		return pais;
	}

	@Override @Transient
	public String getId() {
		return ltrCodigo;
	}
}
