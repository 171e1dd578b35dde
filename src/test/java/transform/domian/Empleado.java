/*
 * Test subclass of Persona that adds no fields or methods.
 */
package transform.domian;

public class Empleado extends Persona {

}
