/*
 * Checks that a type declared inside a redefine derives from the very type it redefines, and
 * reports a TypeRedefinitionException otherwise. The CheckType identifier is registered once, when
 * the class loads. check() clears earlier exceptions, passes types outside a redefine, then tests
 * first the form of the base type and then its target.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRedefinitionException;
import com.ibm.xml.ecm.schema.TypeRef;

/**
 *   Checks that a type inside a redefine is derived from the type it redefines.
 */
public class TypeRedefinition_Checker extends Redefinition_Checker {

	public static final String copyright =
		"Licensed Materials - Property of Acme Software "
			+ "(C) Copyright Acme Software 2000, 2001, 2002"
			+ "    All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication "
			+ "or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Acme Software.";


	public static CheckType ID =
		new CheckType("Type Redefinition Checker"); // identifier, id

	static
	{
		CheckType.register(ID);
	}

	public TypeRedefinition_Checker() {
		super();
	} 

	public TypeRedefinition_Checker(ComplexTypeDefImpl subject) {
		super(subject);
	}

	public TypeRedefinition_Checker(DatatypeDefImpl subject) {
		super(subject);
	}

	public TypeRedefinition_Checker(Type subject) {
		super(subject);
	}

	public boolean check(boolean allRefsAndDefinedElements) {
		// Cleared first so exceptions from an earlier run are not reported again; a passing check
		// leaves it null.
		exceptions = null;
		Type subject = (Type) this.subject;

		// only types inside a redefine need to be checked
		if (!((TopComponentImpl) subject).isARedefinedVersion())
			return true;
		TypeInfo baseFeature = subject.getBasetype();
		// A redefined type with no base type passes without further checks.
		if (baseFeature != null) {
			// A base given inline rather than by reference fails, as does a simple type whose
			// derivation type is nonzero.
			if (
				!baseFeature.isAReference()
					|| (subject.isSimpleType()
						&& subject.getDerivationType()
							!= 0)) {
				exceptions =
					new SchemaException[] {
						new TypeRedefinitionException(subject)};
				return false;
			}
			// now check that the base type refers to the redefined type itself
			TypeRef typeRef = baseFeature.asTypeRef();
			// The reference must point back at the subject itself, so a redefined type T must use
			// T as its base.
			if (!isAReferenceTo((TopComponent) subject, typeRef)) {
				exceptions =
					new SchemaException[] {
						new TypeRedefinitionException(subject)};
				return false;
			}
		}
		return true;
	}

	public CheckType getCheckType() {
		return ID; // id of CheckType
	}

	public Class getSubjectClass() {
		return Type.class;
	}
}
