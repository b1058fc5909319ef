/*
 * Marks the gYear built-in type as a primitive datatype; no methods are declared, so every
 * operation it offers is inherited from PrimitiveDatatype.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.PrimitiveDatatype;

/**
 * The built-in type ${dc_URI}/gYear
 */
public interface BuiltIn_YEARGen extends PrimitiveDatatype {
	/**
	 * Being an interface field, this constant is public and shared by every implementation.
	 */
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";
}
