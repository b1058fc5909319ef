/*
 * Base type for reference resolution failures; its constructor is protected, so only subclasses or
 * code in this package can create one.
 */
package com.ibm.xml.ecm.schema;

public class ReferenceResolutionException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	protected ReferenceResolutionException() {}
}
