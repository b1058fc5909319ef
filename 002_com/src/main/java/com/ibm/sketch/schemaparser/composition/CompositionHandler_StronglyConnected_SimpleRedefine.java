/*
 * After the inherited step copies the edge's object onto matching composition statements, modify
 * resolves references to redefined components in the composing schema's redefine statements. It
 * then walks the composed schema depth-first, following edges that a RedefineModificationCondition
 * accepts, with a StronglyConnectedSimpleRedefineModificationVisitor bound to the composing
 * schema.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

class CompositionHandler_StronglyConnected_SimpleRedefine extends CompositionHandlerForStronglyConnectedSchemas
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	* 
	* Constructs a composition handler.
	*
	*	@param	parser		the parser that will use this handler
	*/
	public CompositionHandler_StronglyConnected_SimpleRedefine(XSDParserImpl parser)
	{
		super(parser);
	}

	/**
	*	returns a RedefineModificationCondition
	*/
	public TraverseEdgeCondition getModificationCondition()
	{
		return new RedefineModificationCondition();
	}
    public void modify(Schema composingSchema , Schema composedSchema, CompositionEdgeEnd target)
	{
		super.modify(composingSchema,composedSchema,target);

		// Marking runs before the traversal, so redefined targets are already resolved or flagged
		// when the visitor starts.
		markRedefinedComponents(composingSchema,target);


		TraverseEdgeCondition condition = getModificationCondition();
		if(condition != null)
		{

			DepthFirstTraversal traversal = new DepthFirstTraversal(condition);

			// The walk starts at the schema after composition of the first matching statement that
			// has one, otherwise at composedSchema.
			traversal.traverse(getComposedSchemaToModify(composingSchema,composedSchema,target),
								new StronglyConnectedSimpleRedefineModificationVisitor((SchemaImpl)composingSchema));
		}
	}

}
