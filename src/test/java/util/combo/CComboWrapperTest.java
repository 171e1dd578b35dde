/*
 * Tests isSeleccionado with nulls, the codes "-1" and "-2", and positive values, passed as String,
 * Object, anonymous IIdentity and a local IIdentity class. Each null is held in a variable of a
 * declared type, because that static type picks the overload the compiler calls.
 */
package util.combo;

import peldaria.framework.object.IIdentity;
import peldaria.framework.util.combo.CComboWrapper;

import junit.framework.Assert;

import org.junit.Test;

public class CComboWrapperTest {

	/**
	 * Mutable identity whose public id is reassigned, so one instance tests both a negative and a
	 * positive value.
	 */
	private class C implements IIdentity<Long> {
		
		public Long id;
		
		@Override
		public Long getId() {
			return this.id;
		}
		
	}
	
	@Test 
	public void testSelected(){
		
		//String seleccionado
		String s = null;

		Assert.assertFalse( CComboWrapper.isSeleccionado(s) );
		Assert.assertFalse( CComboWrapper.isSeleccionado("-1") );
		Assert.assertFalse( CComboWrapper.isSeleccionado("-2") );
		Assert.assertTrue( CComboWrapper.isSeleccionado("1") );
		
		//Objeto seleccionado		
		Object n = null;

		Assert.assertFalse( CComboWrapper.isSeleccionado(n) );
		n = "-2";
		Assert.assertFalse( CComboWrapper.isSeleccionado(n) );
		n = "-1";
		Assert.assertFalse( CComboWrapper.isSeleccionado(n) );
		
		//Objeto identidad long seleccionado		
		n = new Long(1);
		// n is still declared as Object, so this call binds to the same overload as the Object
		// cases above, despite holding a Long.
		Assert.assertTrue( CComboWrapper.isSeleccionado(n) );

		Assert.assertFalse( CComboWrapper.isSeleccionado( new IIdentity<Long>() {
					@Override public Long getId() { return new Long("-1"); }
				}));
		
		Assert.assertFalse( CComboWrapper.isSeleccionado( new IIdentity<Long>() {
					@Override public Long getId() { return null; }
				}));

		Assert.assertTrue( CComboWrapper.isSeleccionado( new IIdentity<Long>() {
					@Override public Long getId() { return new Long(1); }
				}));		

		IIdentity<Long> i = null;
		Assert.assertFalse( CComboWrapper.isSeleccionado( i ) );
		
		C c = new C();
		c.id = new Long("-2");
		Assert.assertFalse( CComboWrapper.isSeleccionado( c ) );
		
		c.id = new Long("1");
		Assert.assertTrue( CComboWrapper.isSeleccionado( c ) );

		c = null;
		Assert.assertFalse( CComboWrapper.isSeleccionado( c ) );
		
	}
	
}
