/*
 * Wraps another exception together with an integer error code in an unchecked exception. Its
 * message and its text form both come from the wrapped exception, not from this one, so the
 * wrapped exception must be non-null before either is used.
 */
package peldaria.framework.error;

import java.io.PrintStream;

public class CVersionException extends RuntimeException {

    private Exception exception;
    private int errorCode;
    
    public CVersionException(int error, Exception ex) {
        super();
        
        setErrorCode(error);
        setException(ex);
    }
    
    @Override
    public String getMessage() {
        return exception.getMessage();
    }
    
    @Override
    public String toString() {
        // Prints the wrapped exception's full stack trace through a PrintStream onto a new
        // CConsola and returns that object's string form.
        CConsola consola = new CConsola();
        exception.printStackTrace(new PrintStream(consola));
        return consola.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Exception getException() {
        return exception;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
