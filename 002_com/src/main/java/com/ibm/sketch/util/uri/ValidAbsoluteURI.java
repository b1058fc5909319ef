package com.ibm.sketch.util.uri;

/**
 * A URI that is known to be absolute: either parsed from an absolute string, or a reference
 * resolved against an absolute base.
 */
public class ValidAbsoluteURI extends URI {

    public ValidAbsoluteURI(String uri) throws MalformedURIException {
        super(uri);
    }

    /** With a null base the string must itself be absolute. */
    public ValidAbsoluteURI(ValidAbsoluteURI base, String uri) throws MalformedURIException {
        super(base, uri);
    }
}
