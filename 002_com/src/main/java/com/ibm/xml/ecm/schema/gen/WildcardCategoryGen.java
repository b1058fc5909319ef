/*
 * Int codes 0 to 4 for the kinds of wildcard: ANY, OTHER, NOT, LIST and TARGETNAMESPACE. LIST is 3
 * here but 1 in SimpleTypeVarietyCategoryGen.
 */
package com.ibm.xml.ecm.schema.gen;

public interface WildcardCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int ANY=0;
	 static final int OTHER=1;
	 static final int NOT=2;
	 static final int LIST=3;
	 static final int TARGETNAMESPACE=4;

}
