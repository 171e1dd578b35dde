/*
 * Adds a mutable third value to the pair and hands the first two to the pair constructor; unlike
 * the pair it has no empty constructor.
 */
package peldaria.framework.estructuras;

public class C3Tupla <T,M, J> extends C2Tupla<T, M>{
	
	private J thirdObject;

	public C3Tupla(T firstObject, M secondObject, J thirdObject) {
		super(firstObject, secondObject);
		this.thirdObject = thirdObject;
	}

	public J getThirdObject() {
		return thirdObject;
	}

	public void setThirdObject(J thirdObject) {
		this.thirdObject = thirdObject;
	}
	
}
