/*
 * Adds a mutable fifth value on top of the four-element tuple, passing the first four to its
 * constructor; like the other larger tuples it has no empty constructor.
 */
package peldaria.framework.estructuras;

public class C5Tupla <T, M, J, I,N> extends C4Tupla <T, M, J, I>{

	private N fifthObject;
	
	public C5Tupla(T firstObject, M secondObject, J thirdObject, I fourthObject, N fifthObject) {
		super(firstObject, secondObject, thirdObject,fourthObject);
		this.fifthObject = fifthObject;
	}

	public N getFifthObject() {
		return fifthObject;
	}

	public void setFifthObject(N fifthObject) {
		this.fifthObject = fifthObject;
	}

}
