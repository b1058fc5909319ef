/*
 * Adds getTopComponent to the schema component handler contract. TOPCOMPONENT_ElementHandlerImpl
 * returns the same object from it as from getSchemaComponent.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.TopComponent;

public interface TopComponentElementHandler extends SchemaComponent_ElementHandler {

  final static String copyright =
	    "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
	    "    All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Acme Corp.";

	public TopComponent getTopComponent();

}
