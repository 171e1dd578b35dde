/*
 * Persistence contract for CPersona keyed by Long, adding findByDNI, findByCuil and apellido
 * searches that take a CPersona as probe, plus document-type strings.
 */
package peldaria.framework.hibernate3.dao.interfaces;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.object.persona.CPersona;

import java.util.Collection;

public interface IPersonaDAO extends IDAO<CPersona, Long> {

	public Collection findByDNI(CPersona persona) throws CException;
	public CPersona findByCuil(CPersona persona) throws CException;
	public Collection findAllLikeApellido(CPersona persona, boolean flagActivo) throws CException;
	public Collection<String> darTipoDocumentoGlobal() throws CException;
}
