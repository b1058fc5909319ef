/*
 * Reports whether a keyref resolves to the identity constraint it names. An unknown prefix or a
 * missing constraint is recorded as the single exception, and check returns false.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.IdentityConstraintNotFoundException;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.UnknownPrefixException;

/**
 * This checker verifies that a keyref can be resolved to the
 * identity constraint it refers to.
 *
 */

public class KeyRefResolver_Checker extends AbstractChecker {

	private SchemaException[] exceptions;

	public static CheckType ID = new CheckType("KeyRef resolver Checker");

	static {
		CheckType.register(ID);
	}

	/*constructeurs*/
	public KeyRefResolver_Checker() {
		// Leaves the subject unset, so setKeyRef must supply it before check runs.
		super();
	}

	public KeyRefResolver_Checker(KeyRef keyRef) {
		super(keyRef);
	}

	/*
	 * Implementation of overrided methods
	 */

	public boolean check(boolean check_subchildres) {	
		exceptions = null;
		// Uses the cached constraint while it still matches the refer name and namespace.
		try {
			((KeyRef)subject).resolve(false);
		} catch (UnknownPrefixException e) {
			exceptions = new SchemaException[1];
			exceptions[0] = e;
			return false;
		} catch (IdentityConstraintNotFoundException e) {
			exceptions = new SchemaException[1];
			exceptions[0] = e;
			return false;
		}
		exceptions = null;
		return true;
	}

	public CheckType getCheckType() {
		return ID;
	}
	public int getCost() {
		return 3;
	}
	public SchemaException[] getExceptions() {
	    return exceptions;
	}
	public Class getSubjectClass() {
		return KeyRef.class;
	}

	public void setKeyRef(KeyRef attDecl) {
		setSubject(attDecl);
	}
}
