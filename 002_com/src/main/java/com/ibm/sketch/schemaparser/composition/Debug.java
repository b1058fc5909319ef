/*
 * Holds one global, mutable flag, false by default; when it is set, DefaultCompositionHandler
 * prints the stack trace of each reference it fails to resolve.
 */
package com.ibm.sketch.schemaparser.composition;

public class Debug
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	static public boolean DEBUG=false;
}
