/*
 * Extends ContentModel with one property, the mixed flag, for models whose content may include
 * child elements.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.ContentModel;

/**
 * a ContentModel which may contain element children
 */
public interface ContentModelWithElementsGen extends ContentModel {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * When true, character data may appear alongside the child elements.
	 */
	public boolean isMixed();
	public void setMixed(boolean mixed);
}
