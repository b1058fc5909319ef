/*
 * Checks that a keyref has as many fields as the key or unique it refers to. Each run forces a
 * fresh resolution and keeps at most one exception until the next call.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.KeyRefNumberOfFieldsIncompatibleWithKeyException;
import com.ibm.xml.ecm.schema.SchemaException;

/**
 * 
 * This checker verifies if the number of fields of keyref and key/unique 
 * are the same
 * 
 */
public class KeyRefNumberOfFields_Checker extends AbstractChecker {

	public static final String copyright =
		"Licensed Materials - Property of Example"
			+ " (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Corp.";

	private SchemaException[] fExceptions;

	public static CheckType ID = new CheckType("KeyRef number of fields checker");

	static {
		CheckType.register(ID);
	}

	public KeyRefNumberOfFields_Checker(KeyRef keyRef) {
		super(keyRef);
	}

	/*
	 * Implementation of overrided methods
	 */

	public boolean check(boolean check_subchildres) {
		fExceptions = null;
		try {					
			KeyRef keyRef = (KeyRef)subject;
			// Passing true skips the cached constraint. A null constraint, or any schema error
			// while resolving, lets the keyref pass, so resolution failures are not reported here.
			IdentityConstraint identityConstraint = (keyRef).resolve(true);
			if (identityConstraint != null) {		            						
				String[] keyFields = identityConstraint.getFields();
				String[] keyRefFields = keyRef.getFields();
				// Example: a constraint with no fields fails only a keyref that has some. A
				// constraint with 2 fields fails a keyref with 1 or 3 fields or with no field
				// array.
				if (keyFields == null || keyFields.length <= 0) {
					if (keyRefFields != null &&keyRefFields.length > 0) {
						fExceptions = new SchemaException[1];
						fExceptions[0] = new KeyRefNumberOfFieldsIncompatibleWithKeyException(keyRef, identityConstraint);
						return false;
					}
				} else {
					if (keyRefFields == null || keyFields.length != keyRefFields.length) {
						fExceptions = new SchemaException[1];
						fExceptions[0] = new KeyRefNumberOfFieldsIncompatibleWithKeyException(keyRef, identityConstraint);
						return false;
					}
				}
			}		
		} catch (SchemaException e) {
			if(Debug.DEBUG) e.printStackTrace(System.err);
		}
		return true;
	}

	public CheckType getCheckType() {
		return ID;
	}
	public int getCost() {
		return 3;
	}
	public SchemaException[] getExceptions() {
		return fExceptions;
	}
	public Class getSubjectClass() {
		return KeyRef.class;
	}

	public boolean isNeverActivateInInterativeMode() {
		// Always true, whereas the consistency checker returns true only when built without a
		// field.
		return true;
	}
}
