/*
 * Builds a displaytag TableModel by hand with four columns and two Linea rows, attaches a
 * CDynamicTotal subclass, and checks the totals row it produces. The row comes as HTML from
 * finishRow when rows are decorated by hand, and as the last sheet row when HssfTableWriter
 * exports the model to Excel. The decorator's getters are called once per column per row, in
 * column order. The expected colspans of 2 before the amount and 1 after it match the columns
 * around importe, which the decorator tracks through incrementarContadoresColumnas and addTotal.
 */
package peldaria.framework.util.decorator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.servlet.jsp.PageContext;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.displaytag.model.Cell;
import org.displaytag.model.HeaderCell;
import org.displaytag.model.Row;
import org.displaytag.model.TableModel;
import org.displaytag.properties.TableProperties;
import org.displaytag.render.HssfTableWriter;
import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/** The totals row of CDynamicTotal, on the page and in displaytag's Excel export. */
public class TotalesTest {

	/** A row of the table: a name and two amounts. */
	public static class Linea {
		private final String nombre;
		private final BigDecimal importe;

		public Linea(String nombre, String importe) {
			this.nombre = nombre;
			this.importe = new BigDecimal(importe);
		}

		public String getNombre() {
			return nombre;
		}

		public BigDecimal getImporte() {
			return importe;
		}
	}

	/** The application's decorator: the index column, the name, then the totalled amount. */
	public static class Decorador extends CDynamicTotal {
		public Decorador(ITotalPrint totalPrint) {
			super(1, totalPrint);
		}

		public String getNombre() {
			// Each column that is not totalled calls this; getObservacion does the same after the
			// amount, which gives the colspan of 1 after the total.
			incrementarContadoresColumnas();
			return ((Linea) getCurrentRowObject()).getNombre();
		}

		public String getImporte() {
			// addTotal returns the text to show and adds the amount to the running total: 10.50 +
			// 4.25 = 14.75.
			return addTotal(((Linea) getCurrentRowObject()).getImporte());
		}

		public String getObservacion() {
			incrementarContadoresColumnas();
			return "-";
		}
	}

	private static TableModel tabla(CDynamicTotal decorador) {
		PageContext pageContext = Mockito.mock(PageContext.class);
		TableModel model = new TableModel(TableProperties.getInstance(null), "UTF-8", pageContext);
		String[] columnas = {"indice", "nombre", "importe", "observacion"};
		for (int i = 0; i < columnas.length; i++) {
			HeaderCell header = new HeaderCell();
			header.setTitle(columnas[i]);
			header.setBeanPropertyName(columnas[i]);
			header.setColumnNumber(i);
			model.addColumnHeader(header);
		}
		List<Linea> lineas = Arrays.asList(new Linea("a", "10.50"), new Linea("b", "4.25"));
		for (int i = 0; i < lineas.size(); i++) {
			Row row = new Row(lineas.get(i), i);
			for (int c = 0; c < columnas.length; c++) {
				// Empty placeholder cells, one per column, so each row has as many cells as there
				// are headers.
				row.addCell(Cell.EMPTY_CELL);
			}
			model.addRow(row);
		}
		model.setRowListPage(model.getRowListFull());
		decorador.init(pageContext, lineas, model);
		model.setTableDecorator(decorador);
		return model;
	}

	@Test
	public void filaDeTotalesHtml() throws Exception {
		Decorador decorador = new Decorador(new CTotalPrintHtml("Suma:"));
		TableModel model = tabla(decorador);
		StringBuilder html = new StringBuilder();
		// Only one tr is expected for two rows, so finishRow adds text only after the last row.
		for (int i = 0; i < 2; i++) {
			decorador.initRow(((Row) model.getRowListFull().get(i)).getObject(), i, i);
			decorador.getIndice();
			decorador.getNombre();
			decorador.getImporte();
			decorador.getObservacion();
			// Collects whatever finishRow returns for each row.
			html.append(decorador.finishRow());
		}
		Assert.assertEquals(" <tr class=\"tableRowFooter\"> <td  colspan=\"2\" align=\"right\">  <b>Suma:</b> </td> "
				+ " <td id='id_total_0' class=\"columnaImporte\" align=\"right\"><b> 14.75</b> </td> "
				+ " <td  colspan=\"1\"> </td>  </tr>", html.toString());
	}

	@Test
	public void filaDeTotalesExcel() throws Exception {
		TableModel model = tabla(new Decorador(new CTotalPrintExcel()));
		HSSFWorkbook workbook = new HSSFWorkbook();
		new HssfTableWriter(workbook).writeTable(model, "-1");
		HSSFSheet sheet = workbook.getSheetAt(0);
		// The totals row is the last row of the sheet.
		HSSFRow totales = sheet.getRow(sheet.getLastRowNum());
		// The label goes in column 1 and the total goes in column 2 as a number, 14.75.
		Assert.assertEquals(" Total:", totales.getCell((short) 1).getStringCellValue());
		Assert.assertEquals(14.75, totales.getCell((short) 2).getNumericCellValue(), 0.001);
	}
}
