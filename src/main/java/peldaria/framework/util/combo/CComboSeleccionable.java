/*
 * Turns a collection of objects into label/value options, either through a supplied ISeleccionable
 * or by reflection on methods marked ASeleccionableLabel and ASeleccionableValue. The annotation
 * constructors scan each element's class and its superclasses up to Object or Enum, and store each
 * annotated method under the class that declares it. They fail unless every element resolves both
 * methods. At generation, each element's nearest annotated method in its hierarchy is invoked, so
 * a subclass's annotation wins over its parent's. Options follow the collection's iteration order,
 * and any chained decorator's options come after them.
 */
package peldaria.framework.util.combo;

import peldaria.framework.error.CException;
import peldaria.framework.web.COptionCombo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CComboSeleccionable<T> extends CComboDecorator {

	/**
	 * Set only by the deprecated constructors; when non-null it replaces the annotation lookup in
	 * generarCombo.
	 */
	private ISeleccionable<T> objetoSeleccionable;
	private Collection<T> objetosSeleccionables;
	
	/**
	 * Keyed by the class in the hierarchy that declares the annotated method, not by the element's
	 * own class; filled only during construction.
	 */
	private Map<Class, Method> methodLabelName = new HashMap<Class, Method>();
	private Map<Class, Method> methodValueName = new HashMap<Class, Method>();

	/**
	 * Deprecated path: the ISeleccionable computes every label and value, and no annotation scan
	 * is done.
	 */
	@Deprecated
	public CComboSeleccionable(Collection<T> objetosSeleccionables, ISeleccionable<T> seleccionable,CComboDecorator comboDecorator){
		super(comboDecorator);
		this.objetoSeleccionable = seleccionable;
		this.objetosSeleccionables = objetosSeleccionables;
	}
	
	@Deprecated
	public CComboSeleccionable(Collection<T> objetosSeleccionables, ISeleccionable<T> seleccionable){
		this.objetoSeleccionable = seleccionable;
		this.objetosSeleccionables = objetosSeleccionables;
	}
	
	/**
	 * Scans annotations before storing the collection, so elements lacking either method make this
	 * throw CException.
	 */
	public CComboSeleccionable(Collection<T> objetosSeleccionables, CComboDecorator comboDecorator) throws CException{
		super(comboDecorator);
		this.loadLabelAndValueAnnotation(objetosSeleccionables);
		this.objetoSeleccionable = null;
		this.objetosSeleccionables = objetosSeleccionables;
		
	}
	
	public CComboSeleccionable(Collection<T> objetosSeleccionables) throws CException{
		this.loadLabelAndValueAnnotation(objetosSeleccionables);
		this.objetoSeleccionable = null;
		this.objetosSeleccionables = objetosSeleccionables;
	}
	
	private void loadLabelAndValueAnnotation(Collection<T> objetosSeleccionables) throws CException {
		// An empty collection skips both the scan and the check and yields no options.
		if(!objetosSeleccionables.isEmpty()){
			// A set, so each distinct runtime class is scanned once however many elements share
			// it.
			Set<Class> types = new HashSet<Class>();
			for(T t : objetosSeleccionables){
				types.add(t.getClass());
			}
			this.cargarMethodsWithAnnotations(types);
			// Fails if an element's class hierarchy declares no label or no value method.
			boolean faltaMetodo = false;
			for(T t : objetosSeleccionables){
				faltaMetodo = faltaMetodo || findMethod(this.methodLabelName, t) == null || findMethod(this.methodValueName, t) == null;
			}
			if(this.methodLabelName.isEmpty() || this.methodValueName.isEmpty() || faltaMetodo){
				throw new CException(1, new Exception("Tiene que haber un método definido con la annotations ASeleccionableLabel y/o otro ASeleccionableValue"));
			}
		}
	}

	
	/**
	 * Compares the declared return type's name with String's; any other return type throws
	 * CException.
	 */
	private void validarTypeMethodReturn(Method method) throws CException{
		Class clase = method.getReturnType();
		if(!clase.getName().equals(String.class.getName())){
			throw new CException(1, new Exception("Los métodos que implementen las annotations ASeleccionableLabel y ASeleccionableValue deben retornar un String"));
		}
			
	}

	@Override
	protected void generarCombo(Collection<COptionCombo> colRetorno) {
		// A supplied ISeleccionable takes priority over annotations.
		if(this.objetoSeleccionable != null){
			this.generarComboWithObjectoSeleccionable(colRetorno);
		}else{		
			this.generarComboWithAnnotations(colRetorno);
		}
		
	}

	private void generarComboWithAnnotations(Collection<COptionCombo> colRetorno) {
		for(T object : this.objetosSeleccionables){
			// Prefix and suffix are applied to whichever method carries ASeleccionableValue, not
			// by call position.
			String label = invokeMethod(object, this.methodLabelName);
			String value = invokeMethod(object, this.methodValueName);
			colRetorno.add(new COptionCombo(label,value));
		}
	}
	
	/**
	 * Walks up from the element's runtime class and returns the first class with an entry, so the
	 * nearest declaration wins; the walk stops before Object or Enum and returns null if nothing
	 * matched.
	 */
	private Method findMethod(Map<Class, Method> metodoClass, T o){
		Method method = null;
		Class objectClass = o.getClass();
		
		while(method == null && !objectClass.getName().equalsIgnoreCase(Object.class.getName()) && !objectClass.getName().equals(Enum.class.getName())){
			method = metodoClass.get(objectClass);
			objectClass = objectClass.getSuperclass();
		}
		return method;
	}
	
	private String invokeMethod(T o, Map<Class, Method> metodoClass){
		try {
			// The constructor has checked that every element has its method.
			Method method = findMethod(metodoClass, o);
			// A null argument array calls the method with no arguments.
			Object retorno = method.invoke(o, (Object[])null);
			// A null result becomes an empty string, and prefix and suffix are still added.
			// Example: prefijo "id_", posfijo "_x" and a result of 7 give "id_7_x".
			String value = retorno != null ? retorno.toString() : "";
			if(method.isAnnotationPresent(ASeleccionableValue.class)){
				value = method.getAnnotation(ASeleccionableValue.class).prefijo() + value;
				value = value + method.getAnnotation(ASeleccionableValue.class).posfijo() ;
			}
			return value;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Reached only after a caught reflection failure, so that option gets an empty label or
		// value.
		return "";
	}

	/**
	 * For each class, walks it and each superclass until Object or Enum, recording per declaring
	 * class the first annotated method met in getDeclaredMethods order. Later ones in the same
	 * class are only logged. A parent shared by several element types is revisited, keeping its
	 * first entry and logging the repeat.
	 */
	private void cargarMethodsWithAnnotations(Set<Class> o ) {
		for(Class clasePadre : o){
			do {
				Method aMethods[] = clasePadre.getDeclaredMethods();
				for (int i = 0; i < aMethods.length; i++) {
					if (aMethods[i].isAnnotationPresent(ASeleccionableLabel.class)){
						if(!this.methodLabelName.containsKey(clasePadre)){
							this.methodLabelName.put(clasePadre, aMethods[i]);
						}else{
							Logger.getLogger(clasePadre).info("CComboSeleccionable: Hay más de una annotation definida con ASeleccionableLabel, metodo que se toma es " + this.methodLabelName.get(clasePadre).getName());
						}
					}
					
					if (aMethods[i].isAnnotationPresent(ASeleccionableValue.class)){
						if(!this.methodValueName.containsKey(clasePadre)){
							this.methodValueName.put(clasePadre, aMethods[i]);
						}else{
							Logger.getLogger(clasePadre).info("CComboSeleccionable: Hay más de una annotation definida con ASeleccionableValue, metodo que se toma es " + this.methodValueName.get(clasePadre).getName());
						}
					}
				}
				clasePadre = clasePadre.getSuperclass(); 
			}while (!clasePadre.getName().equalsIgnoreCase(Object.class.getName()) && !clasePadre.getName().equals(Enum.class.getName()));
		}

	}

	/**
	 * Collects the declared methods of the object's class and each superclass up to Object or
	 * Enum, subclass methods first.
	 */
	private ArrayList<Method> darAllMethods(Object o) {

		ArrayList<Method> methods = new ArrayList<Method>();

		Class clasePadre = o.getClass();
		do {
			Method aMethods[] = clasePadre.getDeclaredMethods();
			for (int i = 0; i < aMethods.length; i++) {
				methods.add(aMethods[i]);
			}
			clasePadre = clasePadre.getSuperclass();

		} while (!clasePadre.getName().equalsIgnoreCase(Object.class.getName()) && !clasePadre.getName().equals(Enum.class.getName()));

		return methods;
	}

	
	
	
	/**
	 * One option per element, in iteration order, with both texts taken from the ISeleccionable.
	 */
	private void generarComboWithObjectoSeleccionable(Collection<COptionCombo> colRetorno) {
		for(T object : this.objetosSeleccionables){
			colRetorno.add(new COptionCombo(this.objetoSeleccionable.getLabel(object), this.objetoSeleccionable.getValue(object)));
		}
	}

}
