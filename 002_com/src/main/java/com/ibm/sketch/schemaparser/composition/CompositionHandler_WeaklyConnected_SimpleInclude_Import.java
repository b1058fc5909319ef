/*
 * Adds nothing of its own: the constructor passes the parser to
 * CompositionHandlerForWeaklyConnectedSchema, and all loading, storing and modification behaviour
 * is inherited from it unchanged.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.schemaparser.XSDParserImpl;

class CompositionHandler_WeaklyConnected_SimpleInclude_Import extends CompositionHandlerForWeaklyConnectedSchema
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	* 
	* Constructs a composition handler.
	*
	*	@param	parser		the parser that will use this handler
	*/
	public CompositionHandler_WeaklyConnected_SimpleInclude_Import(XSDParserImpl parser)
	{
		super(parser);
	}

}
