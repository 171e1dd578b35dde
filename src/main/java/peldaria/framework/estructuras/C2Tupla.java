/*
 * A mutable generic pair holding two values of independent types. The three-, four- and
 * five-element tuples extend it, so any of them can be passed where a pair is expected.
 */
package peldaria.framework.estructuras;

public class C2Tupla <T,M>{

	private T firstObject;
	private M secondObject;

	public C2Tupla(T firstObject, M secondObject){
		this.firstObject = firstObject;
		this.secondObject = secondObject;
	}
	
	/**
	 * Both slots start null and are filled later through the setters.
	 */
	public C2Tupla(){
		this.firstObject = null;
		this.secondObject = null;
	}
	
	public T getFirstObject() {
		return firstObject;
	}

	public void setFirstObject(T firstObject) {
		this.firstObject = firstObject;
	}

	public M getSecondObject() {
		return secondObject;
	}

	public void setSecondObject(M secondObject) {
		this.secondObject = secondObject;
	}

}
