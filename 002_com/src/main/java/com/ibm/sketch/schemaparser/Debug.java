/*
 * Holds a single public static flag, false by default, that other code can read or set to switch
 * debugging on.
 */
package com.ibm.sketch.schemaparser;

public class Debug {

    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";

    public static boolean DEBUG = false;
}
