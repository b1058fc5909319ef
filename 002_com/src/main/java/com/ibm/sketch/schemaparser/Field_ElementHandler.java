/*
 * Handles a field element and adds nothing of its own, so all behaviour is inherited from
 * XpathContainer_ElementHandler; the package-private constructor limits creation to this package.
 */
package com.ibm.sketch.schemaparser;

public class Field_ElementHandler extends XpathContainer_ElementHandler {
    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";

    Field_ElementHandler() {
	super();
    }

}
