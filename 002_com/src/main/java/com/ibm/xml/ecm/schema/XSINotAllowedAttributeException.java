/*
 * Reports an attribute declaration whose target namespace is the XML Schema instance namespace.
 * The superclass keeps the declaration, and the message is fixed text.
 */
package com.ibm.xml.ecm.schema;

public class XSINotAllowedAttributeException extends AttributeException {
    
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    public XSINotAllowedAttributeException(AttributeDecl ad) {
        super(ad);
    }
    
    public String getMessage() {
        return "The target namespace of an attribute declaration must not match \"http://www.w3.org/1999/XMLSchema-instance\" ";
    }
}
