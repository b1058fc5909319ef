/*
 * Reports a declaration that refers to an abstract type, optionally carrying the type's name as
 * the constructor message.
 */
package com.ibm.xml.ecm.schema;

public class UsingAbstractTypeException extends SchemaException {
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    public UsingAbstractTypeException() {
        super();
    }
    
    public UsingAbstractTypeException(String msg) {
        super(msg);
    }
    
    /**
     * Appends the superclass message, or "this type" when it is null, to fixed guidance, so a
     * message of "T" ends the text with "derived from T".
     */
    public String getMessage() {
        String prefix = "Declaration cannot refer to Abstract type.  You must create your own type derived from ";
        String typeText = "this type";
        if (super.getMessage() != null) {
            typeText = super.getMessage();
        }
        return prefix + typeText;
    }
}
