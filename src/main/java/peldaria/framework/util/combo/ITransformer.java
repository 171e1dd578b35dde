/*
 * Maps one object to another; UCollection.transform drops null results.
 */
package peldaria.framework.util.combo;

public interface ITransformer<T,M> {

	public M transform(T object);
	
}
