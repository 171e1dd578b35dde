/*
 * Runtime-retained field annotation carrying validation metadata, readable by reflection: order,
 * label, required flag, field type (TEXTO by default) and optional extra validation properties.
 */
package peldaria.framework.validator.annotation;

import peldaria.framework.validator.tipoField.TipoField;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AField {
	int ordenValidacion();
	String label();
	boolean required() default false;
	TipoField tipo() default TipoField.TEXTO;
	boolean extraValidation() default false;
	String [] extraProperties() default {};
}
