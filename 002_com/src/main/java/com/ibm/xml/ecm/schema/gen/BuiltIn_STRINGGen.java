/*
 * Marks the string built-in type as a primitive datatype; it adds no methods, so all its behaviour
 * comes from PrimitiveDatatype.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.PrimitiveDatatype;

/**
 * The built-in type ${dc_URI}/string
 */
public interface BuiltIn_STRINGGen extends PrimitiveDatatype {
	/**
	 * Interface fields are implicitly public, so each implementing class exposes this same notice
	 * string.
	 */
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";
}
