/*
 * Package-level extension of Group that adds listener registration and the lookup of local element
 * declarations and references by name, both implemented by GroupImpl.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Group;

import java.util.Vector;

interface IGroup extends Group{
	final static String copyright =
	"Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Inc. 2000, 2001, 2002 "
	+ "   All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Example Vendor Inc.";
	void	addGroupListener(GroupListener	aListener);
	void	getElementsInLocalNS(String ncName,Vector localDecls,Vector localElemRefs);
	void	removeGroupListener(GroupListener	aListener);
}
