/*
 * One fold step: combines an element with the running value and returns the new value.
 */
package peldaria.framework.util.combo;

public interface Operation<T,M> {

	public M operate(T object, M valorAcumulado);
	
}
