/*
 * Marks a derivation category; it declares nothing beyond a constant string and takes all its
 * members from DerivationCategoryGen.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.DerivationCategoryGen;

public interface DerivationCategory extends DerivationCategoryGen {
	static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	
}
