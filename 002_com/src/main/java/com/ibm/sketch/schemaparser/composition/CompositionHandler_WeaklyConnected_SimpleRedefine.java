/*
 * An InvalidRedefinedSchemaBeforeRedefinitionException is recorded when each document must be
 * valid and loading the referenced schema raised the parser's error count. modify copies the
 * edge's object onto matching statements and resolves references to redefined components, flagging
 * their targets. It then walks the composed schema depth-first under a
 * RedefineModificationCondition with a SimpleRedefineModificationVisitor bound to the composing
 * schema. Storing follows only weak-redefine edges.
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

class CompositionHandler_WeaklyConnected_SimpleRedefine extends CompositionHandlerForWeaklyConnectedSchema
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	* 
	* Constructs a composition handler.
	*
	*	@param	parser		the parser that will use this handler
	*/
	public CompositionHandler_WeaklyConnected_SimpleRedefine(XSDParserImpl parser)
	{
		super(parser);
	}

	public TraverseEdgeCondition getModificationCondition()
	{
		return new RedefineModificationCondition();
	}

	public Schema getReferencedSchema(Schema composingSchema, CompositionEdgeEnd end,Vector exceptions) throws ParseException,IOException
	{
		final int initialParseErrorCount = getNumberOfErrors(); 
		
		Schema sch = super.getReferencedSchema(composingSchema,end,exceptions);
		
		if( parser.requireEachDocumentValid() && 
				getNumberOfErrors() > initialParseErrorCount )
		{
			// Recorded in the caller's vector rather than thrown, so the loaded schema is still
			// returned.
			exceptions.add(new InvalidRedefinedSchemaBeforeRedefinitionException(composingSchema,end));
		}
		return sch;
	}


	public TraverseEdgeCondition getStoreCondition()
	{
		return new WeakRedefineStoreCondition();
	}


	public void modify(Schema composingSchema,Schema composedSchema,CompositionEdgeEnd edge)
	{
		super.modify(composingSchema,composedSchema,edge);

		// Must come before the traversal, so redefined targets are resolved or flagged before the
		// visitor runs.
		markRedefinedComponents(composingSchema,edge);

		TraverseEdgeCondition condition = getModificationCondition();
		if(condition != null)
		{
			DepthFirstTraversal traversal = new DepthFirstTraversal(condition);

			// The visitor needs the composing schema as a SchemaImpl; any other Schema
			// implementation throws ClassCastException here.
			traversal.traverse(getComposedSchemaToModify(composingSchema ,composedSchema, edge), 
				new SimpleRedefineModificationVisitor((SchemaImpl)composingSchema));
		}
	}
}
