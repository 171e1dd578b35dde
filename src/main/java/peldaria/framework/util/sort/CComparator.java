/*
 * Base comparator that multiplies a subclass's comparar result by a direction of ASC (1) or DESC
 * (-1). The constructor throws CException for any other value.
 */
package peldaria.framework.util.sort;

import peldaria.framework.error.CException;

import java.util.Comparator;

public abstract class CComparator<T>  implements Comparator<T> {

	private int orden;

	public static int ASC = 1;
	public static int DESC = -1 ;

	public CComparator( int orden ) throws CException {
		if(orden != ASC && orden != DESC){
			throw new CException(1, new Exception("error en el parámetro."));
		} else {
			this.orden = orden;
		}
	}
	
	@Override
	public final int compare(T o1, T o2){
		// For example, a comparar result of 5 under DESC becomes -5, which reverses the sort.
		return (orden * (comparar(o1, o2)));
	}
	
	public int getOrden(){
		return orden;
	}
	
	public abstract int comparar(T o1, T o2);
	
}
