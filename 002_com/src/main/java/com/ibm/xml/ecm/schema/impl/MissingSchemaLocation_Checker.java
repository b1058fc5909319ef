/*
 * Reports an import statement whose namespace has no schema location from any source. check
 * inspects the CompositionStatement subject held by AbstractChecker and stores the exception it
 * finds, so getExceptions reflects only the most recent call to check. The check type is
 * registered once, when the class is initialized.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.NoLocationAssociatedWithNamespaceException;
import com.ibm.xml.ecm.schema.OpenCloseManager;
import com.ibm.xml.ecm.schema.SchemaException;

public class MissingSchemaLocation_Checker extends AbstractChecker {
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static CheckType ID = new CheckType("Missing Schema Location Checker");
    private SchemaException[] exceptions;
    
    static {
        // Runs at class initialization, so CheckType knows ID before any instance of this checker
        // exists.
        CheckType.register(ID);
    }

    public MissingSchemaLocation_Checker() {
    }

    public MissingSchemaLocation_Checker(CompositionStatement subject) {
        super(subject);
    }

    public boolean check(boolean immediate) {
        // Cleared first so that a passing check leaves getExceptions returning null rather than an
        // earlier result.
        exceptions = null;
        CompositionStatement compstmt = (CompositionStatement) subject;
        // Only ImportStatement subjects are examined; any other composition statement passes.
        if (!(compstmt instanceof ImportStatement))
            return true;
        OpenCloseManager mgr = FactoryImpl.instance().getOpenCloseManager();
        // Fails only when all three conditions hold: the import gives no location, its namespace
        // is not SchemaImpl.schemaNS, and the open/close manager knows no locations for that
        // namespace.
        if (compstmt.getLocation() == null 
            && !SchemaImpl.schemaNS.equals(compstmt.getExplicitTargetNamespace()) 
            && mgr.getLocations(compstmt.getExplicitTargetNamespace()) == null) {
            SchemaException exception = new NoLocationAssociatedWithNamespaceException(compstmt.getExplicitTargetNamespace());
            exception.setSchemaExceptionType(1);
            exceptions = new SchemaException[]{exception};
            return false;
        }
        return true;
    }

    public CheckType getCheckType() {
        return ID;
    }

    public int getCost() {
        return 1;
    }

    public SchemaException[] getExceptions() {
        return exceptions;
    }

    public boolean isNeverActivateInInterativeMode() {
        return true;
    }

    public Class getSubjectClass() {
        return CompositionStatement.class;
    }
}
