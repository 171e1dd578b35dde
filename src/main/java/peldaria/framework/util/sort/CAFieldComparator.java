/*
 * Orders reflected fields by the ordenValidacion value of their AField annotation, smallest first.
 * Annotated fields come before unannotated ones, and two unannotated fields compare as equal.
 */
package peldaria.framework.util.sort;

import peldaria.framework.validator.annotation.AField;

import java.lang.reflect.Field;
import java.util.Comparator;

public class CAFieldComparator implements Comparator<Field> {

	@Override
	public int compare(Field o1, Field o2) {
		if(o1.isAnnotationPresent(AField.class)&&    o2.isAnnotationPresent(AField.class)) {
			AField a1 = o1.getAnnotation(AField.class);
			AField a2 = o2.getAnnotation(AField.class);
			int ordenValidacion1 = a1.ordenValidacion();
			int ordenValidacion2 = a2.ordenValidacion();
			// For example, orders 1 and 3 give -2, so the field with order 1 sorts first.
			return  (ordenValidacion1 - ordenValidacion2);	
		} else if(o1.isAnnotationPresent(AField.class)&&!o2.isAnnotationPresent(AField.class)) {
			return -1;
		} else if(!o1.isAnnotationPresent(AField.class)&& o2.isAnnotationPresent(AField.class)){
			return 1;
		}
		return 0;
	}

}
