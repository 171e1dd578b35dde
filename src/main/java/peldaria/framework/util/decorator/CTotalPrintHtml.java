/*
 * Appends one HTML footer row to out: a right-aligned bold label cell spanning the columns before
 * the totals, then, for each non-null total, a bold value cell plus an empty cell spanning the
 * columns that follow it. CDynamicTotal uses this printer by default, after the last row.
 */
package peldaria.framework.util.decorator;

import java.math.BigDecimal;

public class CTotalPrintHtml implements ITotalPrint {

	private String textTotal;
	
	public  CTotalPrintHtml(){
		textTotal = "Total:";
	}
	
	public  CTotalPrintHtml(String textTotal){
		this.textTotal = textTotal;
	}
	
	/* (non-Javadoc)
	 * @see peldaria.framework.util.decorator.ITotalPrint#imprimirTotales(java.lang.StringBuilder, int, int[], java.math.BigDecimal[])
	 */
	public void imprimirTotales(StringBuilder out,int columnasAnteriores,int [] columnasDespues ,BigDecimal[] totales  )
    {
		//----------------------------------------------------------------
		//columnasAnteriores es cuantas columnas hay antes de la columna total
				
		out.append(" <tr class=\"tableRowFooter\">");						
		out.append(" <td  colspan=\"" +String.valueOf(columnasAnteriores)+ "\" align=\"right\"> "); 
		out.append(" <b>"+ textTotal + "</b>");
		out.append(" </td> ");
		
		for(int i=0;i<totales.length;i++)
        {
             if (totales[i] != null)
             { 			 			
				// The id keeps the array index, so totales[2] gets id_total_2 even when earlier
				// totals were null and skipped.
				out.append( " <td id='id_total_" + i + "'" +" class=\"columnaImporte\" align=\"right\"><b> " );
				out.append(totales[i].toString() ); 
				out.append("</b> </td> ");
				
			    // A count of zero adds no padding cell; 3 gives one empty cell with colspan="3".
			    if(columnasDespues[i] != 0){
			         out.append( " <td  colspan=\"" +String.valueOf(columnasDespues[i])+ "\"> </td> ");
		         }
             }    		
        }	 	    
	    

		out.append(" </tr>");		
    }
}
