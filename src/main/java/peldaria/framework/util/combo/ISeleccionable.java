/*
 * Gives the label and value text of one object for a combo.
 */
package peldaria.framework.util.combo;

@Deprecated
public interface ISeleccionable<T> {
	
	public String getLabel(T object);
	
	public String getValue(T object);

}
