/*
 * Handler for the unique identity-constraint element; the only thing it supplies is the
 * factory-made Unique object used as the constraint.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.IdentityConstraint;

/**
 *	Handles the &lt;unique&gt; identity-constraint element.
 */
public class Unique_ElementHandler
	extends IdentityConstraint_ElementHandler {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "(C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

Unique_ElementHandler( ) {
	super( );
}
protected IdentityConstraint createIndentityConstraint() {
	// A new Unique is made from the factory on every call.
	return factory.createUnique();
}
}
