/*
 * Holds the single flag that ViewModifiedVisitor copies onto each view it visits; it starts false,
 * so callers set it first. progress always returns true, never asking the visitor to stop.
 */
package com.ibm.sketch.viewandvisitor;

public class ViewModifiedVisitorParcel implements com.ibm.sketch.viewandvisitor.VisitorParcel {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private boolean modified;

	public ViewModifiedVisitorParcel() {
	   super ();
   	}
   
	public boolean getModified() {
		return modified;
	}


	public boolean progress(VisitorProgress p) {
		return true;
	}

	public void setModified( boolean b) {
		modified = b;
	}

}
