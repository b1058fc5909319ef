package com.ibm.xml.dsig;

/**
 * A transform, or the dereferencing of a Reference, failed.
 */
public class TransformException extends XSignatureException {
    public TransformException(String message) {
        super(message);
    }

    protected TransformException(Exception cause) {
        super(cause);
    }

    /** Wraps an I/O, parser or XSLT exception. */
    public static TransformException create(Exception cause) {
        return new TransformException(cause);
    }
}
