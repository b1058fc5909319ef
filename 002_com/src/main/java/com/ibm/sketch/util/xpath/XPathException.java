package com.ibm.sketch.util.xpath;

/**
 * Thrown when a selector or field value is not an xpath of the XML Schema subset.
 */
public class XPathException extends Exception {
    public XPathException(String message) {
        super(message);
    }
}
