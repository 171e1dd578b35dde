/*
 * Single entry point through which a check writes its errors into a CValidator.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

public interface IValidable {
	public void validar(CValidator validator);
}
