/*
 * Callback pair through which a listener is told the new maximum or minimum occurrence value,
 * passed as a string.
 */
package com.ibm.xml.ecm.schema.impl;

public interface IOccursListener {
	final static String copyright =
	"Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Inc. 2000, 2001, 2002 "
	+ "   All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Example Vendor Inc.";

	void	maxHasBeenSet(String 	newValue);
	void	minHasBeenSet(String 	newValue);


}
