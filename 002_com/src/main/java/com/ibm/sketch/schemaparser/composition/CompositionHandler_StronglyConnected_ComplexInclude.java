/*
 * Handles complex include (weight 2) edges inside a strongly connected group. After the inherited
 * modify step, a depth-first traversal from the composed schema vertex moves components into the
 * including schema's target namespace. That traversal follows only edges of weight 1 to 4. The
 * store condition also accepts weight-5 edges flagged Boolean.TRUE.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.Schema;

class CompositionHandler_StronglyConnected_ComplexInclude extends CompositionHandlerForStronglyConnectedSchemas {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CompositionHandler_StronglyConnected_ComplexInclude(XSDParserImpl parser) {

		super(parser);
	}


	public TraverseEdgeCondition getModificationCondition() {

		return new ComplexCompositionModificationCondition();
	}

	public TraverseEdgeCondition getStoreCondition() {

		return new ComplexCompositionStoreCondition();
	}

	public void modify( Schema toSchema, Schema referedSchema, CompositionEdgeEnd edge ) {

		super.modify(toSchema, referedSchema, edge );
		TraverseEdgeCondition tec = getModificationCondition();
		// Overridable; a null condition skips the namespace traversal and leaves only the
		// inherited modification.
		if (tec != null) {
	  		new DepthFirstTraversal( tec ).traverse( getComposedSchemaToModify( toSchema, referedSchema, edge ), new NamespaceChangeVisitor( toSchema.getTargetNamespace() ) );
  		}
	}

}
