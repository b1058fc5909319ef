/*
 * Validates a string against a simple type and stores any failure as one schema exception. The
 * constructors set the type, an optional subject passed to the superclass, the string and a
 * context number that defaults to -1. check runs the validation and replaces the stored
 * exceptions, so getExceptions reports only the latest call. setSimpleType and setStringToValidate
 * can change the inputs between calls.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;

import java.util.Vector;

public class SimpleType_Checker extends AbstractChecker {

    private SimpleType type;
    private SchemaException[] exceptions;
    private String stringToValidate;
    private int context = -1;

    public SimpleType_Checker(SimpleType type) {
        this(type, -1);
    }

    public SimpleType_Checker(SimpleType type, int context) {
        this.type = type;
        this.context = context;
    }

    public SimpleType_Checker(SimpleType type, Object subject) {
        this(type, subject, -1);
    }

    public SimpleType_Checker(SimpleType type, Object subject, int context) {
        super(subject);
        this.type = type;
        this.context = context;
    }

    public SimpleType_Checker(SimpleType type, Object subject, String stringToValidate) {
        this(type, subject, stringToValidate, -1);
    }

    public SimpleType_Checker(SimpleType type, Object subject, String stringToValidate, int context) {
        super(subject);
        setStringToValidate(stringToValidate);
        this.type = type;
        this.context = context;
    }

    /**
     * Returns true and leaves earlier exceptions in place when no type is set; otherwise true on
     * success and false on failure.
     */
    public boolean check(boolean onDemand) {

        try {

            if (type == null)
                return true;

            Vector validationErrors = new Vector();

            // Each problem found is added to validationErrors, and all of them go into a single
            // DatatypeFormatException that also carries the context number.
            if (!type.validate(stringToValidate, null, validationErrors)) {
                Exception[] exceptionArray = (Exception[]) validationErrors.toArray(new Exception[validationErrors.size()]);
                exceptions = new SchemaException[] { new DatatypeFormatException(type, stringToValidate, exceptionArray, context) };
                return false;
            }

            // Cleared so that errors from an earlier failed call are not reported after a pass.
            exceptions = null;
            return true;

        } catch (SchemaException e) {

            // A SchemaException raised during validation counts as a pass: it is printed only in
            // debug mode and the stored exceptions are cleared.
            if (Debug.DEBUG) {
                e.printStackTrace(System.err);
            }
            exceptions = null;
            return true;
        }
    }

    public CheckType getCheckType() {
        return CheckType.SIMPLETYPE_CHECKER;
    }

    public int getCost() {
        return 3;
    }

    public SchemaException[] getExceptions() {
        return exceptions;
    }

    public Class getSubjectClass() {
        return Object.class;
    }

    public void setSimpleType(SimpleType newSimpleType) {
        this.type = newSimpleType;
    }

    public void setStringToValidate(String newStringToValidate) {
        this.stringToValidate = newStringToValidate;
    }
}
