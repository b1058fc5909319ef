/*
 * Combines the generated datatype-spec members with the simple-type, local-component and type-spec
 * views, and adds a settable integer derivation type plus a simple-type test.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.DatatypeSpecGen;

public interface DatatypeSpec
	extends DatatypeSpecGen, SimpleType, LocalComponent, TypeSpec {
	static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	int getDerivationType();
	boolean isSimpleType();
	void setDerivationType(int type);
	
}
