/*
 * Int codes for a value constraint: NONE is 0, DEFAULT is 1 and FIXED is 2. A code of 0 therefore
 * means no constraint.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ValueConstraintCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int NONE=0;
	 static final int DEFAULT=1;
	 static final int FIXED=2;

}
