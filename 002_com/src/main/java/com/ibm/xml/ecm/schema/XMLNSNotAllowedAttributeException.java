/*
 * Reports an attribute declaration named "xmlns". The superclass keeps the declaration, and the
 * message is fixed text that does not name it.
 */
package com.ibm.xml.ecm.schema;

public class XMLNSNotAllowedAttributeException extends AttributeException {
    
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    public XMLNSNotAllowedAttributeException(AttributeDecl ad) {
        super(ad);
    }
    
    public String getMessage() {
        return "The name of an attribute declaration must not match \"xmlns\" ";
    }
}
