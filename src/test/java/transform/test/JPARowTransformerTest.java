/*
 * Unit tests for JPARowTransformer that build query result rows by hand as Object[] arrays and
 * check the domain objects produced from them. Each test pairs a SELECT string with a list of
 * rows. The column paths in the string say which property of the target class, or of its nested
 * objects, each array slot fills, in the same order as the slots. The select, an iterator over the
 * rows and the target class go to find. The tests cover flat columns, dotted nested paths, whole
 * objects as columns, nulls, collections built from repeated rows, another target class and a
 * large batch. Passing ModeAgrupation.WITHOUT_AGRUPATION to the constructor turns off the row
 * merging that the default constructor is expected to do.
 */
package transform.test;

import peldaria.framework.error.CException;
import peldaria.framework.hibernate3.dao.rowTransformer.IRowTransformer;
import peldaria.framework.jpa.repository.rowTransformer.JPARowTransformer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

import transform.domian.Direccion;
import transform.domian.Empleado;
import transform.domian.Persona;
import transform.domian.Vendedor;

public class JPARowTransformerTest
{

	@Test
	public void testFindBasico(){
		// The rows are supplied directly, so nothing follows FROM; the order p.nombre, p.apellido
		// must match array slots 0 and 1.
		String select = "SELECT p.nombre, p.apellido FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		
		Object[] p = new Object[2];
		p[0]="pepe";
		p[1]="kfuri";
		
		result.add(p);
		
		// The expected size is taken before the call, since one row describing one person should
		// yield exactly one Persona.
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			// find maps each array slot to the property named at the same position in the select,
			// so p[0] becomes nombre and p[1] becomes apellido on a new Persona.
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			Assert.assertEquals(size, resultTransform.size());
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());			
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	
	
