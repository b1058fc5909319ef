/*
 * Checks whether a Reference subject resolves, keeping any resolution failure as the check's only
 * exception. check calls resolve(false) on the subject and then stores either a one-element array
 * with the caught exception or null, so getExceptions reflects only the latest check call. The
 * static block registers the check type once, when the class is initialised.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;

public class ReferenceResolver_Checker extends AbstractChecker {
    private SchemaException[] exceptions;
    
    public static CheckType REFERENCERESOLVER_CHECKER = new CheckType("Reference resolver Checker");

    static {
        CheckType.register(REFERENCERESOLVER_CHECKER);
    }

    /**
     * Constructor for ReferenceResolver_Checker.
     */
    public ReferenceResolver_Checker() {
        super();
    }

    /**
     * Constructor for ReferenceResolver_Checker.
     */
    public ReferenceResolver_Checker(Reference reference) {
        super(reference);
    }

    /**
     * The isExeption argument is not read; a subject that is not a Reference makes the cast throw
     * ClassCastException.
     */
    public boolean check(boolean isExeption) {
        try {
            ((Reference) subject).resolve(false);
        } catch (ReferenceResolutionException e) {
            exceptions = new SchemaException[] { e};
            return false;
        }
        // Clearing here makes a successful check erase a failure recorded by an earlier call.
        exceptions = null;
        return true;
    }


    public CheckType getCheckType() {
        return REFERENCERESOLVER_CHECKER;
    }

    public int getCost() {
        return 3;
    }

    public SchemaException[] getExceptions() {
        return exceptions;
    }

    public Class getSubjectClass() {
        return Reference.class;
    }

    public void setReference(Reference ref) {
        setSubject(ref);
    }
}
