/*
 * Int codes for the two kinds of type specification: DATATYPESPEC is 0 and COMPLEXTYPESPEC is 1.
 * SchemaComponentCategoryGen uses 100 and 101 for the same names.
 */
package com.ibm.xml.ecm.schema.gen;

public interface TypeSpecCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int DATATYPESPEC=0;
	 static final int COMPLEXTYPESPEC=1;

}
