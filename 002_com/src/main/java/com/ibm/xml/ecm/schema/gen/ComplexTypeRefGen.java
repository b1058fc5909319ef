/*
 * Marks a reference to a complex type, adding nothing to TypeRef, so the interface type alone
 * tells it apart from a datatype reference.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.TypeRef;

/**
 * A reference to a complexType
 */
public interface ComplexTypeRefGen extends TypeRef {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";
}
