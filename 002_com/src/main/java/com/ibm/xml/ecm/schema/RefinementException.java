/*
 * Base for errors found while checking a restriction or extension. Each constructor records one
 * subject, either a type or a global element declaration, and the getter for the other returns
 * null.
 */
package com.ibm.xml.ecm.schema;

/**
 * Occurs when evaluating restriction or extension
 */
public class RefinementException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	private Type type;
	private GlobalElementDecl globalElementDecl;

	public RefinementException (GlobalElementDecl globalElementDecl) {
		this.globalElementDecl = globalElementDecl;
	}
	
	public RefinementException (Type type) {
		this.type = type;
	}
	
	public GlobalElementDecl getGlobalElementDecl() {
		return globalElementDecl;
	}

	public Type getType() {
		return type;
	}
}
