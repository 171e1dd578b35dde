package peldaria.framework.util.decorator;

import java.math.BigDecimal;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.displaytag.decorator.hssf.DecoratesHssf;

/**
 * Adds a footer row of column totals to a table, printed through an ITotalPrint after the last
 * row.
 */
public class CDynamicTotal extends CTableDecorator implements DecoratesHssf {

	
	protected ITotalPrint totalPrint=null;
	//totales acumulados por columna
	protected BigDecimal[] totales=null; 
	//cuantas columnas antes del total
	protected int columAntestotal=0;
	//cuantas colmunas despues del total
	protected int [] columDespuestotal=null;	
	//Indica el valor del siguiente indice del arreglo de totales
	private int nextIndexTotales;



	public CDynamicTotal(int totales)
	{ 
		init(totales);
		totalPrint = new CTotalPrintHtml();		
	}
	
	
	

	/**Para controlar el mappeo con struts */
	public CDynamicTotal(int totales,String nombreDetalleProperty)
	{ 
		super(nombreDetalleProperty);	
		init(totales);
		totalPrint = new CTotalPrintHtml();	
		
	}
	

	public ITotalPrint getTotalPrint() {
		return totalPrint;
	}
	private void init(int totales)
	{
		// One slot per total column; a null slot means that column never received a value and is
		// skipped when printing.
		columDespuestotal=new int[totales];
		this.totales=new BigDecimal[totales];
		nextIndexTotales=0;
        for (int i = 0; i < this.totales.length; i++) { 
        	this.totales[i]=null;
        	columDespuestotal[i]=0; 
        }
	}

    
	
	public CDynamicTotal(int totales,ITotalPrint totalPrint)
	{ 
		init(totales);
		this.totalPrint = totalPrint;		
	}

	/**Para controlar el mappeo con struts */
	public CDynamicTotal(int totales,ITotalPrint totalPrint, String nombreDetalleProperty)
	{ 
		super(nombreDetalleProperty);	
		init(totales);
		this.totalPrint = totalPrint;		
	}
	
	
	/**
	 * En la primera fila cuenta las columnas anteriores al primer total
	 * o las posteriores al ultimo total cargado
	 */
	protected final void  incrementarContadoresColumnas()
	{ 
		// Column counting happens only while the first row renders, so the layout is measured once
		// from the order of getIndice and addTotal calls.
		if (getViewIndex()==0)
		{
           // Columns rendered before any total is loaded go to the leading count; later ones go
           // after the last loaded total.
           if (isTotalesNulos())//No hay columnas con totales				
        	  columAntestotal++;
           else			
        	  incrementarColumDespues();
		}
			 
		
	}
	/**
	 * Incrementa el contador de columnas posteriores del ultimo total no nulo
	 */
	private void incrementarColumDespues()
	{ 
	   boolean encontrada=false;	  	     	
	   // Scans from the end so the count lands on the highest-index total already loaded.
	   for(int i=totales.length-1;i>=0 && !encontrada;i--)
	   {
		   BigDecimal total = totales[i];		
           if (total!=null )
           { 
        	   encontrada=true;
        	   columDespuestotal[i]++;
           }
	   } 		 
		
	}
	


	/**
	 * @return true si no hay ningun total cargado
	 */
	private boolean isTotalesNulos() {	 
		boolean isNulos=true;
        if (totales!=null)
        {
        	boolean todosNulos=true;
        	for(int i=0;i<totales.length && todosNulos;i++)
            {
                if (totales[i]!=null)
                  todosNulos=false;
            }
        	
        	isNulos=todosNulos;
        }			
		return isNulos;
	} 
	
	
	public final String finishRow() {
		 
		// Resets the round-robin index so every row starts filling totals from column 0.
		nextIndexTotales=0;
		StringBuilder out =new StringBuilder(""); 
		// The footer is emitted only on the last row and only if at least one total was loaded.
		if (isLastRow() && !isTotalesNulos())
		    totalPrint.imprimirTotales(out,this.columAntestotal, this.columDespuestotal, this.totales);		
	     
		return  out.toString();
	}

	

	/**Suma un valor de importe a la columna del total especificada por indexCol
	 * @param importe (de java)  
	 * @param indexCol indica de la posicion de la columna donde se coloca el total
	 *        comenzado desde el 0, la posicion 0 es la primera columna en el 
	 *        arreglo del total
	 * @return una cadena con el importe en formato String (ej "234.5436"), en caso que el
	 * parametro importe sea null devuelve "0"         
	 */
	public String addTotal(BigDecimal importe,int indexCol){
	
		// The slot is set to zero even for a null amount, so the column still appears in the
		// footer.
		if (totales[indexCol] == null){
			totales[indexCol] = BigDecimal.ZERO;
		} 
		if (importe == null){
			 return "0";
		}
		else{
			totales[indexCol] = totales[indexCol].add(importe);
			return importe.toString();
			
		}
	}
	
	/**Suma un valor de importe a la columna del total
	 * @param importe (de java)  
	 * @return una cadena con el importe en formato String (ej "234.5436"), en caso que el
	 * parametro importe sea null devuelve "0"         
	 */
	public String addTotal(BigDecimal importe){
		// Totals are assigned in call order; each row must call addTotal the same number of times
		// as the constructor's count, or amounts drift into other columns.
		return addTotal(importe, getNextIndexTotales());
	}
	
	
	/**Indica que continua el el proximo indice indicando el arreglo de totales indicado 
	 * en el constructor del obj
	 * @return una entero indicando el indice, en caso se llegue al final de los
	 * indices posibles comienza a numerar nuevamente desde el 0  indicado en el constructor del obj
	 */
	private int getNextIndexTotales(){
		int index=nextIndexTotales;
		nextIndexTotales++; //incremento el contador
		// With 3 totals the indexes run 0, 1, 2, 0, 1, and so on.
		if (nextIndexTotales>=totales.length)
			// si el siguiente valor es mayor o igual a la dimension del arreglo entonces vuelvo a 0
			nextIndexTotales=0;
		
		return index;
	}
	
	/**Suma un valor de importe a la columna del total
	 * @param importe (de java)  
	 * @return una cadena con el importe en formato String
	 */
	public String addTotal(Integer importe){
		// A null Integer still advances the index and adds zero.
		if (importe!=null)
			return addTotal(new BigDecimal(importe));
		else 
			return addTotal(BigDecimal.ZERO);		
	}
	
	
	/* (non-Javadoc)
	 * @see peldaria.framework.util.decorator.CTableDecorator#getIndice()
	 * Metodo agregado para controlar las columnas previas al total
	 */
	@Override
	public String getIndice() {
		// Must run before the row index is rendered so this column is counted in the first row's
		// layout.
		incrementarContadoresColumnas();
		return super.getIndice();
	}

	/**
	 * displaytag's Excel export hands the sheet to the table decorator; it goes on to the
	 * ITotalPrint when that one writes to a sheet.
	 */
	public void setSheet(HSSFSheet sheet) {
		if (totalPrint instanceof DecoratesHssf) {
			((DecoratesHssf) totalPrint).setSheet(sheet);
		}
	}
}
