/*
 * Handles invalid schema objects by writing the object and each exception's stack trace to
 * standard error. Errors given to addError are dropped.
 */
package com.ibm.xml.ecm.schema;

public class DefaultInvalidStateHandler implements InvalidStateHandler {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	
	public void action(SchemaObject object, SchemaException[] exs) {
		System.err.println("Error in " + object);
		// exs must not be null; an empty array prints only the header line for the object.
		for (int i = 0; i < exs.length; i++) {
			System.err.println("Error : ");
			exs[i].printStackTrace(System.err);
		}

	}

    public void addError(com.ibm.sketch.utilities.Error err) {
    }

}
