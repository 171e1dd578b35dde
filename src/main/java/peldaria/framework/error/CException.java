package peldaria.framework.error;

/**
 * Checked exception of the framework: an int error code and the exception that caused it.
 */
public class CException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode;

	public CException(int error, Exception ex) {
		// A null cause gives a null message instead of a NullPointerException.
		super(ex == null ? null : ex.getMessage(), ex);
		this.errorCode = error;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Exception getException() {
		return (Exception) getCause();
	}
}
