/*
 * Lists the two combo header entries with the same id/label pairs as CComboWrapper. getId is
 * marked as value and getDescripcion as label, so the constants can be fed to CComboSeleccionable.
 */
package peldaria.framework.util.combo;

import java.util.ArrayList;
import java.util.Collection;

public enum EComboHeader {
	
	SELECCIONAR(CComboWrapper.VALUE_SELECCIONAR, CComboWrapper.LABEL_SELECCIONAR),
	OTRA(CComboWrapper.SECOND_VALUE, CComboWrapper.SECOND_LABEL);
	
	private String id;
	private String descripcion;
	
	private EComboHeader(String id, String descripcion){
		this.id= id;
		this.descripcion = descripcion;
	}
	
	/**
	 * Changes the single shared constant, so every user of it sees the new id.
	 */
	public void setId(String id) {
		this.id = id;
	}

	@ASeleccionableValue
	public String getId() {
		return id;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@ASeleccionableLabel
	public String getDescripcion() {
		return descripcion;
	}
	
	public Collection<EComboHeader> getAllValues(){
		Collection<EComboHeader> colRetorno = new ArrayList<EComboHeader>();
		colRetorno.add(SELECCIONAR);
		colRetorno.add(OTRA);
		return colRetorno;
	}
	

}
