/*
 * Contract for anything that produces a list of combo options.
 */
package peldaria.framework.util.combo;

import peldaria.framework.web.COptionCombo;

import java.util.Collection;

public interface ICombo {

	public Collection<COptionCombo> getCombo();
	
}
