/*
 * Integer codes for the five content categories, numbered 0 to 4 from unconstrained through empty,
 * text only and mixed to element only.
 */
package com.ibm.xml.ecm.schema.gen;

/**
 * Enumeration of possible content types
 */
public interface ContentTypeCategoryGen {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Zero marks the unconstrained case, so an int field left at its default reads as
	 * unconstrained.
	 */
	public static final int UNCONSTRAINED = 0;
	public static final int EMPTY = 1;
	public static final int TEXTONLY = 2;
	public static final int MIXED = 3;
	/**
	 * Highest code defined; a value above 4 matches no category here.
	 */
	public static final int ELEMENTONLY = 4;
}
