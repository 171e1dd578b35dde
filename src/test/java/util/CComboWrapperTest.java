package util;

import peldaria.framework.util.combo.CComboWrapper;

import org.junit.Assert;
import org.junit.Test;

public class CComboWrapperTest {

	/** Se prueba que detecte bien cuando esta seleccionado combo de varios elementos */
	@Test
	public void testIsSeleccionadoStringArray() {
		// One chosen value counts as selected, while an empty array and a null array both count as
		// not selected.
		String [] selected = new String[]{"1"}; 
		String [] selected1 = new String[]{};
		String []  selected2 = null;
		
		Assert.assertTrue(CComboWrapper.isSeleccionado(selected));
		Assert.assertFalse(CComboWrapper.isSeleccionado(selected1));
		Assert.assertFalse(CComboWrapper.isSeleccionado(selected2));
	}

}
