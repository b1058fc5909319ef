/*
 * Integer codes for the parser kinds that ParserInfo can select.
 */
package com.ibm.sketch.schemaparser;

public interface ParserType {
	
	static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Interface fields are implicitly public, static and final, so both codes are compile-time
	 * constants.
	 */
	static final int CR_PARSER = 0;
	static final int LC_PARSER = 1;
}
