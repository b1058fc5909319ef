/*
 * Integer codes for the three ways a model group combines its particles: in sequence, as a choice,
 * or all.
 */
package com.ibm.xml.ecm.schema.gen;

/**
 * Enumeration of Compositor Categories
 */
public interface CompositorCategoryGen {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Plain ints give no range check; 0 to 2 are the only codes defined here.
	 */
	public static final int SEQUENCE = 0;
	public static final int CHOICE   = 1;
	public static final int ALL      = 2;
}
