/*
 * Chains comparators for tie-breaking. Each link compares its own key through compararObject and
 * defers to the next link only on a tie. The chain is set through the constructor or
 * setComparador.
 */
package peldaria.framework.util.sort;

import peldaria.framework.error.CException;

public abstract class CComparatorDecorator<T>  extends CComparator<T> {

	private CComparatorDecorator<T> comparador;
	
	public void setComparador(CComparatorDecorator comparador){
		this.comparador = comparador;
	}
	
	@Override
	public final int comparar(T o1, T o2) {
		int ret = compararObject(o1, o2);
		if(ret==0&&comparador!=null){
			// The next link is reached through comparar, not compare, so its own orden is never
			// applied. Only the outermost link's direction multiplies the whole result.
			ret = comparador.comparar(o1, o2);
		}
		return ret;
	}
	
	protected abstract int compararObject(T o1, T o2);
	
	public CComparatorDecorator(int orden, CComparatorDecorator comparador) throws CException {
		super(orden);
		this.comparador = comparador;
	}
	
	public CComparatorDecorator(int orden) throws CException {
		super(orden);
		this.comparador = null;
	}

}
