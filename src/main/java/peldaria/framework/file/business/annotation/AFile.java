/*
 * Runtime annotation for types that names the class to use for uploaded files, read by reflection;
 * it defaults to Struts FormFile.
 */
package peldaria.framework.file.business.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.struts.upload.FormFile;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AFile {
		
	Class<?> fileClassName() default FormFile.class;

}
