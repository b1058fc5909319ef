package com.ibm.xml.ecm.schema.gen;

/**
 * Enumeration of derivation categories
 */
public interface DerivationCategoryGen {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	public static final int RESTRICTION = 0;  // a new Type obtained by restricting an old one
	public static final int EXTENSION  = 1;  // a new Type obtained by extending an old one

	public static final int LIST       = 2;  // a new listValued simpleType
	/**
	 * UNION is 4, not 3, and REPRODUCTION is 1000, so the codes are not contiguous. Compare
	 * against the constants, not ranges or array indexes.
	 */
	public static final int UNION      = 4;  // a new unionValued simpleType

	public static final int REPRODUCTION = 1000; // a 'new' Type that is just a reproduction of an old one
}
