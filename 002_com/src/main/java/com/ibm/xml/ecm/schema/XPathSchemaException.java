/*
 * Carries a schema XPath string judged invalid and, optionally, an accompanying XPathException;
 * getMessage quotes the string and appends the cause's message.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPathException;

/**
 * XPathSchemaException is thrown when an XPath in a schema is invalid.
 */
public class XPathSchemaException extends SchemaException {

    /** The copyright statement */
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";

    
    private String invalidXPath;
    private XPathException ex;
    
    /**
     * The one-argument form leaves the cause null, so getMessage appends nothing after the fixed
     * text.
     */
    public XPathSchemaException(String xpath) {
        this(xpath, null);
    }
    
    public XPathSchemaException(String xpath, XPathException ex) {
        invalidXPath = xpath;
        this.ex = ex;
    }
    
    public XPathException getException() {
        return ex;
    }
    
    public String getInvalidXPath() {
        return invalidXPath;
    }
    
    public String getMessage() {
        return "'"+invalidXPath+"' is not a valid XPath for a schema. "+
            ((ex != null) ? ex.getMessage() : "");
    }
}
