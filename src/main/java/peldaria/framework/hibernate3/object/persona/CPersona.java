/*
 * Maps a row of global.persona to a JPA entity keyed by the per_legajo number, with scalar
 * columns, owning many-to-one links to CEscalafon and CLugarDeTrabajo, and collections of mails,
 * phones and academic data. Mails and phones are inverse sides owned by CMail and CTelefono, so
 * their rows change only through those objects, while academic data is owned here and cascades.
 * CMail's constructor reads getPerLegajo and adds itself to getMails, so the key and the mail set
 * must be in place before mails are built.
 */
package peldaria.framework.hibernate3.object.persona;

import peldaria.framework.hibernate3.object.datoAcademico.CDatoAcademico;
import peldaria.framework.hibernate3.object.escalafon.CEscalafon;
import peldaria.framework.hibernate3.object.lugarDeTrabajo.CLugarDeTrabajo;
import peldaria.framework.hibernate3.object.mail.CMail;
import peldaria.framework.hibernate3.object.personaDatosAdicionales.CDatosAdicionalesPersona;
import peldaria.framework.hibernate3.object.telefono.CTelefono;

import java.sql.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table( name = "persona", schema = "global" )
public class CPersona
{
    /**
     * The key is assigned by the application because there is no generator, so it must be set
     * before persisting; CMail copies it into its own composite key at construction.
     */
    @Id
    @Column( name = "per_legajo" )
    private Long perLegajo;
    
    @Column( name = "per_apellido" )
    private String perApellido;
    
    @Column( name = "per_tipodoc" )
    private String perTipoDoc;
    
    @Column( name = "per_numdoc" )
    private String perNumDoc;
    
    @Column( name = "per_cuil" )
    private String perCuil;
    
    /**
     * Not persisted: the item_codigo column is written from escalafon's join column, so setting
     * this field changes nothing in the database.
     */
    @Transient
    private String itemCodigo;
    
    @Column( name = "categ_tipo" )
    private String categTipo;
    
    @Column( name = "disp_codigo" )
    private String dispCodigo;
    
    @Column( name = "caplic_codigo" )
    private String caplicCodigo;
    
    @Column( name = "per_nombre" )
    private String perNombre;
    
    @Column( name = "cert_codigo" )
    private String certCodigo;
    
    @Column( name = "disd_codigo" )
    private String disdCodigo;
    
    @Column( name = "per_fecegr" )
    private Date perFecEgr;
    
    @Column( name = "per_estado" )
    private String perEstado;
    
    /**
     * Not persisted; the categ_codigo column is mapped by categoria, so only that field is stored.
     */
    @Transient
    private String categCodigo;
    
    @Column( name = "area_codigo" )
    private String areaCodigo;
    
    /**
     * Inverse side of CMail.persona, so adding or removing here writes nothing; the CMail row and
     * its per_legajo key decide. Rows load sorted by orden ascending, and since orden is a String,
     * a character column would put '10' before '2'. The field is null until loaded or set, yet
     * CMail's constructor adds to it.
     */
    @OneToMany( mappedBy = "persona" )
    @OrderBy( "orden asc" )
    private Set<CMail> mails;
    
    @ManyToOne
    @JoinColumn( name = "item_codigo" )
    private CEscalafon escalafon;
    
    @Column( name = "categ_codigo" )
    private String categoria;
    
    /**
     * Inverse side mapped by the persona field of CTelefono, so only that side's value is written;
     * null until loaded or set.
     */
    @OneToMany( mappedBy = "persona" )
    private Set<CTelefono> telefonos;
    
    @ManyToOne
    @JoinColumn( name = "ltr_codigo" )
    private CLugarDeTrabajo lugarDeTrabajo;
    
    /**
     * Not mapped, so never loaded or saved with the person; CDatosAdicionalesPersona uses
     * per_legajo as its own key, so matching rows can be looked up by this perLegajo.
     */
    @Transient
    private Set<CDatosAdicionalesPersona> adicionales = new HashSet<CDatosAdicionalesPersona>();
    
    @Transient
    private CDatosAdicionalesPersona datosAdicionales;
    
    /**
     * Owned by this side through per_legajo in the CDatoAcademico table: cascade ALL carries
     * persist, merge and remove down, orphanRemoval deletes an element taken out of the set, and
     * EAGER loads them with the person. Starts empty so elements can be added to a new instance.
     */
    @OneToMany( orphanRemoval = true, cascade = { CascadeType.ALL }, fetch = FetchType.EAGER )
    @JoinColumn( name = "per_legajo", updatable = false )
    private Set<CDatoAcademico> datoAcademico = new HashSet<CDatoAcademico>();
    
    public CPersona()
    {
    }
    
    public CPersona( Long perLegajo )
    {
       this.perLegajo = perLegajo;
    }

    public Long getPerLegajo()
    {
       return perLegajo;
    }

    public void setPerLegajo( Long perLegajo )
    {
       this.perLegajo = perLegajo;
    }

    public String getPerApellido()
    {
       return perApellido;
    }

    public void setPerApellido( String perApellido )
    {
       this.perApellido = perApellido;
    }

