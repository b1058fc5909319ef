/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** Unchecked exception of the XNI pipeline, optionally wrapping another exception. */
public class XNIException extends RuntimeException {

    private Exception fException;

    public XNIException(String message) {
        super(message);
    }

    public XNIException(Exception exception) {
        super(exception.getMessage());
        fException = exception;
    }

    public XNIException(String message, Exception exception) {
        super(message);
        fException = exception;
    }

    public Exception getException() {
        return fException;
    }
}
