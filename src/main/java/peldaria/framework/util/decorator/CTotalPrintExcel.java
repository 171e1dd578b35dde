package peldaria.framework.util.decorator;

import java.math.BigDecimal;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.displaytag.decorator.hssf.DecoratesHssf;

public class CTotalPrintExcel implements ITotalPrint,DecoratesHssf {

	protected HSSFSheet          sheet;	
	protected HSSFCell currentCell;
	protected HSSFRow  currentRow; 
	private int colNum;
	private String textTotal;
	
	public CTotalPrintExcel(){
		textTotal = " Total:";
	}
	
	public CTotalPrintExcel(String textoTotal){
		this.textTotal = textoTotal;
	}
	
	/* (non-Javadoc)
	 * @see peldaria.framework.util.decorator.ITotalPrint#imprimirTotales(java.lang.StringBuilder, int, int[], java.math.BigDecimal[])
	 */
	public void imprimirTotales(StringBuilder out, int columnasAnteriores,
			int[] columnasDespues, BigDecimal[] totales) { 
		
		int rowNum = sheet.getLastRowNum();
		
		// The footer goes on a new row directly below the last row already written to the sheet.
		currentRow = sheet.createRow(++rowNum);
		
		
		colNum = 0;
		
		//Debo agregar un "columnasAntes" celdas anteriores a la del total para conseguir que la misma quede a paridad de las demas columnas
		
		
		for (int i = 0; i < columnasAnteriores; i++) {
			// Each leading column gets a blank cell so the totals line up with their data columns.
			prepareCell(HSSFCell.CELL_TYPE_BLANK);			
        }
		
		
		//Escribo el texto del total en la ultima celda anterior a los totales, si la hay
		if (columnasAnteriores > 0) {
			currentCell.setCellType(HSSFCell.CELL_TYPE_STRING);
			currentCell.setCellValue(textTotal); 
		}
				
		
		//Para cada total creo una celda numerica con su valor y luego las celdas en blanco que le siguen
		for (int i = 0; i < totales.length; i++) {						 			
			if(totales[i] != null){
				
				prepareCell(HSSFCell.CELL_TYPE_NUMERIC);
				currentCell.setCellValue(totales[i].doubleValue());
				
				// Trailing blank cells keep the next total aligned; columns after the last total
				// are padded too.
				if(columnasDespues[i] != 0){
			        
			         for (int j = 0; j < columnasDespues[i]; j++) {
			        	 prepareCell(HSSFCell.CELL_TYPE_BLANK);
			        	 currentCell.setCellType(HSSFCell.CELL_TYPE_BLANK);
			         }
          }}
        }
	}
	private void prepareCell(int type)
    {
        // colNum is shared across calls and only reset at the start of imprimirTotales.
        this.currentCell = this.currentRow.createCell((short) this.colNum++);  
        this.currentCell.setEncoding(HSSFCell.ENCODING_UTF_16);
        this.currentCell.setCellType(type);
        
    } 
	
	/**
	 * The sheet must be set before imprimirTotales, which reads its last row number.
	 */
	public void setSheet(HSSFSheet sheet) {
		this.sheet = sheet;
		
	}
}
