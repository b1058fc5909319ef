/*
 * Handles weight 1 and weight 5 edges inside a strongly connected group. It overrides nothing, so
 * it loads the schema through CompositionHandlerForStronglyConnectedSchemas and inherits every
 * modify and store step.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.schemaparser.XSDParserImpl;

class CompositionHandler_StronglyConnected_SimpleInclude_Import extends CompositionHandlerForStronglyConnectedSchemas {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CompositionHandler_StronglyConnected_SimpleInclude_Import(XSDParserImpl parser) {

		super(parser);
	}

}
