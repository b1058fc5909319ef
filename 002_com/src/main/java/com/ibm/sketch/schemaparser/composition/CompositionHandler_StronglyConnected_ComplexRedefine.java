/*
 * Handles complex redefine (weight 4) edges inside a strongly connected group. Modification runs
 * in three steps: the inherited modify, then markRedefinedComponents, then a depth-first
 * traversal. That traversal uses a visitor that both rewrites namespaces to the redefining
 * schema's target namespace and applies redefine handling.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

class CompositionHandler_StronglyConnected_ComplexRedefine extends CompositionHandlerForStronglyConnectedSchemas {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CompositionHandler_StronglyConnected_ComplexRedefine(XSDParserImpl parser) {

		super(parser);
	}


	public TraverseEdgeCondition getModificationCondition() {

		// Combines the weight 1-to-4 condition with RedefineModificationCondition through Or.
		return new Or( new ComplexCompositionModificationCondition(), new RedefineModificationCondition() );
	}

	public TraverseEdgeCondition getStoreCondition() {

		return new ComplexCompositionStoreCondition();
	}

	public void modify( Schema toSchema, Schema referedSchema, CompositionEdgeEnd edge ) {

		super.modify(toSchema, referedSchema, edge );
		markRedefinedComponents(toSchema, edge );
		TraverseEdgeCondition tec = getModificationCondition();
		if (tec != null) {
  	 		// toSchema must be a SchemaImpl because of this cast.
  	 		new DepthFirstTraversal( tec ).traverse( getComposedSchemaToModify( toSchema, referedSchema, edge ), new ComplexRedefineModificationVisitor( (SchemaImpl)toSchema, toSchema.getTargetNamespace() ) );
  		}
	}
}
