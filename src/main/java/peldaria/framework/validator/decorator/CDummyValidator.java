package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

/**
 * Pseudo validador que no realiza ninguna validación.
 */
public final class CDummyValidator implements IValidable{

	public CDummyValidator() {			
	}

	@Override
	public void validar(CValidator validator) {
	}
	
}
