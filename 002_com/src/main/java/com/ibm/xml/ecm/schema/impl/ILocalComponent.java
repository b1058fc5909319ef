/*
 * Package-level extension of LocalComponent that lets code in this package reattach a component to
 * a TopComponent parent.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.TopComponent;

interface ILocalComponent extends LocalComponent{
	final static String copyright =
	"Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Inc. 2000, 2001, 2002 "
	+ "   All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Example Vendor Inc.";
	public void setParent(TopComponent newParent);
}
