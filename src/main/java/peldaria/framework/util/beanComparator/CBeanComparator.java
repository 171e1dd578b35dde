/*
 * Compares two objects property by property through JavaBeans introspection of the first object's
 * class. Each requested property is read with its getter on both objects and compared with
 * Objects.equals, so two nulls count as equal. Changed names are collected under one key, the
 * first object's simple class name, and the map stays empty when nothing differs.
 */
package peldaria.framework.util.beanComparator;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CBeanComparator {
	
	public Map<String, List<String>> compareBeans(Object bean1, Object bean2, List<String> propertyNames) 
	  throws IntrospectionException, IllegalAccessException, InvocationTargetException {

	    // Duplicate names collapse here, and names matching no property of the class are never
	    // compared or reported.
	    Set<String> propertiesToCompare = new HashSet<>(propertyNames);
	    BeanInfo beanInfo = Introspector.getBeanInfo(bean1.getClass());
	     
	    Map<String, List<String>> propertiesChanged = new HashMap<>();
	     
	    for (PropertyDescriptor prop : beanInfo.getPropertyDescriptors()) {
	      // Removing the name guarantees each property is compared at most once; a write-only
	      // property has no getter and is ignored.
	      if (propertiesToCompare.remove(prop.getName()) && prop.getReadMethod() != null) {
	        Method getter = prop.getReadMethod();
	         
	        // The getter comes from bean1's class, so invoking it on bean2 throws
	        // IllegalArgumentException unless bean2 is an instance of that class.
	        Object value1 = getter.invoke(bean1);
	        Object value2 = getter.invoke(bean2);
	         
	        if (!Objects.equals(value1, value2)) {
	        	
	        	// Every entry shares this one key, so its list grows in the order the property
	        	// descriptors are returned.
	        	if (propertiesChanged.containsKey(bean1.getClass().getSimpleName())) {
	        		propertiesChanged.get(bean1.getClass().getSimpleName()).add(prop.getName());
	        	} else {
	        		List<String> propertiesNames = new LinkedList<String>();
	        		propertiesNames.add(prop.getName());
	        		propertiesChanged.put(bean1.getClass().getSimpleName(), propertiesNames);
	        	}
	        }
	      }
	    }
	     
	    return propertiesChanged;
	  }

}
