/*
 * Validates a Struts form by reflection: it collects the declared fields of the concrete form
 * class and of its superclasses below CGenericActionForm, sorts them, and handles each field
 * marked with AField. For each such field it reads the property through its getter and builds a
 * validator from the factory. It then runs either that validator or a subclass method named
 * "validar" plus the property name, and after that the subclass hook validarField. All checks
 * share one CValidator, whose messages go to manejadorErrores at the end.
 */
package peldaria.framework.web.form;

import peldaria.framework.error.CException;
import peldaria.framework.util.sort.CAFieldComparator;
import peldaria.framework.validator.CManejadorError;
import peldaria.framework.validator.CValidator;
import peldaria.framework.validator.annotation.AField;
import peldaria.framework.validator.decorator.IValidable;
import peldaria.framework.validator.factory.CValidatorFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessages;

public abstract class CGenericActionForm<T> extends CBaseActionForm {

	private static final long serialVersionUID = -6607749610837677026L;

	public abstract void setData(T data);

	public abstract T getData();

	public abstract void validarField(AField annotation, Field attr, ActionErrors ctxError) throws Exception;

	public final void validarFields(ActionErrors ctxError, ActionMessages ctxMsj, CManejadorError manejadorErrores) throws CException {
		// Validation runs in the order set by CAFieldComparator, not in declaration order.
		ArrayList<Field> attrs = darAllFields(this, new CAFieldComparator());
		// Cargador de errores
		CValidator cargadorErrores = new CValidator();
		// Validaciones
		for (Field attr : attrs)
			if (attr.isAnnotationPresent(AField.class))
				try {
					AField annotation = attr.getAnnotation(AField.class);
					// Capitalizes only the first letter, e.g. "fecha" becomes "Fecha", which is
					// used both for the getter "getFecha" and for the extra method "validarFecha".
					String nombre = formatearNombreAttr(attr.getName());
					// A null property value becomes "", so validators receive an empty string and
					// never null.
					String value = obtenerValorAtributo(this, nombre);
					String label = annotation.label();
					ArrayList<String> values = new ArrayList<String>();
					// The list holds just the field's own value unless extraProperties is
					// non-empty; in that case it is rebuilt with that value first.
					values.add(value);
					// Cargar values con otras properties
					if (annotation.extraProperties().length > 0)
						values = cargarValuesProperties(this, annotation, value);
					// Generar Validador de acuerdo al tipo de anotación
					CValidatorFactory vFactory = generarValidatorFactory();
					IValidable validator = vFactory.darValidator(annotation, label, values);
					// Validar con validacion extra c/prefijo 'validar'
					if (annotation.extraValidation()) {
						// getMethod finds only public methods, and the parameters must be exactly
						// (CValidator, IValidable); a missing method throws NoSuchMethodException,
						// which is wrapped below. On this path the validator is not run directly,
						// so the extra method decides whether to call it.
						Method validacionExtra = getClass().getMethod("validar" + nombre, new Class[] { CValidator.class, IValidable.class });
						validacionExtra.invoke(this, new Object[] { cargadorErrores, validator });
					} else
						// Validar
						validator.validar(cargadorErrores);
					// Seguir validando...
					validarField(annotation, attr, ctxError);
				} catch (Exception e) {
					// The first failing field stops the loop, and messages gathered so far are not
					// loaded into ctxError because the final step is skipped.
					throw new CException(1, e);
				}
		manejadorErrores.cargarMensajes(cargadorErrores, ctxError, ctxMsj);
	}

	/**
	 * Subclasses can override this to supply another factory; it is called once per annotated
	 * field.
	 */
	protected CValidatorFactory generarValidatorFactory() {
		return new CValidatorFactory();
	}

	/**
	 * Starts at o's runtime class and stops once the next superclass is CGenericActionForm, so
	 * fields of that class and above are never added. Private and static fields are included,
	 * since getDeclaredFields returns them.
	 */
	public ArrayList<Field> darAllFields(Object o, Comparator<Field> comparator) {
		ArrayList<Field> fields = new ArrayList<Field>();
		Class clasePadre = o.getClass();
		while (true) {
			Field[] arrayFields = clasePadre.getDeclaredFields();
			for (int i = 0; i < arrayFields.length; i++)
				fields.add(arrayFields[i]);
			clasePadre = clasePadre.getSuperclass();
			if (clasePadre.getName().equalsIgnoreCase(CGenericActionForm.class.getName()))
				break;
		}
		Collections.sort(fields, comparator);
		return fields;
	}

	/**
	 * For extraProperties {"desde", "hasta"} the result is [value, getDesde() text, getHasta()
	 * text], with the already-read own value first.
	 */
	private ArrayList<String> cargarValuesProperties(Object o, AField annotation, String value) throws Exception {
		ArrayList<String> values = new ArrayList<String>();
		values.add(value);
		for (String extraProperty : annotation.extraProperties()) {
			extraProperty = formatearNombreAttr(extraProperty);
			values.add(obtenerValorAtributo(o, extraProperty));
		}
		return values;
	}

	public String formatearNombreAttr(String nombre) {
		// An empty name throws StringIndexOutOfBoundsException from charAt(0).
		nombre = String.valueOf(nombre.charAt(0)).toUpperCase() + nombre.substring(1);
		return nombre;
	}

	public String obtenerValorAtributo(Object o, String nombreAtributo) throws Exception {
		Method getter = o.getClass().getMethod("get" + nombreAtributo);
		Object valueObject = getter.invoke(o, null);
		return valueObject != null ? valueObject.toString() : "";
	}

	/**
	 * Unlike obtenerValorAtributo, returns the getter's raw result, which may be null.
	 */
	public Object obtenerAtributoObjeto(Object o, String nombreAtributo) throws Exception {
		Method getter = o.getClass().getMethod("get" + nombreAtributo);
		return getter.invoke(o, null);
	}
}
