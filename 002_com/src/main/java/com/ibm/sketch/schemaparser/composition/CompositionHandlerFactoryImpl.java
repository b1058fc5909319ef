/*
 * Picks a concrete composition handler from two edge properties. The first is whether the edge
 * object is Boolean.TRUE, which selects the strongly connected variants, or anything else, which
 * selects the weakly connected ones. The second is the edge weight. Each handler receives the
 * shared parser.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.schemaparser.XSDParserImpl;

public class CompositionHandlerFactoryImpl extends CompositionHandlerFactory {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private XSDParserImpl parser;


	public CompositionHandlerFactoryImpl( XSDParserImpl parser ) {

		super();
		this.parser = parser;
	}

	public CompositionHandler createCompositionHandler( CompositionEdgeEnd edge ) {

		float weight = edge.getWeight();
		// Null or any non-TRUE object selects the weakly connected branch.
		if (Boolean.TRUE.equals(edge.getObject())) {

			// Weights 1 and 5 share one handler, 3 and 4 pick the two redefine handlers and 2 the
			// complex include handler; the other branch uses the same mapping.
			if (weight == 1.0F || weight == 5.0F) {
				return new CompositionHandler_StronglyConnected_SimpleInclude_Import( parser );
			}
			else if (weight == 3.0F) {
				return new CompositionHandler_StronglyConnected_SimpleRedefine( parser );
			}
			else if (weight == 4.0F) {
				return new CompositionHandler_StronglyConnected_ComplexRedefine( parser );
			}
			else if (weight == 2.0F) {
				return new CompositionHandler_StronglyConnected_ComplexInclude( parser );
			}
		}
		else {

			if (weight == 1.0F || weight == 5.0F) {
				return new CompositionHandler_WeaklyConnected_SimpleInclude_Import( parser );
			}
			else if (weight == 3.0F) {
				return new CompositionHandler_WeaklyConnected_SimpleRedefine( parser );
			}
			else if (weight == 4.0F) {
				return new CompositionHandler_WeaklyConnected_ComplexRedefine( parser );
			}
			else if (weight == 2.0F) {
				return new CompositionHandler_WeaklyConnected_ComplexInclude( parser );
			}
		}
		// Weights outside 1 to 5 match no branch and return null, so callers must check.
		return null;
	}
}
