/*
 * Int codes for a simple type's variety: ATOMIC is 0, LIST is 1 and UNION is 2.
 * WildcardCategoryGen.LIST, by contrast, is 3.
 */
package com.ibm.xml.ecm.schema.gen;

public interface SimpleTypeVarietyCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int ATOMIC=0;
	 static final int LIST=1;
	 static final int UNION=2;

}
