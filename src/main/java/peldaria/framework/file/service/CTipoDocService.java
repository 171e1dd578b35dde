/*
 * A single static delegate returning the global document-type strings held by the person business
 * layer of the hibernate3 package.
 */
package peldaria.framework.file.service;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.business.persona.CPersonaBusiness;

import java.util.Collection;

public class CTipoDocService {

	public static Collection<String> darTipoDocGlobal() throws CException
	{
		CPersonaBusiness bPersona = new CPersonaBusiness();
		return bPersona.darTipoDocumentoGlobal();
	}
}
