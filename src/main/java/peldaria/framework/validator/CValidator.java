/*
 * Collects EError entries in insertion order and reports whether any of them are errors or
 * warnings. Callers add entries through addError, then read them back through iterator or the
 * have* checks.
 */
package peldaria.framework.validator;

import java.util.Collection;
import java.util.LinkedList;

public class CValidator {

	protected Collection<EError> colErrores ;

	public CValidator(){
		this.colErrores = new LinkedList<EError>();
	}
	public void clearErrores(){
		this.colErrores.clear();
	}	
	/**
	 * Each entry gets exactly one flag: isError true marks an error and false marks a warning. The
	 * mensaje array reference is stored as given.
	 */
	public void addError(String tipoMensaje,String[] mensaje,boolean isError){
		EError error = new EError();
		error.setTipoMensaje(tipoMensaje);
		error.setMensaje(mensaje);    
		if(isError){
			error.setError();
		}else{
			error.setAdvertencia();
		}	
		this.colErrores.add(error);
	}	
	
	public CErrorIterator iterator(){
		return new CErrorIterator(colErrores);
	}
	/**
	 * Returns true at the first warning and stops the loop there; an empty list gives false.
	 */
	public boolean haveMessage(){
		boolean retorno = false;
		CErrorIterator iter = iterator();
		EError item;
		while(iter.hasNext()&&!retorno){
			item = iter.next();
			if(item.isAdvertencia()){
				retorno = true;
			}			
		}
		return retorno;
	}
	public boolean haveError(){
		boolean retorno = false;
		CErrorIterator iter = iterator();
		EError item;
		while(iter.hasNext()&&!retorno){
			item = iter.next();
			if(item.isError()){
				retorno = true;
			}			
		}
		return retorno;
	}
	
}
