/*
 * Reports an element declaration whose explicit type is abstract. check reads the explicit type of
 * the ElementDecl subject. When that type is an abstract complex type or an abstract simple type,
 * check stores one UsingAbstractTypeException built from the type's string form and returns false.
 * Otherwise it returns true.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.UsingAbstractTypeException;

public class UsingAbstractType_Checker extends AbstractChecker {
	public static final String			copyright =
		"Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US " +
		"Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft" +
		".";
        public static CheckType ID							= new CheckType("Using Abstract type Checker");

	/**
	 * Set to a one-element array when check finds an abstract type.
	 */
	private SchemaException[]		exceptions;

public UsingAbstractType_Checker() {
	super();
}
public UsingAbstractType_Checker(Object subject) {
    super(subject);
}
public boolean check(boolean deepCheck) {
        Type type = null;
        try {
          // A null subject passes, and so does a declaration with no explicit type.
          if ((subject != null) && (((ElementDecl)subject).getExplicitType() != null)) {
        type = ((ElementDecl)subject).getExplicitType();
            // Each branch tests the type kind first, so the cast to ComplexTypeDef or DatatypeDef
            // matches that kind.
            if (((type != null) && type.isComplexType() && ((ComplexTypeDef)type).isAbstract()) ||
               ((type != null) && type.isSimpleType() && ((DatatypeDef)type).isAbstract())) {
                        exceptions = new SchemaException[1];
                        exceptions[0] = new UsingAbstractTypeException(type.toString());
                        return false;
                     }
          }
        }
        catch(Exception e) {
        }
        // Reached when no abstract type is found, and also after any exception thrown above, such
        // as a ClassCastException for a subject that is not an ElementDecl.
        return true;
}
public CheckType getCheckType() {
	return ID;
}
public int getCost() {
	return 2;
}
public SchemaException[] getExceptions() {
	return exceptions;
}
public Class getSubjectClass() {
    return ElementDecl.class;
}
}
