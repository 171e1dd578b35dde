/*
 * Adds a mutable fourth value on top of the three-element tuple and delegates the first three to
 * its constructor; there is no empty constructor.
 */
package peldaria.framework.estructuras;

public class C4Tupla <T, M, J, I> extends C3Tupla<T, M, J>{

	private I fourthObject;
	
	public C4Tupla(T firstObject, M secondObject, J thirdObject, I fourthObject) {
		super(firstObject, secondObject, thirdObject);
		this.fourthObject = fourthObject;
	}

	public I getFourthObject() {
		return fourthObject;
	}

	public void setFourthObject(I fourthObject) {
		this.fourthObject = fourthObject;
	}

}
