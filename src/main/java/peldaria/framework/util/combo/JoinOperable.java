/*
 * Turns one element into the text UCollection.join places between commas.
 */
package peldaria.framework.util.combo;

public interface JoinOperable<T> {

	public String doOperation(T object);
	
}
