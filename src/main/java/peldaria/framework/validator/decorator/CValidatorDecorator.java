/*
 * Base for chained validators. Each holds one value, a label and an optional inner validator, and
 * all of them report into a shared CValidator.
 */
package peldaria.framework.validator.decorator;

import peldaria.framework.validator.CValidator;

public abstract class CValidatorDecorator<T> implements IValidable {
	protected String label;
	protected T firstData;
    private CValidatorDecorator<T> validator;
    
    public CValidatorDecorator( T firstData, String label, CValidatorDecorator<T> validator ) {
    	this.validator = validator;
    	this.firstData = firstData;
    	this.label = label;
    }

    public CValidatorDecorator( T firstData, String label ) {
    	this.validator = null;
    	this.label = label;
    	this.firstData = firstData;
    }
    
    public T getFirstData(){
    	return this.firstData;
    }
    
    protected abstract boolean isComplete();
    
    protected abstract void ejecutarValidacion( CValidator validator );
    
	/**
	 * Final so every subclass keeps the same order: this check first, then the inner chain. The
	 * inner chain runs even if this check added an error.
	 */
	public final void validar( CValidator validator ) {
		this.ejecutarValidacion( validator );
		if( this.validator != null )
			this.validator.validar( validator );
	}
	
}
