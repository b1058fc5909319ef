/*
 * Int codes for the process-contents modes: STRICT is 0, SKIP is 1 and LAX is 2. An int of 0
 * therefore reads as STRICT.
 */
package com.ibm.xml.ecm.schema.gen;

public interface ProcessContentsCategoryGen {
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	 static final int STRICT=0;
	 static final int SKIP=1;
	 static final int LAX=2;

}
