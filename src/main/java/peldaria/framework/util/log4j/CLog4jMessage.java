/*
 * Builds error text for log entries. The short form gives only "ERROR" and the upper-cased server
 * name. The form variant adds a note when the session is new, the user held in the session
 * attribute "oUsuario", and the request URL. It then adds a reflective dump of the form's
 * getter-backed fields, nested where the value class is a project object, and ends with a dashed
 * rule.
 */
package peldaria.framework.util.log4j;

import peldaria.auth.Usuario;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class CLog4jMessage {

	public static String getErrorMessage(HttpServletRequest request){
		StringBuffer message=new StringBuffer("ERROR");
		
		
		message.append(" ["+ request.getServerName().toUpperCase() + "]");
		return message.toString();
	}
	
	
	public static String getErrorMessage(HttpServletRequest request, Object form){
		
		StringBuffer message=new StringBuffer("ERROR");
		List objectsListados = new LinkedList();
		HttpSession sesion = request.getSession();
		// getSession() creates a session when there is none, so a new session here means the
		// earlier one was gone.
		if(sesion.isNew()){
			message.append("\nSesion Finalizada");
		}
		
		message.append(" ["+ request.getServerName().toUpperCase() + "]");
		Usuario usr = (Usuario)sesion.getAttribute("oUsuario");
		// The user is listed first so that the field dump will not expand it again if the form
		// holds the same user. The user is listed even when null.
		objectsListados.add(usr);

		if (usr!=null){
			message.append("\nUsuario: " + usr.getApellido() + ", " + usr.getNombre() + " (" + usr.getUsrNum() + ")" +
					"\n Mail: " + usr.getEmail() +
					"\n Sistema: " + usr .getAplicacion() +
					"\n Rol: "+  usr.getRol() +"\n\n"
					);
		}
		if (request != null)
			message.append("\n URL: " + request.getRequestURL() );
		
		// datos writes straight into message, so its return value is not needed.
		datos(form, message, objectsListados);
		
		message.append("\n---------------------------------------------------\n");
		
		return message.toString();
	}

	/**
	 * Appends each declared field that has an "is" or "get" getter, with "is" preferred. Nested
	 * objects whose class name holds "peldaria" and "object" are dumped recursively;
	 * objectsListados stops cycles.
	 */
	private static String datos(Object object, StringBuffer b, List objectsListados){
		Class c = object.getClass();
		
		// Only methods declared on this class count, so getters inherited from a superclass never
		// match a field.
		Method[] metodos = c.getDeclaredMethods();
		Map<String, Method> methods = new HashMap<String, Method>();

		objectsListados.add(object);
		
		for (int j = 0; j < metodos.length; j++) {
			String methodName = metodos[j].getName();
			if (methodName.startsWith("get") || methodName.startsWith("is")) {
				methods.put(methodName, metodos[j]);
			}

		}
		
		Field[] campos = c.getDeclaredFields();
		
		for (int i = 0; i < campos.length; i++) {
			Field campo = campos[i];
			char lead = campo.getName().charAt(0);		
			// A field "importe" becomes "Importe" and is looked up as isImporte, then getImporte.
			String pname = Character.toUpperCase(lead) + campo.getName().substring(1);
			
			
			Method gmeth = null;
			if ( methods.get("is" + pname ) != null)
				gmeth = methods.get("is" + pname );
			else if (methods.get("get" + pname ) !=null)
					gmeth = methods.get("get" + pname);
			if(gmeth!=null){
				try{
					try {	
						Object o = gmeth.invoke(object, null);
						// Values already listed are matched by equals and are not expanded again.
						// A nested object gets its class name and its own fields first, then the
						// toString line for the field itself. A null value prints as "null".
						if (!objectsListados.contains(o)&&(o!=null)&&isPeldariaPojo(o.getClass())){														
								b.append("\n" + o.getClass().getName());
								datos(o,b,objectsListados);
						}								
						b.append(("\n") + pname + ": " + o);															
							
					} catch (IllegalArgumentException e) {						
						e.printStackTrace();						
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();					
					} catch (Exception e){
						// Any other exception is written into the dump with its message rather
						// than printed as a trace.
						b.append("\n" + pname + ": " + e.getMessage());
					}
					
				} catch(SecurityException se){
					se.printStackTrace();
					
				} 
					
					
				
			}
		}
		return b.toString();
	}
	
	private static boolean isPeldariaPojo(Class c){
		// The match is by case-sensitive substring, so "peldaria.sas.object.Cliente" qualifies and
		// "peldaria.sas.Cliente" does not.
		String className=c.getCanonicalName();
		if((className.indexOf("peldaria")!=-1)&&(className.indexOf("object")!=-1)){
			return true;
		}else{
			return false;
		}		
		
	}
	

}
