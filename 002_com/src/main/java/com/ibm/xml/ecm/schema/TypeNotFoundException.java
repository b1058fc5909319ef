/*
 * Reports a type reference that could not be resolved, optionally wrapping the exception behind
 * the failure; the superclass holds both the reference and the cause.
 */
package com.ibm.xml.ecm.schema;

/**
 * TypeNotFoundException is thrown when a type reference cannot be resolved.
 */
public class TypeNotFoundException extends TopComponentNotFoundException {
    
    /** The copyright statement */
    public static final String copyright =
    "Licensed Materials - Property of Example Corp. All Rights Reserved.";
    
    public TypeNotFoundException(TypeRef ref) {
        super(ref, null);
    }
    
    public TypeNotFoundException(TypeRef ref, Exception exception) {
        super(ref, exception);
    }
    
    /**
     * Uses the reference's full name and adds the cause's text when there is one; both branches
     * end with the superclass's import-statement and capitalization hints.
     */
    public String getMessage() {
        if (getException() != null) {
            return "Type "+getReference().getFullName()+" is not found due to the following error :\n "+getException()+". "+importStatementNeededMessage()+capitalizationMismatchMessage();
        } else {
            return "Type "+getReference().getFullName()+" is not found. "+importStatementNeededMessage()+capitalizationMismatchMessage();
        }
    }
}
