package com.ibm.xml.ecm.schema.impl;

/**
 * <p>This abstract class is intended to collect all the static 
 * variable used for expressing the static debug mode of the 
 * schema component package.</p> 
 */
public abstract class Debug
{
	/**
	 * DEBUG is not final, so it can be switched at run time. When it is true, date checks print
	 * NumberFormatException traces to System.err.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** <p>Enables debug output when true.</p> */
	public static boolean DEBUG = false;
}
