/*
 * Signals that a properties resource could not be found on the classpath, carrying an error code
 * and cause. CProperties throws it.
 */
package peldaria.framework.util.properties;

import peldaria.framework.error.CException;

public class CFileNotFoundException extends CException {

	private static final long serialVersionUID = 7439962321099005827L;

	public CFileNotFoundException(int errorcode, Exception ex) {
		super(errorcode, ex);

	}

}