	@Test
	public void testFindJoin(){
		// Dotted paths such as p.dirParticular.calle address properties of a nested object, so a
		// Direccion must exist under dirParticular before calle and numero can be set on it.
		String select = "SELECT p.nombre, p.apellido, p.dirParticular.calle, p.dirParticular.numero, p.dirLaboral.calle, p.dirLaboral.numero FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		
		Object[] p = new Object[6];
		p[0]="pepe";
		p[1]="kfuri";
		p[2]="Aguilar";
		// p[3] autoboxes to Integer, and the later assertEquals compares it as an object with the
		// value returned by getNumero.
		p[3]=2644;
		p[4]="Rivadavia";
		p[5]=1906;
		
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			Assert.assertEquals(size, resultTransform.size());
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());
			// The two addresses get different values, so these checks also confirm that
			// dirParticular and dirLaboral are separate objects and one does not overwrite the
			// other.
			Assert.assertEquals(p[2], resultTransform.get(0).getDirParticular().getCalle());
			Assert.assertEquals(p[3], resultTransform.get(0).getDirParticular().getNumero());
			Assert.assertEquals(p[4], resultTransform.get(0).getDirLaboral().getCalle());
			Assert.assertEquals(p[5], resultTransform.get(0).getDirLaboral().getNumero());
		} catch (CException e) {
			e.printStackTrace();
			System.out.println("FALLO testFindJoin !!!");
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindSeveralJoins(){
		// Two levels of nesting: p.puestoVendedor.localDistribuidor.calle needs a Vendedor under
		// puestoVendedor and a Direccion under its localDistribuidor, both reached from this
		// single row.
		String select = "SELECT p.nombre, p.apellido, p.dirParticular.calle, p.dirParticular.numero,  p.puestoVendedor.localDistribuidor.calle, p.puestoVendedor.localDistribuidor.numero FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		
		Object[] p = new Object[6];
		p[0]="pepe";
		p[1]="kfuri";
		p[2]="Aguilar";
		p[3]=2644;
		p[4]="Callao";
		p[5]=3003;
		
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			Assert.assertEquals(size, resultTransform.size());
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());
			Assert.assertEquals(p[2], resultTransform.get(0).getDirParticular().getCalle());
			Assert.assertEquals(p[3], resultTransform.get(0).getDirParticular().getNumero());
			Assert.assertEquals(p[4], resultTransform.get(0).getPuestoVendedor().getLocalDistribuidor().getCalle());
			Assert.assertEquals(p[5], resultTransform.get(0).getPuestoVendedor().getLocalDistribuidor().getNumero());
		} catch (CException e) {
			e.printStackTrace();
			System.out.println("FALLO testFindSeveralJoins !!!");
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindSimpleObjectJoin(){
		// Here p.dirParticular and p.puestoVendedor.localDistribuidor are whole objects, so the
		// row carries Direccion instances that should be assigned as they are rather than filled
		// field by field.
		String select = "SELECT p.nombre, p.apellido, p.dirParticular, p.puestoVendedor.localDistribuidor FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[6];
		Direccion dirPart = new Direccion();
		// dirPartTest is never filled or passed in; it only serves as a distinct instance for the
		// identity check at the end.
		Direccion dirPartTest = new Direccion();
		Vendedor vendedor = new Vendedor();
		Direccion localDistrib = new Direccion();
		//Lleno el objeto que va a ser la FK
		localDistrib.setCalle("Belgrano");	
		localDistrib.setNumero(6874);
		//creo el vendedor con esto
		vendedor.setPuesto("Comercial");
		vendedor.setLocalDistribuidor(localDistrib);
		vendedor.setProducto("Pirulines");
		//lleno el objeto direccion particular de person
		dirPart.setCalle("Aguilar");
		dirPart.setNumero(2644);
		//lleno el array object
		p[0]="pepe";
		p[1]="kfuri";
		p[2]=dirPart;
		// Only the Direccion held by the vendedor goes into the row, not the Vendedor itself,
		// matching the column path that ends at localDistribuidor.
		p[3]=vendedor.getLocalDistribuidor();
		
		result.add(p);
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			Assert.assertEquals(size, resultTransform.size());
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());
			Assert.assertEquals( ((Direccion)p[2]).getCalle(), resultTransform.get(0).getDirParticular().getCalle());
			Assert.assertEquals( ((Direccion)p[2]).getNumero(), resultTransform.get(0).getDirParticular().getNumero());
			Assert.assertEquals(((Direccion)p[3]).getCalle(), resultTransform.get(0).getPuestoVendedor().getLocalDistribuidor().getCalle());
			Assert.assertEquals(((Direccion)p[3]).getNumero(), resultTransform.get(0).getPuestoVendedor().getLocalDistribuidor().getNumero());
			// Reference equality shows that the Direccion from the row was assigned to
			// dirParticular, not a copy with equal fields.
			Assert.assertTrue(((Direccion)p[2]) == resultTransform.get(0).getDirParticular());
			
			Assert.assertFalse(((Direccion)p[2]) == dirPartTest);
			
		} catch (CException e) {
			e.printStackTrace();
			System.out.println("FALLO testFindSimpleObjectJoin !!!");
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindNullObject(){
		String select = "SELECT p.nombre, p.apellido, p.dirParticular, p.puestoVendedor.localDistribuidor, "
						+ " FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[6];
		Direccion dirPart = new Direccion();
		Vendedor vendedor = new Vendedor();
		Direccion localDistrib = new Direccion();
		//Lleno el objeto que va a ser la FK
		localDistrib.setCalle(null);
		
		localDistrib.setNumero(6874);
		//creo el vendedor con esto
		vendedor.setPuesto(null);
		vendedor.setLocalDistribuidor(localDistrib);
		vendedor.setProducto("Pirulines");
		//lleno el objeto direccion particular de person
		dirPart.setCalle(null);
		dirPart.setNumero(2644);
		//lleno el array object
		p[0]=null;
		p[1]="kfuri";
		p[2]=dirPart;
		p[3]=vendedor.getLocalDistribuidor();
		
		result.add(p);
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			Assert.assertEquals(size, resultTransform.size());
			// With a null expected value, assertEquals passes only when getNombre also returns
			// null.
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());
			Assert.assertEquals( ((Direccion)p[2]).getCalle(), resultTransform.get(0).getDirParticular().getCalle());
			Assert.assertEquals( ((Direccion)p[2]).getNumero(), resultTransform.get(0).getDirParticular().getNumero());
			Assert.assertEquals(((Direccion)p[3]).getCalle(), resultTransform.get(0).getPuestoVendedor().getLocalDistribuidor().getCalle());
			Assert.assertEquals(((Direccion)p[3]).getNumero(), resultTransform.get(0).getPuestoVendedor().getLocalDistribuidor().getNumero());
			Assert.assertTrue(((Direccion)p[2]) == resultTransform.get(0).getDirParticular());
			
		} catch (CException e) {
			e.printStackTrace();
			System.out.println("FALLO testFindNullObject !!!");
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindCollectionsWithAgrupation(){
		// Each row adds one dirPtosVenta entry (calle, numero) under the vendedor; rows 1 and 3
		// repeat id 1 and Bartolo with different addresses.
		String select = "SELECT p.id, p.nombre, p.puestoVendedor.producto, p_puestoVendedor.dirPtosVenta.calle,p_puestoVendedor.dirPtosVenta.numero FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[5];
		
		Vendedor vendedor = new Vendedor();
		vendedor.setProducto("Pepinitos");	
		
		//creo el object[] con un vendedor cada vez 
		p[0]=new Integer(1);
		p[1]="Bartolo";
		// All three rows share the same product string, taken from the one Vendedor.
		p[2]=vendedor.getProducto();
		p[3]="Cuenca";
		p[4]=new Integer(123);
		result.add(p);
		
		p = new Object[5];
		p[0]=new Integer(2);
		p[1]="Juan Alberto";
		p[2]=vendedor.getProducto();
		p[3]="Directorio";
		p[4]=new Integer(456);
		result.add(p);
		
		p = new Object[5];
		p[0]=new Integer(1);
		p[1]="Bartolo";
		p[2]=vendedor.getProducto();
		p[3]="Rivadavia";
		p[4]=new Integer(789);
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			// With the default mode the two Bartolo rows are expected to merge into one Persona,
			// so 3 rows minus 1 repeat gives 2 results.
			Assert.assertEquals(size-1, resultTransform.size());
			
			//verifico que sean 2 elementos en la lista de direcciones de 
			//resultTransform.get(0)  --> Bartolo
			Collection l = (resultTransform.get(0).getPuestoVendedor().getDirPtosVenta());
			Assert.assertEquals(2, l.size());
			
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindCollectionsWithOutAgrupation(){
		String select = "SELECT p.id, p.nombre, p.puestoVendedor.producto, p_puestoVendedor.dirPtosVenta.calle,p_puestoVendedor.dirPtosVenta.numero FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[5];
		
		Vendedor vendedor = new Vendedor();
		vendedor.setProducto("Pepinitos");	
		
		//creo el object[] con un vendedor cada vez 
		p[0]=new Integer(1);
		p[1]="Bartolo";
		p[2]=vendedor.getProducto();
		p[3]="Cuenca";
		p[4]=new Integer(123);
		result.add(p);
		
		p = new Object[5];
		p[0]=new Integer(2);
		p[1]="Juan Alberto";
		p[2]=vendedor.getProducto();
		p[3]="Directorio";
		p[4]=new Integer(456);
		result.add(p);
		
		p = new Object[5];
		p[0]=new Integer(1);
		p[1]="Bartolo";
		p[2]=vendedor.getProducto();
		p[3]="Rivadavia";
		p[4]=new Integer(789);
		result.add(p);
		
		int size = result.size();
		// WITHOUT_AGRUPATION turns merging off, so each row yields its own Persona even when id
		// and nombre repeat.
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>(JPARowTransformer.ModeAgrupation.WITHOUT_AGRUPATION);
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			Assert.assertEquals(size, resultTransform.size());
			
			//verifico que haya 1 sola direccion en la lista
			// de cada persona, ya que no agrupo por nada
			//resultTransform.get(0)  --> Bartolo
			Collection l = (resultTransform.get(0).getPuestoVendedor().getDirPtosVenta());
			// Without merging, each Persona holds only the address from its own row, so the first
			// Bartolo has one entry instead of two.
			Assert.assertEquals(1, l.size());
			
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindWithSet(){
		// The collection column is in slot 0 and id is last, so the mapping must follow the
		// position of each path in the select, not a fixed layout.
		String select = "SELECT p.direcciones.calle, p.nombre, p.id FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[3];
		
		p[0]="Cuenca";
		p[1]="Bartolo";
		p[2]=new Integer(1);
		result.add(p);
		
		p = new Object[3];
		p[0]="Directorio";
		p[1]="Juan Alberto";
		p[2]=new Integer(2);
		result.add(p);
		
		p = new Object[3];
		p[0]="Rivadavia";
		p[1]="Bartolo";
		p[2]=new Integer(1);		
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>(JPARowTransformer.ModeAgrupation.WITHOUT_AGRUPATION);
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			// Grouping is off, so the result keeps all three rows, including both rows with id 1.
			Assert.assertEquals(size, resultTransform.size());
		
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindWithSetAndFieldNull(){
		String select = "SELECT p.direcciones.calle, p.nombre, p.id FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[3];
		
		// A null calle in the first row should not add an address to Bartolo's direcciones.
		p[0]=null;
		p[1]="Bartolo";
		p[2]=new Integer(1);
		result.add(p);
		
		p = new Object[3];
		p[0]="Directorio";
		p[1]="Juan Alberto";
		p[2]=new Integer(2);
		result.add(p);
		
		p = new Object[3];
		p[0]="Rivadavia";
		//aposta, para  que me devuelva 2 elementos
		p[1]="Juan Alberto";
		p[2]=new Integer(2);	
		
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Persona> transform = new JPARowTransformer<Persona>();
		try {
			List<Persona>  resultTransform =  transform.find(select, result.iterator(), Persona.class);
			// Default grouping merges rows 2 and 3, which share id 2 and Juan Alberto, so 3 rows
			// give 2 Personas. Bartolo's collection must then be empty, not hold a Direccion with
			// a null calle.
			Assert.assertEquals(size-1, resultTransform.size());
			Assert.assertEquals(0,resultTransform.get(0).getDirecciones().size());
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	
	@Test
	public void testFindHerencia(){
		// The alias is e instead of p and the target class is Empleado, so the paths must resolve
		// against the class passed to find.
		String select = "SELECT  e.nombre, e.apellido, e.id FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[3];
		p[0]="pepe";
		p[1]="kfuri";
		// p[2]=1 autoboxes to Integer, and the value from getId must equal it under assertEquals.
		p[2]=1;
	
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Empleado> transform = new JPARowTransformer<Empleado>();
		try {
			List<Empleado>  resultTransform =  transform.find(select, result.iterator(), Empleado.class);
			Assert.assertEquals(size, resultTransform.size());
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());	
			Assert.assertEquals(p[2], resultTransform.get(0).getId());
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		
	}
	
	@Test
	public void testFindHerenciaCollection(){
		// e.direcciones.calle fills one element of the direcciones collection from the single row.
		String select = "SELECT  e.nombre, e.apellido, e.id, e.direcciones.calle FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = new Object[4];
		p[0]="pepe";
		p[1]="kfuri";
		p[2]=1;
		p[3]="fake 123";
		result.add(p);
		
		int size = result.size();
		IRowTransformer<Empleado> transform = new JPARowTransformer<Empleado>();
		try {
			List <Empleado> resultTransform =  transform.find(select, result.iterator(), Empleado.class);
			Assert.assertEquals(size, resultTransform.size());
			Assert.assertEquals(p[0], resultTransform.get(0).getNombre());
			Assert.assertEquals(p[1], resultTransform.get(0).getApellido());	
			Assert.assertEquals(p[2], resultTransform.get(0).getId());
			// With only one row, the first element of direcciones is the only one and must carry
			// the calle from p[3].
			Assert.assertEquals(p[3], resultTransform.get(0).getDirecciones().iterator().next().getCalle());
		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		
	}
	
	@Test
	public void testFindLargeCollection(){
		String select = "SELECT  e.nombre, e.apellido, e.id FROM";
		List<Object[]> result = new ArrayList<Object[]>();
		Object[] p = null;
		// Each row repeats pepe kfuri but has its own id from 1 to 1000, and the default mode must
		// still return all 1000 Empleados.
		int i = 1000;
		for (int j = 0; j < i; j++) {
			p = new  Object[3];
			p[0]="pepe";
			p[1]="kfuri";
			p[2]=j+1;
			result.add(p);
		}
		int size = result.size();
		IRowTransformer<Empleado> transform = new JPARowTransformer<Empleado>();
		try {
			List <Empleado> resultTransform =  transform.find(select, result.iterator(), Empleado.class);
			Assert.assertEquals(size, resultTransform.size());


		} catch (CException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		
	}
}
