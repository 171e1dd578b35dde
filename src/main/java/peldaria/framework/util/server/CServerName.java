/*
 * Reads the host name from a request and treats any host containing "produccion.example" as
 * production.
 */
package peldaria.framework.util.server;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class CServerName {
	
	public static String getServer(HttpServletRequest request){
		return request.getServerName();
	}
	
	public static boolean isProcuccion(HttpServletRequest request){
		String server  = request.getServerName();
		// The match is case-sensitive, and a null server name yields false.
		return StringUtils.contains(server, "produccion.example");		
	}



}
