package peldaria.framework.util.decorator;

import java.math.BigDecimal;

/**
 * Implementations write the totals footer, to the StringBuilder or to another target such as a
 * sheet.
 */
public interface ITotalPrint {

	/**Imprime en el out el html o la accion que corresponda de acuerdo a implementcion
	 * @param out
	 * @param columnasAnteriores
	 * @param columnasDespues
	 * @param totales
	 */
	public abstract void imprimirTotales(StringBuilder out,
			int columnasAnteriores, int[] columnasDespues, BigDecimal[] totales);

}
