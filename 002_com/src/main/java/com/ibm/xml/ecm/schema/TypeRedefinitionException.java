/*
 * Signals a redefined type that does not use itself as its base type, naming the offending top
 * component in the message.
 */
package com.ibm.xml.ecm.schema;

public class TypeRedefinitionException extends RedefinitionException {
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    public TypeRedefinitionException(ComplexTypeDef def) {
        super(def);
    }

    public TypeRedefinitionException(DatatypeDef def) {
        super(def);
    }

    /**
     * Throws ClassCastException if the Type is not also a TopComponent.
     */
    public TypeRedefinitionException(Type type) {
        super((TopComponent)type);
    }
 
    public String getMessage() {
        return "REDEFINITION ERROR : "+getTopComponent()+" must use itself as the base type";
    }
}
