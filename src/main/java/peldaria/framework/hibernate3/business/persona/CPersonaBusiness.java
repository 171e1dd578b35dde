package peldaria.framework.hibernate3.business.persona;

import peldaria.auth.UsuarioRegistrado;
import peldaria.framework.error.CException;
import peldaria.framework.file.business.AbstractBusiness;
import peldaria.framework.file.business.annotation.Business;
import peldaria.framework.hibernate3.dao.interfaces.IPersonaDAO;
import peldaria.framework.hibernate3.dao.jpa.CPersonaJDAO;
import peldaria.framework.hibernate3.dao.persona.CPersonaHDAO;
import peldaria.framework.hibernate3.object.mail.CMail;
import peldaria.framework.hibernate3.object.persona.CPersona;

import java.util.Collection;

/**
 * Implementación del business que gestiona los llamados a la capa DAO para
 * aquellos métodos relacionados con IPersonaDAO.
 * 
 * @see AbstractBusiness
 * @see CPersonaJDAO
 * @see CPersonaHDAO
 */
@Business(
  hdaClassName = CPersonaHDAO.class,
  jpaClassName = CPersonaJDAO.class
)
public class CPersonaBusiness extends AbstractBusiness<IPersonaDAO> {

  /**
   * Devuelve el Mail del usuario logueado por auth. Si el nivel de
   * certificación es menor a 2 se busca la persona por cuil y luego por
   * documento; si no se encuentra un mail registrado se usa el del usuario.
   * 
   * @param usr
   * @return <code>String</code>
   */
  public String darMailUsuarioGlobalAuth(final UsuarioRegistrado usr) throws CException {

    String mail = "";
    // The certificate level must parse as an int, or NumberFormatException escapes instead of
    // CException.
    int certificacion = Integer.parseInt(usr.getCertificado());

    // Levels 2 and up skip the lookup and use the user's own email.
    if (certificacion < 2) {
      CPersona persona = new CPersona();
      persona.setPerCuil(usr.getCuitCuil());
      // The same CUIT/CUIL value is tried first as a CUIL, then below as a document number.
      persona = getDao().findByCuil(persona);

      if (persona == null) {
        persona = new CPersona();
        persona.setPerNumDoc(usr.getCuitCuil());
        Collection<CPersona> colPersonas = getDao().findByDNI(persona);
        if (!colPersonas.isEmpty()) {
          // Only the first person and the first mail are used; with several matches the choice
          // follows the collection's iteration order.
          if (!colPersonas.iterator().next().getMails().isEmpty()) {
            mail = ((CMail) colPersonas.iterator().next().getMails().iterator().next()).getMailUsr();
          } else {
            mail = usr.getEmail();
          }
        } else {
          mail = usr.getEmail();
        }
      } else {
        if (!persona.getMails().isEmpty()) {
          mail = ((CMail) persona.getMails().iterator().next()).getMailUsr();
        } else {
          mail = usr.getEmail();
        }
      }
    } else {
      mail = usr.getEmail();
    }
    return mail;
  }

  /**
   * @see IPersonaDAO#findByDNI(CPersona)
   */
  public Collection<CPersona> findByDNI(CPersona persona) throws CException {
    return getDao().findByDNI(persona);
  }

  /**
   * @see IPersonaDAO#findByCuil(CPersona)
   */
  public CPersona findByCuil(CPersona persona) throws CException {
    return getDao().findByCuil(persona);
  }

  /**
   * @see IPersonaDAO#findAllLikeApellido(CPersona, boolean)
   */
  public Collection<CPersona> findAllLikeApellido(CPersona persona, boolean onlyHabilitado) throws CException {
    return getDao().findAllLikeApellido(persona, onlyHabilitado);
  }

  /**
   * @see IPersonaDAO#darTipoDocumentoGlobal()
   * @throws CException
   */
  public Collection<String> darTipoDocumentoGlobal() throws CException {
    return getDao().darTipoDocumentoGlobal();
  }
}
