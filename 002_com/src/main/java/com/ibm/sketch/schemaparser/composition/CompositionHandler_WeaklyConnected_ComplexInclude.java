package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.Schema;

import java.io.IOException;
import java.util.Vector;

/**
 * Handles complex includes, where the included schema is moved into the including schema's target
 * namespace.
 */
class CompositionHandler_WeaklyConnected_ComplexInclude extends CompositionHandlerForWeaklyConnectedSchema
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	/**
	* 
	* Constructs a composition handler.
	*
	*	@param	parser		the parser that will use this handler
	*/
	public CompositionHandler_WeaklyConnected_ComplexInclude(XSDParserImpl parser)
	{
		super(parser);
	}

			/**
	* 
	* Returns a traverse edge condition object for the appropriate modifications of the 
	* composition statements in the composed schema (conditions to that indicated that the 
	* composed schema will be modified).
	*
	* If there is a handler registred for the corresponding edge, and 
	* this method returns null, then the composed schema will NOT be 
	* modified in any way.
	*
	*/
	public TraverseEdgeCondition getModificationCondition()
	{
		//semantically we want to change the target namespace
		return new ComplexCompositionModificationCondition();
	}
	/**
	 * The error count is taken before delegating, so only errors from loading this schema count.
	 * When each document must be valid and new errors appeared, an exception is queued, but the
	 * schema is still returned.
	 */
	public Schema getReferencedSchema(Schema composingSchema, CompositionEdgeEnd end,Vector exceptions) throws ParseException,IOException
	{
		final int initialParseErrorCount = getNumberOfErrors(); 
		
		Schema sch = super.getReferencedSchema(composingSchema,end,exceptions);
		
		if( parser.requireEachDocumentValid() && 
				getNumberOfErrors() > initialParseErrorCount )
		{
				exceptions.add(new InvalidIncludedSchemaBeforeNamespaceChangeException(composingSchema,end));
		}
		return sch;
	}
	/**
	*	returns a ComplexCompositionStoreCondition
	**/
	public TraverseEdgeCondition getStoreCondition()
	{
		return new ComplexCompositionStoreCondition();
	}

	/**
	 * After the base step, every schema reached through edges the condition accepts gets the
	 * composing schema's target namespace. This condition is never null here, but an override
	 * could return null.
	 */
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
	}
}
