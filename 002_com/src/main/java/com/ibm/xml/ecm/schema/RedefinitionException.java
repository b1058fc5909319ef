/*
 * Abstract base for errors raised while a redefine is evaluated. It records the top component
 * involved, which subclasses and handlers read back through getTopComponent.
 */
package com.ibm.xml.ecm.schema;

/**
 * Occurs when evaluating redefine
 */
public abstract class RedefinitionException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	private TopComponent topComp;

	public RedefinitionException (TopComponent topComp) {
		this.topComp = topComp;
	}
	
	public TopComponent getTopComponent() {
		return topComp;
	}
}