    public String getPerTipoDoc()
    {
       return perTipoDoc;
    }

    public void setPerTipoDoc( String perTipoDoc )
    {
       this.perTipoDoc = perTipoDoc;
    }

    public String getPerNumDoc()
    {
       return perNumDoc;
    }

    public void setPerNumDoc( String perNumDoc )
    {
       this.perNumDoc = perNumDoc;
    }

    public String getPerCuil()
    {
       return perCuil;
    }

    public void setPerCuil( String perCuil )
    {
       this.perCuil = perCuil;
    }

    public String getItemCodigo()
    {
       return itemCodigo;
    }

    public void setItemCodigo( String itemCodigo )
    {
       this.itemCodigo = itemCodigo;
    }

    public String getCategTipo()
    {
       return categTipo;
    }

    public void setCategTipo( String categTipo )
    {
       this.categTipo = categTipo;
    }

    public String getDispCodigo()
    {
       return dispCodigo;
    }

    public void setDispCodigo( String dispCodigo )
    {
       this.dispCodigo = dispCodigo;
    }

    public String getCaplicCodigo()
    {
       return caplicCodigo;
    }

    public void setCaplicCodigo( String caplicCodigo )
    {
       this.caplicCodigo = caplicCodigo;
    }

    public String getPerNombre()
    {
       return perNombre;
    }

    public void setPerNombre( String perNombre )
    {
       this.perNombre = perNombre;
    }

    public String getCertCodigo()
    {
       return certCodigo;
    }

    public void setCertCodigo( String certCodigo )
    {
       this.certCodigo = certCodigo;
    }

    public String getDisdCodigo()
    {
       return disdCodigo;
    }

    public void setDisdCodigo( String disdCodigo )
    {
       this.disdCodigo = disdCodigo;
    }

    /**
     * Reads the same per_fecegr field as getPerFecEgr, and setPerFecEg and setPerFecEgr both write
     * it.
     */
    public Date getPerFecEg()
    {
       return perFecEgr;
    }

    public void setPerFecEg( Date perFecEg )
    {
       this.perFecEgr = perFecEg;
    }

    public String getPerEstado()
    {
       return perEstado;
    }

    public void setPerEstado( String perEstado )
    {
       this.perEstado = perEstado;
    }

    public String getCategCodigo()
    {
       return categCodigo;
    }
    
    public void setCategCodigo( String categCodigo )
    {
       this.categCodigo = categCodigo;
    }
    
    public Date getPerFecEgr()
	{
		return perFecEgr;
	}
    
    public String getAreaCodigo()
	{
		return areaCodigo;
	}
    
    /**
     * Returns the live set without copying, raw-typed, holding CMail elements that CMail's
     * constructor adds directly.
     */
    @SuppressWarnings( "unchecked" )
    public Set getMails()
    {
       return mails;
    }

	public void setPerFecEgr( Date perFecEgr )
	{
		this.perFecEgr = perFecEgr;
	}
	
	public void setAreaCodigo( String areaCodigo )
	{
		this.areaCodigo = areaCodigo;
	}
	
	@SuppressWarnings( "unchecked" )
	public void setMails( Set mails )
	{
		this.mails = mails;
	}
	
	public CEscalafon getEscalafon()
	{
		return escalafon;
	}

	public void setEscalafon( CEscalafon escalafon )
	{
		this.escalafon = escalafon;
	}

	public String getCategoria()
	{
		return categoria;
	}
	
	@SuppressWarnings( "unchecked" )
	public Set getTelefonos()
	{
		return telefonos;
	}

	public CLugarDeTrabajo getLugarDeTrabajo()
	{
		return lugarDeTrabajo;
	}
	
	public CDatosAdicionalesPersona getDatosAdicionales()
	{
	   return datosAdicionales;
	}
	
	public Set<CDatosAdicionalesPersona> getAdicionales()
	{
	   return adicionales;
	}

	public void setCategoria( String categoria )
	{
		this.categoria = categoria;
	}

	@SuppressWarnings( "unchecked" )
	public void setTelefonos( Set telefonos )
	{
		this.telefonos = telefonos;
	}
	
	public void setLugarDeTrabajo( CLugarDeTrabajo lugarDeTrabajo )
	{
		this.lugarDeTrabajo = lugarDeTrabajo;
	}
	
	public void setDatosAdicionales( CDatosAdicionalesPersona datosAdicionales )
	{
	   this.datosAdicionales = datosAdicionales;
	}
	
	public void setAdicionales( Set<CDatosAdicionalesPersona> adicionales )
	{
	   this.adicionales = adicionales;
	}
	
	/**
	 * With orphanRemoval, Hibernate expects a managed person to keep the same collection instance;
	 * swapping in a new set can fail at flush, so clearing and refilling the existing set is the
	 * usual way.
	 */
	public void setDatoAcademico( Set<CDatoAcademico> datoAcademico )
	{
		this.datoAcademico = datoAcademico;
	}
	
	public Set<CDatoAcademico> getDatoAcademico()
	{
		return datoAcademico;
	}
	
}
