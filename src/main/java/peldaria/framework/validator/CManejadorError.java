/*
 * Copies validation results into Struts containers; subclasses implement the variant that reads a
 * CValidator, and the static variant sorts a collection of EError.
 */
package peldaria.framework.validator;

import peldaria.framework.error.CException;

import java.util.Collection;
import java.util.Iterator;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public abstract class CManejadorError {	
	public abstract void cargarMensajes(CValidator error,ActionErrors ae,ActionMessages am);
	
	public static void cargarMensajes(Collection<EError> colErrores,ActionErrors ae,ActionMessages am)throws CException{
		EError error;
		Iterator<EError> iter = colErrores.iterator();
		while(iter.hasNext()){
			error = iter.next();
			// Entries flagged as errors go to ActionErrors, and every other entry goes to
			// ActionMessages, including an EError with neither flag set. Each entry goes under
			// property "", with tipoMensaje as the message key and mensaje as its arguments.
			if(error.isError()){
				ae.add("", new ActionError(error.getTipoMensaje(), error.getMensaje()));
			}else{
				am.add("", new ActionMessage(error.getTipoMensaje(), error.getMensaje()));	
			}				
		}
	}
}
