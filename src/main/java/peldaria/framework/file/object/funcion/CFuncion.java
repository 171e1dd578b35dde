/*
 * Maps the FUNCION table: each row pairs a generated integer id with a function name, which
 * CAdministracionService collects by role to build a user's set of functions.
 */
package peldaria.framework.file.object.funcion;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="FUNCION") 
public class CFuncion
{
	@Id
	@GeneratedValue 
	private Integer id;
	
	@Column
	private String funcion;

	
	
	public String getFuncion() {
		return funcion;
	}
	

	public void setId(Integer id) {
		this.id = id;
	}

	public void setFuncion(String funcion) {
		this.funcion = funcion;
	}

	public Integer getId() 
	{
		return id;
	}
}
