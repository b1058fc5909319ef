/*
 * Finds the composition statements in a schema that match an edge end by location, target
 * namespace and composition type. Those statements are used to pick the schema a traversal should
 * modify, to receive the edge's object, and to supply references to redefined components for
 * resolution. Subclasses provide getReferencedSchema and may override the store and modification
 * conditions, which are both null here; getValidationCondition combines them. Store traversal runs
 * only when a store condition is given.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.CompositionStatementImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

public abstract class DefaultCompositionHandler extends CompositionHandler
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	
	/**
	* 
	* Constructs a composition handler.
	*
	*	@param	parser		the parser that will use this handler
	*/
	public DefaultCompositionHandler(XSDParserImpl parser)
	{
		this.parser = parser;
	}
	/**
	 * Subclasses query it for requireEachDocumentValid, and the store visitor receives it.
	 */
	protected XSDParserImpl parser;

	/**
	*	returns the schema after composition of the first matching composition
	*	statement that has one, otherwise returns inModification
	*/
	public SchemaImpl getComposedSchemaToModify(Schema originalComposedSchema,Schema inModification,CompositionEdgeEnd composer)
	{
	
		// Statements are looked up in originalComposedSchema, but the fallback is inModification;
		// with statements [none, S1, S2] the result is S1.
		CompositionStatement[] compositionStatements = getCompositionStatement(originalComposedSchema,composer);
		if(compositionStatements!=null)
		{
			for(int j = 0; j < compositionStatements.length; j++)
			{
				if(compositionStatements[j].getSchemaAfterComposition() != null)
				{
					return (SchemaImpl)compositionStatements[j].getSchemaAfterComposition();
				}
			}
		}
		return (SchemaImpl)inModification;
	}
	/**
	 *	returns the composition statements of the given schema that match the
	 *	location, target namespace and composition type of the given edge end
	 */			

	static public CompositionStatement[] getCompositionStatement(Schema originalComposedSchema,CompositionEdgeEnd composer)
	{
		// The vertex object is taken as the schema location URI and the weight as the composition
		// type; a vertex holding anything but a URI fails the cast.
		return getCompositionStatement(originalComposedSchema,
								(URI)composer.getVertex().getObject(),
								 composer.getTargetNamespace(),composer.getWeight());
	}
	/**
	 *	returns the composition statements of the given schema that match the
	 *	given schema location, target namespace and composition type
	 */			
	static public CompositionStatement[] getCompositionStatement(Schema schema,
											URI schemaLocation,
										  URI targetNamespace,float compositionType)
	{
		return SchemaImpl.getCompositionStatement(schema,schemaLocation,targetNamespace,compositionType);
	}




	public TraverseEdgeCondition getModificationCondition()
	{
		// Null means no modification traversal; the modify methods that use it check for null
		// before traversing.
		return null;
	}
	public abstract Schema getReferencedSchema(Schema composingSchema,CompositionEdgeEnd composer,Vector exceptions) throws ParseException,IOException;

	private static Reference[] getReferencesToRedefinedComponentInRedefineStatement(Schema composingSchema , CompositionEdgeEnd composer)
	{
		// Any other weight returns null, so markRedefinedComponents then does nothing.
		float compositionType = composer.getWeight();
		// only the redefine composition types are handled here
		if( !(compositionType == 3.0F || compositionType == 4.0F ) )
		{
			return null;
		}

		CompositionStatement[] composingSchemaCompositionStatements = getCompositionStatement(composingSchema,composer);

		Vector vector = new Vector();

		if(composingSchemaCompositionStatements!=null)
		{
			for(int i = 0; i<composingSchemaCompositionStatements.length;i++)
			{
				// Every matching statement is cast to RedefineStatement; a match of another kind
				// would throw ClassCastException.
				RedefineStatement redefineSt = (RedefineStatement) composingSchemaCompositionStatements[i];
				TopComponent[] components = redefineSt.listRedefinedComponent();
				if(components!=null)
				{
					for(int j = 0; j < components.length; j++)
					{
						TopComponentImpl c = (TopComponentImpl)components[j];
						// Components with references contribute them for later resolution;
						// components without references are handled at once by looking up the same
						// type and name through the redefine statement.
						Reference[] references = c.getReferencesToRedefinedComponent();
						if(references!=null)
						{
							vector.addAll(Arrays.asList(references));
						}
						else
						{
							TopComponentImpl targetComponent = (TopComponentImpl)
							redefineSt.getTopComponent(c.getComponentType(),c.getNCName(),true);
							// The lookup result is flagged only when it lives in a different
							// schema from the redefining component, so finding the component
							// itself flags nothing.
							if(targetComponent != null && targetComponent.getSchema()!= c.getSchema() )
							{
								targetComponent.setIsRedefined(true);
							}
						}
					}
				}
			}
		}
		
		// An empty collection gives null rather than an empty array, which the caller's null check
		// relies on.
		if(vector.size()>0)
		{
			Reference[] nameReferences = new Reference[vector.size()];
			vector.copyInto(nameReferences);
			return nameReferences;
		}
		return null;

	}

	/**
	*	returns the condition for traversing the edges of a composed schema
	*	when storing its components; none by default
	*/
	
	public TraverseEdgeCondition getStoreCondition()
	{
		return null;
	}
	public TraverseEdgeCondition getValidationCondition()
	{
		// Built from whatever the two overridable methods return, so it reflects a subclass's
		// overrides; in this class both are null.
		return new Or(getStoreCondition(),getModificationCondition());
	}

	protected void markRedefinedComponents( Schema composingSchema , CompositionEdgeEnd composer)
	{
		Reference[]  references = getReferencesToRedefinedComponentInRedefineStatement(composingSchema,composer);
		if(references != null)
		{
			for(int i = 0 ; i < references.length; i++)
			{
				try
				{
					// The result is ignored, and a resolution failure is swallowed so the
					// remaining references are still resolved.
					references[i].resolve(false);
				}
				catch (ReferenceResolutionException resolutionE)
				{
					// unresolved references are ignored
					if(Debug.DEBUG)
					{
						resolutionE.printStackTrace(System.err);
					}
				}
			}
		}

	}

	/**
	*	
	*	Sets the object of the edge end on the matching composition
	*	statements of the composing schema.
	*
	*/
	public void modify(Schema composingSchema,Schema composedSchema,CompositionEdgeEnd composer)
	{
		CompositionStatement[] compositionStatements =  getCompositionStatement(composingSchema,composer);
		if(compositionStatements!=null)
		{
			for(int j = 0; j < compositionStatements.length; j++)
			{
				// The edge object is read as a Boolean and the same value goes to every matching
				// statement; an object of another type throws ClassCastException.
				Boolean obj = (Boolean)composer.getObject();
				((CompositionStatementImpl)compositionStatements[j]).setObject(obj);
			}
		}
		

	}
	public void storeInAppropriateCompositionStatement( Schema composingSchema,Schema composedSchema , CompositionEdgeEnd edge)
	{
		/****************************
		* traverse components
		****************************/
		DepthFirstTraversal traversal = new DepthFirstTraversal();
				
		// With no store condition, which is the default here, the method does nothing.
		TraverseEdgeCondition edgeCondition = getStoreCondition();
		if(edgeCondition != null)
		{
		  traversal.setCondition(edgeCondition);
		  // The visitor receives the traversal itself, both schemas and the edge, along with the
		  // parser.
		  traversal.traverse((SchemaImpl)composedSchema, 
		  					new StoreInAppropriateCompositionStatementVisitor(parser,traversal,(SchemaImpl) composingSchema,(SchemaImpl)composedSchema,edge));
		}
	}
	
	
}
