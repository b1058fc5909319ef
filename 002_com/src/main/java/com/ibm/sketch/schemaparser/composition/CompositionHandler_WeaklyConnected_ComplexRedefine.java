/*
 * Loading the referenced schema records an InvalidRedefinedSchemaBeforeRedefinitionException when
 * each document must be valid and the load raised the parser's error count. modify then makes two
 * depth-first passes over the composed schema under the same combined condition. The first pass
 * applies a NamespaceChangeVisitor built from the composing schema's target namespace, the second
 * applies the redefinitions, and references to redefined components are resolved between them.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import java.io.IOException;
import java.util.Vector;

class CompositionHandler_WeaklyConnected_ComplexRedefine extends CompositionHandlerForWeaklyConnectedSchema
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	* 
	* Constructs a composition handler.
	*
	*	@param	parser		the parser that will use this handler
	*/
	public CompositionHandler_WeaklyConnected_ComplexRedefine(XSDParserImpl parser)
	{
		super(parser);
	}

	public TraverseEdgeCondition getModificationCondition()
	{
		// Both passes in modify and the inherited validation condition use this combination of the
		// complex-composition and redefine modification conditions.
		return new Or(new ComplexCompositionModificationCondition(),new RedefineModificationCondition());
	}

	public Schema getReferencedSchema(Schema composingSchema, CompositionEdgeEnd end,Vector exceptions) throws ParseException,IOException
	{
		// Counting before the load lets any rise be charged to this schema: 2 errors before and 3
		// after adds one exception when each document must be valid.
		final int initialParseErrorCount = getNumberOfErrors(); 
		
		Schema sch = super.getReferencedSchema(composingSchema,end,exceptions);
		
		if( parser.requireEachDocumentValid() && 
				getNumberOfErrors() > initialParseErrorCount )
		{
				// The exception is added to the caller's vector, not thrown, so the schema is
				// still returned.
				exceptions.add(new InvalidRedefinedSchemaBeforeRedefinitionException(composingSchema,end));
		}
		return sch;
	}


	public TraverseEdgeCondition getStoreCondition()
	{
		return new Or(new ComplexCompositionStoreCondition(),
						new WeakRedefineStoreCondition());
	}
	public void modify(Schema composingSchema,Schema composedSchema,CompositionEdgeEnd edge)
	{
		super.modify(composingSchema,composedSchema,edge);
		TraverseEdgeCondition condition = getModificationCondition();
		if(condition != null)
		{

			DepthFirstTraversal traversal = new DepthFirstTraversal(condition);

			traversal.traverse(getComposedSchemaToModify(composingSchema ,composedSchema, edge),
								new NamespaceChangeVisitor(composingSchema.getTargetNamespace()));
		}

		// Marking sits between the passes, after the namespace change and before the redefine
		// visitor runs.
		markRedefinedComponents(composingSchema,edge);

		if(condition != null)
		{

			DepthFirstTraversal traversal = new DepthFirstTraversal(condition);

			traversal.traverse(getComposedSchemaToModify(composingSchema ,composedSchema, edge),
								new StronglyConnectedSimpleRedefineModificationVisitor((SchemaImpl)composingSchema));
		}
	}

}
