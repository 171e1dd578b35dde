/*
 * Loads a properties resource from the classpath once, at construction, and then serves lookups
 * and placeholder substitution from that one Properties instance. A missing or unreadable resource
 * makes the constructor throw, so no instance exists without loaded properties.
 */
package peldaria.framework.util.properties;

import peldaria.framework.error.CException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class CProperties {
	
	public static Logger logger = Logger.getLogger(CProperties.class);	
	
	private static final String DEFAULT_FILENAME = "/peldaria/apps/sas/web/ApplicationResources.properties";
	
	private Properties properties = new Properties();
	
	public CProperties() throws CException {
		// A path with a leading slash resolves from the classpath root.
		InputStream is = this.getClass().getResourceAsStream(DEFAULT_FILENAME);
		if(is!=null){
			// try-with-resources closes the stream whether or not load succeeds.
			try (is) {
				properties.load(is);
			} catch(IOException ex){
				throw new CException(1, ex);
			}
		} else {
			throw new CException(1, new Exception("No existe el archivo " + DEFAULT_FILENAME));			
		}
	}
	
	/**
	 * A missing resource raises CFileNotFoundException and a read failure raises CException, both
	 * with code 1. The no-argument constructor uses CException for both cases.
	 */
	public CProperties(String archivo) throws CFileNotFoundException, CException{
		InputStream is = this.getClass().getResourceAsStream(archivo);
		if(is!=null){
			try (is) {
				logger.log(Level.INFO,"A punto de cargar las properties " + archivo);
				properties.load(is);
			} catch(IOException ex){
				logger.log(Level.ERROR,"Error cargar las properties " + archivo);
				throw new CException(1, ex);
			}
		} else {
			logger.log(Level.ERROR,"No existe el archivo "+archivo);
			throw new CFileNotFoundException(1, new Exception("No existe el archivo " + archivo));
		}
	}

	public String getValue(String key){
		String retorno = "";
		// Concatenation turns a missing key into the text "null", never into null or an empty
		// string.
		retorno+=(properties.getProperty(key));
		return retorno;
	}
	
	
	
	/**
	 * Replaces {0}, {1}, ... by the argument at that index. quoteReplacement keeps "$" and "\" in
	 * arguments literal. For example, "Falta {0} en {1}" with ["nombre","form"] becomes "Falta
	 * nombre en form".
	 */
	public String procesarMensaje(String key, String[] argumentos){
		String mensaje = getValue(key);
		if(StringUtils.isNotEmpty(mensaje)){
			for (int i = 0; i < argumentos.length; i++) {
				String dato = argumentos[i];
				mensaje = mensaje.replaceAll("\\{"+String.valueOf(i)+"\\}", Matcher.quoteReplacement(dato));
			}
			return mensaje;
		}else{
			return mensaje;
		}
	}	
}
