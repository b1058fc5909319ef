package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Occurs;

/**
 * Listens for changes to maxOccurs or minOccurs of an Occurs object.
 * A change to one of them is subject to constraints on the combination
 * of values that it takes along with the other.
 */
public interface OccursListener {
	
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Called after maxOccurs of o has been set.
	 * @param maxOccurs the new maxOccurs value
	 * @param o the Occurs that has changed
	 */	
	public void maxHasBeenSet(String maxOccurs, Occurs o);
	
	/**
	 * Called after minOccurs of o has been set.
	 * @param minOccurs the new minOccurs value
	 * @param o the Occurs that has changed
	 */
	public void minHasBeenSet(String minOccurs, Occurs o);
}
