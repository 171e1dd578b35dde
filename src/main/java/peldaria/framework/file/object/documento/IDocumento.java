/*
 * A contract for deriving a document's type and description from an EArchivo value.
 */
package peldaria.framework.file.object.documento;

import peldaria.framework.file.estr.EArchivo;
import peldaria.framework.file.object.tipoDocumento.CTipoDocumento;

public interface IDocumento {

	public abstract CTipoDocumento getTipoDocumento(EArchivo eArchivo);

	public abstract String getDescripcion(EArchivo eArchivo);

}
