/*
 * Holds, in a public static field, which parser kind is in use; the default is CR_PARSER.
 */
package com.ibm.sketch.schemaparser;

public class ParserInfo {

	static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Not final, so any code can switch the whole process to another ParserType code.
	 */
	public static int parserType = ParserType.CR_PARSER;

	public static final int getParserType() {
		return parserType;
	}

}
