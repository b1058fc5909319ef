package com.ibm.sketch.viewandvisitor;

/** This interface represents an object that contains the data needed to be exchanged
 * using a visitor entity.
 */
public interface VisitorParcel {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Reports some progress of the visitor.
	 * @param p           The progress.
	 * @return boolean    Whether the visitor goes on.
	 */
	public boolean progress(VisitorProgress p);
}
