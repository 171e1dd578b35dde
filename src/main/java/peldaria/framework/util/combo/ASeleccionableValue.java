/*
 * Marks the method that gives an option's value in CComboSeleccionable, with optional text added
 * before and after its result.
 */
package peldaria.framework.util.combo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface ASeleccionableValue {

	public String prefijo() default "";
	
	public String posfijo() default "";
	
}
