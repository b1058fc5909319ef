/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni.parser;

import org.apache.xerces.xni.XNIException;

/** A feature or property that is not recognized or not supported. */
public class XMLConfigurationException extends XNIException {

    public static final short NOT_RECOGNIZED = 0;
    public static final short NOT_SUPPORTED = 1;

    protected short fType;
    protected String fIdentifier;

    public XMLConfigurationException(short type, String identifier) {
        super(identifier);
        fType = type;
        fIdentifier = identifier;
    }

    public short getType() {
        return fType;
    }

    public String getIdentifier() {
        return fIdentifier;
    }
}
