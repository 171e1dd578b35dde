/*
 * Maps one row of the global.datoAcademico table per legajo: a research topic, three keywords and
 * a speciality, plus English versions of the topic and of the keywords. The annotations sit on the
 * fields, so the persistence provider reads and writes the fields directly, while the getters and
 * setters serve callers.
 */
package peldaria.framework.hibernate3.object.datoAcademico;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "datoAcademico" , schema="global")
public class CDatoAcademico {

	/**
	 * Primary key with no generator, so legajo must be assigned before the row is persisted; as a
	 * Long it is null on a new instance.
	 */
	@Id
	@Column(name = "per_legajo")
    private Long legajo;
   @Column(name = "acad_temainvest")
    private String temaInvestigacion;
   /**
    * The three keyword slots are independent columns, and nothing here orders them or requires
    * them to be filled.
    */
   @Column(name = "acad_palclave1")
    private String palabraClave1;
    @Column(name = "acad_palclave2")
    private String palabraClave2; 
    @Column(name = "acad_palclave3")
    private String palabraClave3; 
    @Column(name = "acad_especialidad")
    private String especialidad; 
   @Column(name = "acad_temainvest_in")
    private String temaInvestigacionIngles;
   /**
    * The English keyword columns follow the acad_palclave_in_N pattern, unlike the Spanish ones,
    * so a column rename must follow each annotation literally.
    */
   @Column(name = "acad_palclave_in_1")
    private String palabraClave1Ingles;
    @Column(name = "acad_palclave_in_2")
    private String palabraClave2Ingles; 
    @Column(name = "acad_palclave_in_3")
    private String palabraClave3Ingles; 
    
    
	/**
	 * Plain accessors with no validation; null is accepted for every field, including the key.
	 */
	public Long getLegajo() {
		return legajo;
	}
	public void setLegajo(Long legajo) {
		this.legajo = legajo;
	}
	public String getTemaInvestigacion() {
		return temaInvestigacion;
	}
	public void setTemaInvestigacion(String temaInvestigacion) {
		this.temaInvestigacion = temaInvestigacion;
	}
	public String getPalabraClave1() {
		return palabraClave1;
	}
	public void setPalabraClave1(String palabraClave1) {
		this.palabraClave1 = palabraClave1;
	}
	public String getPalabraClave2() {
		return palabraClave2;
	}
	public void setPalabraClave2(String palabraClave2) {
		this.palabraClave2 = palabraClave2;
	}
	public String getPalabraClave3() {
		return palabraClave3;
	}
	public void setPalabraClave3(String palabraClave3) {
		this.palabraClave3 = palabraClave3;
	}
	public String getEspecialidad() {
		return especialidad;
	}
	public void setEspecialidad(String especialidad) {
		this.especialidad = especialidad;
	}
	public String getTemaInvestigacionIngles() {
		return temaInvestigacionIngles;
	}
	public void setTemaInvestigacionIngles(String temaInvestigacionIngles) {
		this.temaInvestigacionIngles = temaInvestigacionIngles;
	}
	public String getPalabraClave1Ingles() {
		return palabraClave1Ingles;
	}
	public void setPalabraClave1Ingles(String palabraClave1Ingles) {
		this.palabraClave1Ingles = palabraClave1Ingles;
	}
	public String getPalabraClave2Ingles() {
		return palabraClave2Ingles;
	}
	public void setPalabraClave2Ingles(String palabraClave2Ingles) {
		this.palabraClave2Ingles = palabraClave2Ingles;
	}
	public String getPalabraClave3Ingles() {
		return palabraClave3Ingles;
	}
	public void setPalabraClave3Ingles(String palabraClave3Ingles) {
		this.palabraClave3Ingles = palabraClave3Ingles;
	}
 
	
}
