package com.ibm.sketch.utilities;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

/**
 * One error found while checking a schema: its location, the schema object found invalid (if
 * any), its type (0 fatal XML error, 1 parse error, 2 invalid schema component), its severity
 * (0 warning, 1 error, 2 fatal error) and the exceptions that describe it.
 */
public class Error implements IError {
    private SchemaObject invalidSchemaObject;
    private Locator locator;
    private int errorType;
    private int severity;
    private Exception[] exceptions;

    public Error(SchemaObject invalid, Locator locator, int errorType, int severity, Exception exception) {
        this(invalid, locator, errorType, severity, exception == null ? null : new Exception[] {exception});
    }

    public Error(SchemaObject invalid, Locator locator, int errorType, int severity, Exception[] exceptions) {
        this.invalidSchemaObject = invalid;
        this.locator = locator;
        this.errorType = errorType;
        this.severity = severity;
        this.exceptions = exceptions;
    }

    public static Locator createLocator(String systemId, String publicId, int line, int column) {
        LocatorImpl loc = new LocatorImpl();
        loc.setSystemId(systemId);
        loc.setPublicId(publicId);
        loc.setLineNumber(line);
        loc.setColumnNumber(column);
        return loc;
    }

    public Locator getLocator() {
        return locator;
    }

    public int getSeverity() {
        return severity;
    }

    public int getErrorType() {
        return errorType;
    }

    /** The messages of the exceptions, one a line; never null. */
    public String getMessage() {
        StringBuffer buf = new StringBuffer();
        if (exceptions != null)
            for (int i = 0; i < exceptions.length; i++) {
                if (exceptions[i] == null)
                    continue;
                String m = exceptions[i].getMessage();
                if (m == null)
                    m = exceptions[i].toString();
                if (buf.length() > 0)
                    buf.append('\n');
                buf.append(m);
            }
        return buf.toString();
    }

    public Exception[] getExceptions() {
        return exceptions;
    }

    public SchemaObject getInvalidSchemaObject() {
        return invalidSchemaObject;
    }

    /** The encoding of the schema document holding the invalid object, or null. */
    public String getEncoding() {
        if (invalidSchemaObject == null)
            return null;
        Schema schema = invalidSchemaObject.getSchema();
        if (schema instanceof SchemaImpl)
            return ((SchemaImpl) schema).getEncoding();
        return null;
    }

    public String toString() {
        return (locator == null ? "" : locator.getSystemId() + ":" + locator.getLineNumber() + ":" + locator.getColumnNumber() + ": ")
            + getMessage();
    }
}
