/*
 * Builds a selectable combo from a Test1 list that also holds a Test2, and checks each option's
 * value and label in list order.
 */
package util.combo;

import peldaria.framework.error.CException;
import peldaria.framework.util.combo.CComboSeleccionable;
import peldaria.framework.web.COptionCombo;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

import util.combo.model.Test1;
import util.combo.model.Test2;

public class CComboSeleccionableTest {

	@Test
	public void constructComboSeleccionable() {
		
		List<Test1> test1List = new ArrayList<Test1>();
		test1List.add(new Test1("1","Test1 1"));
		test1List.add(new Test2("2","Test2 1"));
		
		try {
			CComboSeleccionable<Test1> comboDe = new CComboSeleccionable<Test1>(test1List);
			List<COptionCombo> combo = (List) comboDe.getCombo();
			
			Assert.assertEquals("1",combo.get(0).getValue());
			Assert.assertEquals("Test1 1",combo.get(0).getLabel());
			
			Assert.assertEquals("2",combo.get(1).getValue());
			// The Test2 element passes an empty label to Test1, so "Test2 1" can only come from
			// its own annotated getter.
			Assert.assertEquals("Test2 1",combo.get(1).getLabel());
			
		} catch (CException e) {
			// e is never null inside the catch, so any CException fails the test here.
			Assert.assertEquals(true, e==null);
		}
	}
	
}
