package com.ibm.sketch.utilities;

import org.xml.sax.Locator;

import com.ibm.xml.ecm.schema.SchemaObject;

/**
 * An error found by the quality checker: where it is, how bad it is (severity 0 warning,
 * 1 error, 2 fatal error), what kind it is (0 fatal XML error, 1 parse error, 2 invalid schema
 * component) and the exceptions that describe it.
 */
public interface IError {
    public Locator getLocator();
    public int getSeverity();
    public int getErrorType();
    public String getMessage();
    public Exception[] getExceptions();
    public SchemaObject getInvalidSchemaObject();
    public String getEncoding();
}
