package peldaria.framework.object;

/**
 * Interfaz a implementar por un objeto para que posea identidad
 * 
 * @param <I> tipo del identificador
 */
public interface IIdentity<I>  {
	
	/**
	 * Identifier of the object; its type is fixed by the implementing class through I.
	 */
	public I getId();
	
}
