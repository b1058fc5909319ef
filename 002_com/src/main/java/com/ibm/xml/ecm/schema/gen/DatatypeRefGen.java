/*
 * Marks a reference to a datatype, adding nothing to TypeRef; the interface type alone separates
 * it from a complex type reference.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.TypeRef;

/**
 * A reference to a datatype
 */
public interface DatatypeRefGen extends TypeRef {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";
}
