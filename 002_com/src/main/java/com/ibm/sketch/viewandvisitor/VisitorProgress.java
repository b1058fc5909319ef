package com.ibm.sketch.viewandvisitor;

/** This interface represents an object that contains data about a particular progress
 * of a visitor. It is sent to a VisitorParcel via the callback method progress.
 */
public interface VisitorProgress {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
