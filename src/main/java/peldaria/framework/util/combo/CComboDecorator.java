/*
 * Builds option lists as a chain: each link adds its own options to one shared list, then passes
 * the list to the next link. A chain A→B→C therefore yields A's options, then B's, then C's.
 * Subclasses supply only generarCombo.
 */
package peldaria.framework.util.combo;

import peldaria.framework.web.COptionCombo;

import java.util.Collection;
import java.util.LinkedList;

public abstract class CComboDecorator implements ICombo{

	/**
	 * Next link in the chain; null ends it.
	 */
	CComboDecorator comboDecorator;
	
	public CComboDecorator(CComboDecorator comboDecorator){
		super();
		this.comboDecorator = comboDecorator;
	}
	
	public CComboDecorator(){
		super();
		this.comboDecorator = null;
	}
	
	
	
	public final Collection<COptionCombo> getCombo()
	{
	 	Collection<COptionCombo> colRetorno = new LinkedList<COptionCombo>();
		this.getCombo(colRetorno);
		return colRetorno;
	}
	
	private final void getCombo(Collection<COptionCombo> colRetorno)
	{
		this.generarCombo(colRetorno);
	 	
		if (this.comboDecorator != null)
			this.comboDecorator.getCombo(colRetorno);
	}
	
	
	
	protected abstract void generarCombo(Collection<COptionCombo> colRetorno);

}
