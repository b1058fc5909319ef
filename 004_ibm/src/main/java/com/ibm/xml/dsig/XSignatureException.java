package com.ibm.xml.dsig;

/**
 * Base of the exceptions of the signature library; may wrap the exception that caused it.
 */
public class XSignatureException extends Exception {
    private Exception exception;

    public XSignatureException(String message) {
        super(message);
    }

    public XSignatureException(Exception exception) {
        super(exception.getMessage(), exception);
        this.exception = exception;
    }

    /** The wrapped exception, or null. */
    public Exception getException() {
        return exception;
    }
}
