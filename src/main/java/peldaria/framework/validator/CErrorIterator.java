/*
 * Wraps a raw collection iterator and casts each element to EError, so any other element type
 * throws ClassCastException.
 */
package peldaria.framework.validator;

import java.util.Collection;
import java.util.Iterator;

public class CErrorIterator {
	private Iterator it;
	public CErrorIterator(Collection colError){
		it = colError.iterator();
	}
	public EError next(){
		return (EError)it.next();
	}
	public boolean hasNext(){
		return it.hasNext();
	}	
}
