package com.ibm.sketch.util;

/**
 * Contrary to what a comparator does, an equality comparator just
 * returns if two given objects are equals.
 */

public interface ComparatorForEquality
{
	/**
	 * Interface fields are implicitly public static final. The two-argument equals overloads
	 * Object.equals; it does not override it.
	 */
	String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Compares two objects, returning true if they are equal enough
	 * and false if not.
	 */
	public boolean equals(Object objectA, Object objectB);

}
