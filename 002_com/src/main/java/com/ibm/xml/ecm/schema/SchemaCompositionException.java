/*
 * Base for errors met while composing a schema. Its only constructor is protected, so instances
 * come from subclasses or from code in this package.
 */
package com.ibm.xml.ecm.schema;

/**
 * Error encountered while composing a schema.
 */
public class SchemaCompositionException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	protected SchemaCompositionException() {
		super();
	}
}
