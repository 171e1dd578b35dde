/*
 * Runtime type annotation read by AbstractBusiness. jpaClassName is required, hdaClassName
 * defaults to Object, and both are passed to AbstractFactoryDAO.
 */
package peldaria.framework.file.business.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Business {
	
	Class<?> jpaClassName();
	
	Class<?> hdaClassName() default Object.class;
	
}
