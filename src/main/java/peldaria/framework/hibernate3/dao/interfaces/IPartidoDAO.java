/*
 * Persistence contract for CPartido entities keyed by String, adding nothing.
 */
package peldaria.framework.hibernate3.dao.interfaces;

import peldaria.framework.hibernate3.object.partido.CPartido;

public interface IPartidoDAO extends IDAO<CPartido, String> {

}
