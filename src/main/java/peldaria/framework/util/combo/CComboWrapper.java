/*
 * Defines the two header options shown at the top of combos and tells whether a submitted value is
 * a real choice. The header values "-1" and "-2" mean nothing was picked, so isSeleccionado
 * rejects them along with null and empty input, while isHeaderValue accepts exactly those two.
 */
package peldaria.framework.util.combo;

import peldaria.framework.object.IIdentity;
import peldaria.framework.web.COptionCombo;

import java.util.Collection;
import java.util.LinkedList;

import org.apache.commons.lang.StringUtils;

public class CComboWrapper{
	
	public static final String VALUE_SELECCIONAR = "-1";
	
	public static final String SECOND_VALUE = "-2";
	
	public static final String LABEL_SELECCIONAR = "Seleccionar";
	
	public static final String SECOND_LABEL = "-----------";
	
	



	
	/**
	 * Example: "12" gives true; "-1", "-2", "" and null give false.
	 */
	public static boolean isSeleccionado( String comboValue){
		
		boolean retorno = false;
		
		if (StringUtils.isNotEmpty(comboValue) && !comboValue.equalsIgnoreCase(VALUE_SELECCIONAR) && !comboValue.equalsIgnoreCase(SECOND_VALUE)){
			retorno = true;
		}		
		return retorno;		
	}
	
	/**
	 * Non-null objects are judged by their toString form, so an Integer -1 also counts as not
	 * selected.
	 */
	public static boolean isSeleccionado(Object comboValue){
		
		boolean retorno = false;
		
		if (comboValue != null){
			retorno = isSeleccionado(comboValue.toString());
		}		
		return retorno;		
	}
	
	/**
	 * A null object, or one whose id is null, empty or a header value, counts as not selected.
	 */
	public static boolean isSeleccionado(IIdentity<?> identityObject){
		if(identityObject == null){
			return false;
		}
		return isSeleccionado(identityObject.getId());
	}
	
	/**
	 * Any non-empty array counts as selected; its entries, even header values, are not inspected.
	 */
	public static boolean isSeleccionado( String[] comboValue){
		return comboValue != null && comboValue.length != 0;
	}

	public static boolean isHeaderValue(String comboValue) {
		boolean retorno = false;
		
		if (StringUtils.isNotEmpty(comboValue) && (VALUE_SELECCIONAR.equalsIgnoreCase(comboValue) || SECOND_VALUE.equalsIgnoreCase(comboValue))){
			retorno = true;
		}		
		return retorno;		
	}
	
	/**
	 * Builds a new list on each call, "Seleccionar" first and the dashed line second, so callers
	 * may add to it.
	 */
	public static Collection<COptionCombo> getHeaderComboWithSelecccionar(){
		Collection<COptionCombo> colCombo = new LinkedList<COptionCombo>();
		colCombo.add(new COptionCombo(LABEL_SELECCIONAR, VALUE_SELECCIONAR));
		colCombo.add(new COptionCombo(SECOND_LABEL, SECOND_VALUE));
		return colCombo;
	}
}
