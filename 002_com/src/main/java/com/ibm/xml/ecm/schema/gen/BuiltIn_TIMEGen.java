/*
 * Marks the time built-in type as a primitive datatype; only a notice constant is added, so every
 * operation is inherited from PrimitiveDatatype.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.PrimitiveDatatype;

/**
 * The built-in type ${dc_URI}/time
 */
public interface BuiltIn_TIMEGen extends PrimitiveDatatype {
	/**
	 * Implicitly public static final, so every class implementing this interface inherits this
	 * notice string unchanged.
	 */
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";
}
