/*
 * Works out, from a schema model and without any instance document, which element, attribute or
 * wildcard declarations an XPath expression can reach from a given element declaration. The public
 * getPaths entry points break an expression into location paths and steps. For each step, the axis
 * is expanded into candidate Path objects (attribute uses, content-model children, self, or
 * descendants), and the node test then filters them by local name and namespace. Each Path records
 * the context declaration, the target declaration and the ordered particles walked between them,
 * and paths from successive steps are joined so the route always starts at the original context. A
 * failed expansion can report back which step stopped it through caller-supplied arrays.
 */
package com.ibm.sketch.util.xpath;

import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.CompositorCategory;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleCategory;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.ModelGroupDefGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.CircularDefinitionInAGroup_Checker;
import com.ibm.xml.ecm.schema.impl.ComplexTypeDefImpl;
import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import org.apache.xerces.xni.QName;

/**
 * Holds only static evaluation helpers plus the nested Path result type; no evaluator state
 * survives between calls.
 */
public class XPathEvaluator
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	
	//true if the object is on the stack or is contained in the path
	private static boolean contain(Path path, Stack stack, SchemaObject schemaObject)
	{
		// Compares by identity only, so an equal but distinct object on the stack does not count;
		// the path check also matches the path's target.
		Iterator iterator = stack.iterator();
		while (iterator.hasNext())
		{
			if (iterator.next() == schemaObject)
				return true;
		}
		
		return path.contains(schemaObject);
	}
	
	
	/**
	 * Uses the implementation classes' WithoutErrorChecking accessor when the type is one of them,
	 * and the interface's getEffectiveAttributes otherwise; a ComplexTypeDefImpl is unwrapped to
	 * its spec first.
	 */
	private static AttributeDecl[] getAttributes(ComplexType contextType) throws SchemaException
	{
		AttributeDecl[] result = null;
				
		if (contextType instanceof ComplexTypeSpecImpl)
		{
			ComplexTypeSpecImpl complexTypeSpec = (ComplexTypeSpecImpl)contextType;
			
			result = complexTypeSpec.getEffectiveAttributesWithoutErrorChecking();
		}	
		else
		if (contextType instanceof ComplexTypeDefImpl)
		{
			ComplexTypeSpecImpl complexTypeSpec = (ComplexTypeSpecImpl)((ComplexTypeDefImpl)contextType).getComplexTypeSpec();
			
			result = complexTypeSpec.getEffectiveAttributesWithoutErrorChecking();
		}
		else
		{	
			result = contextType.getEffectiveAttributes();	
		}
				
		// Returns null rather than an empty array when no attributes are declared or every one is
		// prohibited, so callers test for null only.
		if (result != null)
		{
			Vector attributes = new Vector();
			for (int i = 0; i < result.length; i++)
			{
				//skip prohibited attributes (use 3)
				if (result[i].getUse() != 3)
					attributes.add(result[i]);
			}
			
			if (attributes.size() > 0)
			{
				result = (AttributeDecl[])attributes.toArray(new AttributeDecl[attributes.size()]);
			}
			else
			{				
				result = null;
			}
		}
		
		return result;			
	}	


	/**
	 * Same three-way dispatch as getAttributes; null means the type allows no attribute wildcard.
	 */
	private static AttributeWildcard getAttributeWildcard(ComplexType contextType) throws SchemaException
	{
		AttributeWildcard result = null;
	
		if (contextType instanceof ComplexTypeSpecImpl)
		{
			ComplexTypeSpecImpl complexTypeSpec = (ComplexTypeSpecImpl)contextType;
			
			result = complexTypeSpec.getEffectiveAttributeWildcardWithoutChecking();
		}	
		else
		if (contextType instanceof ComplexTypeDefImpl)
		{
			ComplexTypeSpecImpl complexTypeSpec = (ComplexTypeSpecImpl)((ComplexTypeDefImpl)contextType).getComplexTypeSpec();
			
			result = complexTypeSpec.getEffectiveAttributeWildcardWithoutChecking();
		}
		else
		{	
			result = contextType.getEffectiveAttributeWildcard();
		}
		
		return result;
	}
	
	
	/**
	 * Same three-way dispatch again, yielding the effective content type that the child and
	 * descendant walks read the root particle from.
	 */
	private static ContentType getContentType(ComplexType contextType) throws SchemaException
	{
		ContentType result = null;
		
		if (contextType instanceof ComplexTypeSpecImpl)
		{
			ComplexTypeSpecImpl complexTypeSpec = (ComplexTypeSpecImpl)contextType;
			
			result = complexTypeSpec.getEffectiveContentTypeWithoutErrorChecking();			
		}	
		else
		if (contextType instanceof ComplexTypeDefImpl)
		{
			ComplexTypeSpecImpl complexTypeSpec = (ComplexTypeSpecImpl)((ComplexTypeDefImpl)contextType).getComplexTypeSpec();
			
			result = complexTypeSpec.getEffectiveContentTypeWithoutErrorChecking();			
		}
		else
		{	
			result = contextType.getEffectiveContentType();		
		}
		
		return result;
	}	


	/**
	 * Applies a node test to candidate paths. A null input passes through as null, and a QNAME or
	 * NAMESPACE test also goes through the namespace filter after the switch.
	 */
	private static Path[] getPaths(Path[] paths, XPath.NodeTest nodeTest) throws SchemaException
	{
		Path[] result = paths;
		
		if (result == null)
		{
			return result;
		}
		
		switch (nodeTest.type)
		{
			// A name test keeps only element or attribute declarations whose NCName equals the
			// test's local part. Wildcard targets are dropped here even if they could match the
			// name.
			case XPath.NodeTest.QNAME:
			{
				Vector vector = new Vector();
				for (int i = 0; i < paths.length; i++)
				{
					QName test = nodeTest.name;														
					SchemaObject so = paths[i].getTargetNodeDecl();					
					if ((ParticleWildcard.class.isInstance(so) != true) && (AttributeWildcard.class.isInstance(so) != true))				
					{
						if (ElementDecl.class.isInstance(so))					
						{
							//For element									
							if ((test != null) && !test.localpart.equals(""))
							{
								if ((((ElementDecl)so).getNCName() != null) && (test.localpart.equals(((ElementDecl)so).getNCName()) == true))
								{
									vector.add(paths[i]);
								}									
							}								
						}
						else if (AttributeDecl.class.isInstance(so))
						{
							//for attributes
							if ((test != null) && !test.localpart.equals(""))
							{
								if ((((AttributeDecl)so).getNCName() != null) && (test.localpart.equals(((AttributeDecl)so).getNCName()) == true))
								{
									vector.add(paths[i]);
								}									
							}								
						}																				
					}	
				}
				
				result = (Path[])vector.toArray(new Path[vector.size()]);
				//the matching paths are filtered by namespace below as well
				break;								
			}
			// A wildcard test keeps every candidate and skips the namespace filter.
			case XPath.NodeTest.WILDCARD:
			{				
				return result;
			}
			// A node test keeps element and particle-wildcard targets, so attribute targets from
			// an attribute axis are discarded.
			case XPath.NodeTest.NODE:
			{
				Vector vector = new Vector();
				for (int i = 0; i < paths.length; i++)
				{					
					if ((paths[i].getTargetNodeAsElementDecl() != null) || (paths[i].getTargetNodeAsParticleWildcard() != null))
					{
						vector.add(paths[i]);
					}	
				}								
				
				result = (Path[])vector.toArray(new Path[vector.size()]);				
				return result;
			}
			// A namespace test skips name matching and goes straight to the namespace filter,
			// which is the only place wildcard targets can survive a named test.
			case XPath.NodeTest.NAMESPACE:
			{
				break;
			}
			default:
			{
				return result;
			}
		}	
		
		Vector vector = new Vector();
		URI currentURI = null;
		for (int i = 0; i < result.length; i++)
		{
			// The test name is dereferenced without a null check, so any test that reaches this
			// loop must carry a name.
			QName test = nodeTest.name;														
			SchemaObject so = result[i].getTargetNodeDecl();										

			//For namespace node test
			if (!test.prefix.equals("")) //the prefix is defined													
			{
				// A new URI object is built for every candidate through the default XMI document
				// factory, so the comparisons below use equals rather than identity.
				if (test.uri != null) //and it is mapped to a namespace uri													
				{
					currentURI = (URI)(SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.URI_MOFClass));
					currentURI.setValue(test.uri);
				}
				else //if it is not mapped to namespace uri
				{
					continue;
				}
			}
			else //no prefix														
			{
				if (test.uri != null)
				{
					currentURI = (URI)(SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.URI_MOFClass));
					currentURI.setValue(test.uri);
				}
				else
				{
					currentURI = null;
				}	
			}

			// Wildcards are kept when their namespace constraint validates the test's URI, which
			// may be null for an unqualified test.
			if (ParticleWildcard.class.isInstance(so))					
			{								
				if (((ParticleWildcard)so).getWildcard().validate(currentURI) == true)
				{
					vector.add(result[i]);
				}
			}
			else if (AttributeWildcard.class.isInstance(so))
			{										
				if (((AttributeWildcard)so).getWildcard().validate(currentURI) == true)
				{
					vector.add(result[i]);
				}
			}
			else if (ElementDecl.class.isInstance(so))
			{	
				// Declarations match when both namespaces are absent or the URIs are equal; for
				// example, a declaration with no target namespace matches an unprefixed test with
				// no bound URI, but not one bound to any URI.
				URI uri = ((ElementDecl)so).getTargetNamespace();										
				if (((uri == null) && (currentURI == null)) 
					|| ((uri != null) && uri.equals(currentURI)))
				{
					vector.add(result[i]);
				}									
			}
			else if (AttributeDecl.class.isInstance(so))
			{
				URI uri = ((AttributeDecl)so).getTargetNamespace();																		
				if (((uri == null) && (currentURI == null)) 
					|| ((uri != null) && uri.equals(currentURI)))
				{
					vector.add(result[i]);
				}
			}					
		}
		
		result = (Path[])vector.toArray(new Path[vector.size()]);				
		
		return result;
	}
		


	/**
	 * Expands one step from one element declaration and then applies the step's node test. The
	 * accumulated path and stack arguments are not read here.
	 */
	private static Path[] getPaths(Path accumulatedPath, Stack accumulatedPartialPaths, ElementDecl contextNode, XPath.Step step) throws SchemaException
	{
		Path[] result = null;
				
		switch (step.axis.type)
		{
			// The attribute wildcard, when present, is placed before the declared attributes; null
			// is returned if the type is simple or has neither.
			case XPath.Axis.ATTRIBUTE: //attribute axis
			{			
				Type contextNodeType = contextNode.getEffectiveType();
				if ((contextNodeType != null) && (contextNodeType.isComplexType() == true))
				{
					AttributeWildcard attributeWildcard = getAttributeWildcard((ComplexType)contextNodeType);	
					AttributeDecl[] attributes = getAttributes((ComplexType)contextNodeType);					
								
					Vector vector = new Vector();
					
					if (attributeWildcard != null)
					{
						vector.add(new Path(contextNode, attributeWildcard));
					}
					if (attributes != null)
					{					
						for (int i = 0; i < attributes.length; i++)
						{
							vector.add(new Path(contextNode, attributes[i]));
						}					
					}
					
					if (vector.size() > 0)		
						result = (Path[])vector.toArray(new Path[vector.size()]);			
				}
				break;
			}			
			// Only a complex type with a non-empty content model has children; simple and empty
			// types leave the result null, which the node test passes on as null.
			case XPath.Axis.CHILD: //child axis
			{
				{
					Type contextNodeType = contextNode.getEffectiveType();				
					if ((contextNodeType != null) && (contextNodeType.isComplexType() == true))
					{				
						ContentType contentType = getContentType((ComplexType)contextNodeType);		
						if ((contentType != null) && (contentType.isContentModel() == true) && (contentType.asContentModel().isEmptyContentModel() != true))
						{														
							Particle childParticle = contentType.asContentModel().getParticle();
							if (childParticle != null)
							{								
								result = getPathsToChildren(new Path(contextNode), childParticle);								
							}
						}	
					}																	
				}
				break;			
			}			
			// Self yields a single path whose context and target are both the node, with an empty
			// particle route.
			case XPath.Axis.SELF: //self axis
			{
				result = new Path[] { new Path(contextNode, contextNode) }; 
				break;
			}
			// Which descendant strategy runs depends on the checker manager setting; see
			// getPathsToDescendantOrSelf.
			case XPath.Axis.DESCENDANT: //descendant-or-self axis
			{
				result = getPathsToDescendantOrSelf(new Path(contextNode, contextNode), new Hashtable());
				break;
			}
		}	
		
		// Axis types not handled above leave result null, so the step produces no paths.
		return getPaths(result, step.nodeTest);
	}


	/**
	 * Returns all possible path that can be pointed by the given xpath expr, within the given xml schema.	 
	 * @param locationPath an instance of XPath.LocationPath. If it is null, null is returned.
	 * @return an array of XPathEvaluator.Path that can be pointed to the target nodes, or null if there is none.
	 * @exception com.ibm.xml.ecm.schema.SchemaException if can't expand the given path.
	 */	
	public static Path[] getPaths(ElementDecl contextNode, XPath.LocationPath locationPath, Integer[] errorStep, Boolean[] detailCode) throws SchemaException
	{
		Path[] result = null;		
		
		// A non-empty vector is turned into an array; an empty one yields null, as documented.
		if (locationPath != null)
		{			
			Vector result_vector = getPathsAsVector(contextNode, locationPath, errorStep, detailCode);
			if (result_vector.size() > 0)
			{
				result = (Path[])result_vector.toArray(new Path[result_vector.size()]);
			}
		}	
		
		return result;
	}


	/**
	 * Returns all possible path that can be pointed by the given xpath expr, within the given xml schema.	 
	 * @param step an instance of class XPath.Step. If it is null, null is returned.
	 * @return an array of XPathEvaluator.Path that can be pointed to the target nodes.
	 * @exception com.ibm.xml.ecm.schema.SchemaException if can't expand the given path.
	 */
	public static Path[] getPaths(ElementDecl contextNode, XPath.Step step) throws SchemaException
	{
		Path[] result = null;		
		
		// Starts a fresh expansion with no accumulated path and an empty stack; a null step
		// returns null rather than throwing.
		if (step != null)
		{							
			result = getPaths(null, new Stack(), contextNode, step);
		}		
			
		return result;
	}



	/**
	 * Returns all possible path that can be pointed by the given xpath expr, under the context node, within the given xml schema.	 
	 * @param xPath an instance of XPath. 
	 * @param errorStep an array of Integer that will be used to hold the index of steps that can't be resolved. It doesn't need to be one element long.
	 *					Each slot will be used to hold the index of the steps that can't be progressed further, associated with the corresponding 
	 *					xpath expr. For example, if the third xpath expr under this xPath object can't be resolved at the second step, then
	 *                  the value of the third slot will be "1".
	 * @param errorCode an array of Boolean that will be used to hold extra information for the step that can't be resolved. It doesn't need to be one element long.
	 *					Currently, it's 'true' if the step is the last step and it is a child step, and if there 
	 *					exists instances with the same step as an attribute step under this context.
	 * @return an array of XPathEvaluator.Path that can be pointed to the target nodes, or null if there is none.
	 * @exception com.ibm.xml.ecm.schema.SchemaException if can't expand the given path.
	 */	
	public static Path[] getPaths(ElementDecl contextNode, XPath xPath, Integer[] errorStep, Boolean[] errorCode) throws SchemaException
	{
		Path[] result = null;
		
		if (xPath != null)
		{
			// Results of all location paths are merged in order into one array, like the union in
			// an XPath expression.
			XPath.LocationPath[] locationPaths = xPath.getLocationPaths();
			if (locationPaths != null)
			{
				Vector vector = new Vector();
				for (int i = 0; i < locationPaths.length; i++)
				{	
					// Fresh single-slot holders are used per location path, so a slot left null
					// means no failure was recorded for that location path.
					Integer[] indexOfStep = new Integer[1];
					Boolean[] detailCode = new Boolean[1];
					
					//errors are only recorded while no path has been found yet
					if (vector.size() > 0)
					{
						// Once some location path has produced paths, later ones are evaluated
						// without error holders, and their error slots are set to null. For
						// example, with three location paths where the first fails at its second
						// step and the second succeeds, the slots become 1, null and null.
						vector.addAll(getPathsAsVector(contextNode, locationPaths[i], null, null));
					}
					else
					{
						vector.addAll(getPathsAsVector(contextNode, locationPaths[i], indexOfStep, detailCode));
					}
					
					// Caller arrays shorter than the number of location paths are allowed; writes
					// past their end are silently skipped by the catch below.
					try
					{
						if ((errorStep != null) && (errorCode != null))
						{		
							errorStep[i] = indexOfStep[0];
							errorCode[i] = detailCode[0];
						}	
					}
					catch (IndexOutOfBoundsException e)
					{
					}	
				}
				
				if (vector.size() > 0)
				{
					result = (Path[])vector.toArray(new Path[vector.size()]);
				}							
			}
		}	
			
		return result;
	}


	/**
	 * Evaluates steps left to right over a working set of paths that always starts at contextNode.
	 * For example, for a/b from R, the set goes from R→R to R→a and then to R→a→b, each entry
	 * carrying the particles walked so far.
	 */
	private static Vector getPathsAsVector(ElementDecl contextNode, XPath.LocationPath locationPath, Integer[] errorStep, Boolean[] detailCode) throws SchemaException
	{					
		Vector result = new Vector();
					
		XPath.Step[] steps = locationPath.steps;
		if (steps == null)
			return result;
		
		for (int i = 0; i < steps.length; i++)
		{
			// The seed self path has an empty route, so the first step's paths join onto nothing
			// and keep contextNode as context.
			if (i == 0)
				result.add(new Path(contextNode, contextNode));
			
			Iterator iterator = result.iterator();
			Vector vector = new Vector();
			while (iterator.hasNext())
			{
				//expand	
				Path path = (Path)iterator.next();			
				ElementDecl targetNodeDecl = path.getTargetNodeAsElementDecl();
				if (targetNodeDecl != null)
				{
					// Only element targets are expanded; attribute and wildcard targets are not
					// removed and stay in the set unchanged for the following steps.
					Path[] paths = getPaths(targetNodeDecl, steps[i]);
					if (paths != null)
					{
						for (int j = 0; j < paths.length; j++)
						{	
							// The joined path keeps the original context and the accumulated
							// particles, then appends the step's own route and takes its target.
							vector.add(new Path(path, true, paths[j]));
						}
					}

					//after the target node has been expanded, remove "path" from result.
					iterator.remove();
				}
			}
			
			//after the target node has been expanded, add the extra paths to the result.
			result.addAll(vector);
			
			//when some path has to be terminated.
			if (result.size() == 0)
			{
				// Records the index of the first step after which no path remains; for example, a
				// failure on the second step stores 1.
				if ((errorStep != null) && (errorStep.length > 0))
					errorStep[0] = new Integer(i);
					
				// The attribute retry is attempted only when the failing step is the last one and
				// uses the child axis.
				if (i == (steps.length-1))
				{		
					if ((steps[i].axis.type == XPath.Axis.CHILD) && (detailCode != null) && (detailCode.length > 0))
					{
						detailCode[0] = new Boolean(XPathEvaluator.validIfEndedWithAnAttributeNode(contextNode, steps));
					}
				}
				break;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Dispatches on the particle category to the matching getPathsToDirectChildren overload; any
	 * other category yields null.
	 */
	private static Path[] getPathsToChildren(Path accumulatedPath, Particle particle) throws SchemaException
	{
		Path[] result = null;
		
		switch (particle.getParticleType())
		{
			case ParticleCategory.ELEMENTREF:
				result = getPathsToDirectChildren(accumulatedPath, particle.asElementRef());
				break;				
			case ParticleCategory.MODELGROUPREF:
				result = getPathsToDirectChildren(accumulatedPath, particle.asModelGroupRef());
				break;
			case ParticleCategory.ELEMENTDECL:
				result = getPathsToDirectChildren(accumulatedPath, particle.asElementDecl());
				break;
			case ParticleCategory.WILDCARD:
				result = getPathsToDirectChildren(accumulatedPath, particle.asWildcard());
				break;	
			case ParticleCategory.GROUP:
				result = getPathsToDirectChildren(accumulatedPath, particle.asGroup());
				break;
		}
				
		return result;
	}



	/**
	 * The flag selects the full route-preserving walk or a fast walk that returns each reachable
	 * declaration as its own path with no route.
	 */
	private static Path[] getPathsToDescendantOrSelf(Path accumulatedPath, Hashtable hashtable) throws SchemaException
	{
		Path[] result = null;
		if (CheckerManagerImpl.getInstance().unrestrictedWarningDetectionForDescendantAxis() == true)
		{
			result = getPathsToDescendantOrSelf(accumulatedPath, hashtable, null);
		}			
		else
		{
			result = getPathsToDescendantOrSelf_Fast(accumulatedPath);
		}
		return result;
	}


	/**
	 * Collects contextNode and every element declaration reachable through content models into a
	 * set; hashSet is shared across the recursion as the visited set, so recursive definitions
	 * terminate.
	 */
	private static ElementDecl[] getDescendantOrSelf(ElementDecl contextNode, HashSet hashSet) throws SchemaException
	{
		HashSet descendantOrSelf = new HashSet();
		
		HashSet descendantsOfChildren;

		//itself
		descendantOrSelf.add(contextNode);
		
		//mark as visited
		hashSet.add(contextNode);		
				
		//children
		descendantsOfChildren = new HashSet();
		{
			Type contextNodeType = contextNode.getEffectiveType();				
			if ((contextNodeType != null) && (contextNodeType.isComplexType() == true))
			{				
				ContentType contentType = getContentType((ComplexType)contextNodeType);		
				if ((contentType != null) && (contentType.isContentModel() == true) && (contentType.asContentModel().isEmptyContentModel() != true))
				{
					Particle particle = contentType.asContentModel().getParticle();
					if (particle != null)
					{
						// Children are found through the same particle expansion as the child
						// axis, and only element targets are kept, so wildcards add no
						// descendants.
						Path[] children = getPathsToChildren(new Path(contextNode), particle);
						if (children != null)
						{
							for (int j = 0; j < children.length; j++)
							{											
								ElementDecl child = children[j].getTargetNodeAsElementDecl();
								if (child != null)
									descendantsOfChildren.add(child);
							}
						}	
					}	
				}
			}					
		}
		
		Iterator iterator = descendantsOfChildren.iterator();
		while (iterator.hasNext())
		{
			ElementDecl currentChild = (ElementDecl)iterator.next();
			//if never visited
			if (hashSet.add(currentChild))
			{			
				// Recursion happens only for children not yet visited, and each descendant's
				// results are merged into the set, which removes duplicates.
				ElementDecl[] currentDescendants = getDescendantOrSelf(currentChild, hashSet);							
				if ((currentDescendants != null) && (currentDescendants.length > 0))
				{									
					for (int j = 0; j < currentDescendants.length; j++)
					{
						descendantOrSelf.add(currentDescendants[j]);
					}
				}
			}
		}
					
		//convert to array
		return (ElementDecl[])descendantOrSelf.toArray(new ElementDecl[descendantOrSelf.size()]);	
	}
	
	
	/**
	 * Trades route information for speed: each result has the descendant as both context and
	 * target and no particles, so isAlwaysInInstances is true for all of them.
	 */
	private static Path[] getPathsToDescendantOrSelf_Fast(Path accumulatedPath) throws SchemaException
	{
		Path[] result = null;
		{
			ElementDecl contextNode = accumulatedPath.getTargetNodeAsElementDecl();
			
			if (contextNode == null) //meaning the target node is a wildcard
			{
				// A wildcard target cannot be expanded further, so the path is returned as is.
				return new Path[] { new Path(accumulatedPath) };
			}
			
			ElementDecl[] descendantOrSelf = getDescendantOrSelf(contextNode, new HashSet());						
			if (descendantOrSelf == null)
				return result;			
			result = new Path[descendantOrSelf.length];
			for (int j = 0; j < descendantOrSelf.length; j++)
			{
				result[j] = new Path(descendantOrSelf[j], descendantOrSelf[j]);
			}
		}		
		
		return result;
	}
	
	
	/**
	 * Builds descendant-or-self paths that keep the particle route from accumulatedPath. hashtable
	 * maps each element declaration already visited to its vector of paths relative to that
	 * declaration, and is shared by the whole walk.
	 */
	private static Path[] getPathsToDescendantOrSelf(Path accumulatedPath, Hashtable hashtable, Path parentOfContextNode) throws SchemaException
	{
		Path[] result = null;
			
		ElementDecl contextNode = accumulatedPath.getTargetNodeAsElementDecl();
		
		if (contextNode == null) //meaning the target node is a wildcard
		{
			return new Path[] { new Path(accumulatedPath) };
		}
				
		Vector vector = new Vector();
		Vector paths = null;
		
		//see whether this element has been processed
		if ((contextNode instanceof GlobalElementDecl) || (contextNode instanceof LocalElementDecl))
		{
			// Only global and local element declarations are memoised; other ElementDecl kinds are
			// always expanded again.
			paths = (Vector)hashtable.get(contextNode);
		}	

		//see whether this path processing can be avoided
		if (paths == null)
		{
			paths = new Vector();
			Vector childPaths = new Vector();
						
			//record this element, this will prevent loop calls and loop definitions
			if ((contextNode instanceof GlobalElementDecl) || (contextNode instanceof LocalElementDecl))
			{
				// The vector is stored before it is filled, so a recursive definition that returns
				// to this declaration finds the entry and takes the else branch instead of
				// recursing without end.
				hashtable.put(contextNode, paths); 
			}	
						
			//add the children
			{
				Type contextNodeType = contextNode.getEffectiveType();				
				if ((contextNodeType != null) && (contextNodeType.isComplexType() == true))
				{				
					ContentType contentType = getContentType((ComplexType)contextNodeType);		
					if ((contentType != null) && (contentType.isContentModel() == true) && (contentType.asContentModel().isEmptyContentModel() != true))
					{
						Particle particle = contentType.asContentModel().getParticle();
						if (particle != null)
						{
							Path[] children = getPathsToChildren(new Path(contextNode), particle);
							
							if (children != null)
							{
								// Children go both into the result and into the list of nodes to
								// recurse into; the self path follows them, then the descendants
								// of each child.
								childPaths.addAll(Arrays.asList(children));
								paths.addAll(Arrays.asList(children));	
							}						
						}	
					}
				}	
			}
			paths.add(new Path(contextNode, contextNode));
						
			//add the results from children
			for (int i = 0; i < childPaths.size(); i++)
			{			
				// The current accumulated path is passed as the parent so the recursive call can
				// reject a cycle through it.
				Path[] descendantOrSelf = getPathsToDescendantOrSelf((Path)childPaths.get(i), hashtable, accumulatedPath);	
				if (descendantOrSelf != null)
					paths.addAll(Arrays.asList(descendantOrSelf));		
			}					
		}
		else //this path has already been processed, so there might be no more paths in the future
		{
			// A memoised declaration that is already on the route to here, through the parent or
			// through the accumulated particles, is a circular definition and yields null instead
			// of a looping path.
			if (parentOfContextNode != null)
			{
				//Don't allow path to terminate at a circular definition.			
				if (parentOfContextNode.contains((SchemaObject)contextNode, false) == true)
				{
					return null;
				}
			}
			
			//check whether include in its predecessors
			if (accumulatedPath.contains((SchemaObject)contextNode, false) == true)
			{
				return null;
			}
		}
		
		//return
		for (int i = 0; i < paths.size(); i++)
		{
			// Each relative path is joined onto accumulatedPath, so its route starts with the
			// particles already walked and keeps the original context.
			vector.add(new Path(accumulatedPath, false/*this parameter is irrelevant*/, (Path)paths.get(i)));
		}			
		if (vector.size() > 0)
		{
			result = (Path[])vector.toArray(new Path[vector.size()]);		
		}
		
		return result;
	}
	
	
	/**
	 * A maxOccurs of "0" means the particle cannot occur, so it contributes no child; the same
	 * check starts each overload.
	 */
	private static Path[] getPathsToDirectChildren(Path accumulatedPath, ElementRef elementReference) throws SchemaException
	{
		Path[] result = null;
		
		if (elementReference.getMaxOccurs().equals("0") == true)
			return result;

		Path path = new Path(accumulatedPath);
		path.addParticle(elementReference);
		// The reference is recorded as the last particle, and its resolved declaration becomes the
		// target; a reference that cannot be resolved propagates as a SchemaException.
		ElementDecl elementDecl = (ElementDecl)elementReference.asElementRef().resolve(false);
		
		path.setTargetNode(elementDecl);
		result = new Path[] { path };
		
		return result;
	}
	

	/**
	 * Expands every particle of a group that can occur, giving each branch its own copy of the
	 * route with this group appended, so a group appears on every path through it.
	 */
	private static Path[] getPathsToDirectChildren(Path accumulatedPath, Group directChildGroup) throws SchemaException
	{
		Path[] result = null;
	
		if (directChildGroup.getMaxOccurs().equals("0") == true)
			return result;
	
		Particle[] particles = directChildGroup.listParticle();
		if (particles == null)
			return result;
	
		//exit with an exception if circular definition in a group is detected
		{		
			// The check runs before any expansion, so a group that contains itself raises
			// CircularDefinitionException rather than recursing without end.
			CircularDefinitionException circularDefinitionException = CircularDefinitionInAGroup_Checker.checkCircularDefinitionException(directChildGroup);
			if (circularDefinitionException != null)
			{
				throw circularDefinitionException;
			}
		}
		
		Vector vector = new Vector();
		for (int i = 0; i < particles.length; i++)
		{
			if (particles[i].getMaxOccurs().equals("0") != true)
			{
				// The copy is taken per particle, so sibling branches never share one route
				// vector.
				Path path = new Path(accumulatedPath); 
				path.addParticle(directChildGroup);
				Path[] paths = null;
				
				switch (particles[i].getParticleType())
				{
					case ParticleCategory.ELEMENTREF:
					{
						paths = getPathsToDirectChildren(path, particles[i].asElementRef());
						if (paths != null)
						{
							vector.addAll(Arrays.asList(paths));	
						}
						break;
					}
					case ParticleCategory.MODELGROUPREF:
					{
						paths = getPathsToDirectChildren(path, particles[i].asModelGroupRef());
						if (paths != null)
						{
							vector.addAll(Arrays.asList(paths));	
						}
						break;
					}
					case ParticleCategory.ELEMENTDECL:
					{
						paths = getPathsToDirectChildren(path, particles[i].asElementDecl());
						if (paths != null)
						{
							vector.addAll(Arrays.asList(paths));	
						}
						break;
					}
					case ParticleCategory.GROUP:
					{
						paths = getPathsToDirectChildren(path, particles[i].asGroup());
						if (paths != null)
						{
							vector.addAll(Arrays.asList(paths));	
						}
						break;
					}
					case ParticleCategory.WILDCARD:
					{
						paths = getPathsToDirectChildren(path, particles[i].asWildcard());
						if (paths != null)
						{
							vector.addAll(Arrays.asList(paths));	
						}
						break;
					}
				}
			}
		}
		if (vector.size() > 0)
		{
			result = (Path[])vector.toArray(new Path[vector.size()]);
		}
		
		return result;
	}

	
	/**
	 * A local declaration is both the last particle on the route and the target.
	 */
	private static Path[] getPathsToDirectChildren(Path accumulatedPath, LocalElementDecl elementDecl) throws SchemaException
	{
		Path[] result = null;
		
		if (elementDecl.getMaxOccurs().equals("0") == true)
			return result;		

		Path path = new Path(accumulatedPath);
		path.addParticle(elementDecl);
		path.setTargetNode((ElementDecl)elementDecl);
		result = new Path[] { path };
		
		return result;
	}
	
	
	private static Path[] getPathsToDirectChildren(Path accumulatedPath, ModelGroupRef modelGroupRef) throws SchemaException
	{
		Path[] result = null;
		
		if (modelGroupRef.getMaxOccurs().equals("0") == true)
			return result;
		
		// The reference goes on the route before the referenced definition's group is expanded; a
		// definition with no group yields null.
		ModelGroupDefGen modelGroupDef = (ModelGroupDef)modelGroupRef.resolve(false);
		
		Path path = new Path(accumulatedPath); 
		path.addParticle(modelGroupRef);
		Group directChildGroup = modelGroupDef.getGroup();
		
		if (directChildGroup != null)
			return getPathsToDirectChildren(path, directChildGroup);
		
		return result;
	}
	
	
	/**
	 * The wildcard becomes the target but is not added to the route, so its own occurrence bounds
	 * are not consulted by isAlwaysInInstances or mayAppearAtSameTimeAs.
	 */
	private static Path[] getPathsToDirectChildren(Path accumulatedPath, ParticleWildcard particleWildcard) throws SchemaException
	{
		Path[] result = null;
		
		if (particleWildcard.getMaxOccurs().equals("0") == true)
			return result;		

		Path path = new Path(accumulatedPath);
		path.setTargetNode(particleWildcard);
		result = new Path[] { path };

		return result;
	}	
	

	/**
	 * Decides whether a path that failed on its last child step would resolve if that step used
	 * the attribute axis instead; the answer fills the detail slot.
	 */
	private static boolean validIfEndedWithAnAttributeNode(ElementDecl contextNode, XPath.Step[] steps) throws SchemaException
	{
		boolean ok = true;
		// Any wildcard or namespace test before the last step makes the answer false without a
		// retry.
		for (int i = 0; i < steps.length-1; i++)
		{
			if ((steps[i].nodeTest.type == XPath.NodeTest.WILDCARD) || (steps[i].nodeTest.type == XPath.NodeTest.NAMESPACE))
			{
				ok = false;
				break;
			}	
		}
		
		if (ok == true)
		{
			// All but the last step are reused as they are; the last is a copy, so the caller's
			// step array is not overwritten.
			XPath.Step[] newSteps = new XPath.Step[steps.length];
			System.arraycopy(steps, 0, newSteps, 0, steps.length-1);
			XPath.Step newLast = new XPath.Step(steps[steps.length-1]);
			
			//retry the last step on the attribute axis
			newLast.axis.type = XPath.Axis.ATTRIBUTE;
			
			newSteps[newSteps.length-1] = newLast;
			
			
			XPath.LocationPath locationPath = new XPath.LocationPath(new XPath.LocationPath(newSteps));
			
			// The retry passes no error holders, so it cannot overwrite the outer failure report.
			Vector result = getPathsAsVector(contextNode, locationPath, null, null);
			
			if ((result != null) && (result.size() > 0))
				return true;
			else
				return false;
		}
				
		return false;
	}
			
	
	/**
	 * Encapsulates a Path from the context node to the target node.	 
	 */		
	public static class Path
	{
		/**
		 * The element declaration every route starts from, shared by all paths joined onto one
		 * another.
		 */
		private ElementDecl fContextNodeDecl;		
		/**
		 * The path's end point; its concrete kind is recorded in fType.
		 */
		private SchemaObject fTargetNodeDecl;	// can only be: ElementDecl, LocalElementDecl, GlobalElementDecl, ParticleWildcard, AttributeDecl, AttributeWildcard
		/**
		 * Stays -1 until a setTargetNode overload runs, and until then every getTargetNodeAs
		 * accessor returns null.
		 */
		private short fType = -1;		
		/**
		 * Ordered particles walked from the context to the target, outermost first; paths built by
		 * the evaluator add to it only through addParticle and the joining constructor.
		 */
		private Vector pathFromContextToTargetNodeDecl;	
		/**
		 * Set to null by the declaration-based constructors and not read elsewhere in this class.
		 */
		private Vector listOfRelativePaths;
		
		/**
		 * Values stored in fType by the four typed setTargetNode overloads.
		 */
		public static short ELEMENT_TARGET = 0;
		public static short ATTRIBUTE_TARGET = 1;
		public static short PARTICLEWILDCARD_TARGET = 2;
		public static short ATTRIBUTEWILDCARD_TARGET = 3;

		/**
		 * Starts an empty route with no target yet; callers add particles and then set the target.
		 */
		private Path(ElementDecl contextNodeDecl)
		{
			this.pathFromContextToTargetNodeDecl = new Vector();				
			this.fContextNodeDecl = contextNodeDecl;
			this.listOfRelativePaths =  null;
		}

		private Path(ElementDecl contextNodeDecl, ElementDecl targetNodeDecl)
		{
			this.pathFromContextToTargetNodeDecl = new Vector();				
			this.fContextNodeDecl = contextNodeDecl;
			this.listOfRelativePaths = null;
			setTargetNode(targetNodeDecl);
		}
				
		private Path(ElementDecl contextNodeDecl, AttributeDecl targetNodeDecl)
		{
			this.pathFromContextToTargetNodeDecl = new Vector();
			this.fContextNodeDecl = contextNodeDecl;
			this.listOfRelativePaths = null;
			setTargetNode(targetNodeDecl);
		}

		private Path(ElementDecl contextNodeDecl, AttributeWildcard targetNodeDecl)
		{
			this.pathFromContextToTargetNodeDecl = new Vector();
			this.fContextNodeDecl = contextNodeDecl;
			this.listOfRelativePaths = null;
			setTargetNode(targetNodeDecl);
		}
		
		private Path(ElementDecl contextNodeDecl, ParticleWildcard targetNodeDecl)
		{
			this.pathFromContextToTargetNodeDecl = new Vector();
			this.fContextNodeDecl = contextNodeDecl;
			this.listOfRelativePaths = null;
			setTargetNode(targetNodeDecl);
		}	

		/**
		 * Joins two paths: context from the first, target and type from the second, and route as
		 * the first's particles followed by the second's. The boolean is not read.
		 */
		private Path(Path accumulatedPath, boolean ignored, Path singlePath)
		{
			this.fContextNodeDecl = accumulatedPath.fContextNodeDecl;
			this.fTargetNodeDecl = singlePath.fTargetNodeDecl;
			this.fType = singlePath.fType;
			// Cloning keeps the accumulated path's vector unchanged, so one prefix can be joined
			// with many suffixes.
			this.pathFromContextToTargetNodeDecl = (Vector)accumulatedPath.pathFromContextToTargetNodeDecl.clone();
												
			this.pathFromContextToTargetNodeDecl.addAll(singlePath.pathFromContextToTargetNodeDecl);
		}

		/**
		 * Copies the route vector so that later addParticle calls on the copy do not alter the
		 * source.
		 */
		private Path(Path anotherPath)
		{
			this.fContextNodeDecl = anotherPath.fContextNodeDecl;
			this.fTargetNodeDecl = anotherPath.fTargetNodeDecl;
			this.fType = anotherPath.fType;
			this.pathFromContextToTargetNodeDecl = (Vector)anotherPath.pathFromContextToTargetNodeDecl.clone();						
		}
		
		private void setTargetNode(ElementDecl targetNodeDecl)
		{
			fTargetNodeDecl = (SchemaObject)targetNodeDecl;
			this.fType = ELEMENT_TARGET;
		}		
		
		private void setTargetNode(AttributeDecl targetNodeDecl)
		{
			fTargetNodeDecl = (SchemaObject)targetNodeDecl;
			this.fType = ATTRIBUTE_TARGET;
		}
		
		private void setTargetNode(AttributeWildcard targetNodeDecl)
		{
			fTargetNodeDecl = targetNodeDecl;
			this.fType = ATTRIBUTEWILDCARD_TARGET;
		}
		
		private void setTargetNode(ParticleWildcard targetNodeDecl)
		{
			fTargetNodeDecl = targetNodeDecl;
			this.fType = PARTICLEWILDCARD_TARGET;
		}

		/**
		 * Returns the innermost particle on the route, or null when the route is empty.
		 */
		private Particle getLastParticle()
		{
			int theIndex = this.pathFromContextToTargetNodeDecl.size();
			
			Particle result = null;
			
			if (theIndex > 0)
			{
				result = (Particle) this.pathFromContextToTargetNodeDecl.get(theIndex-1);
			}
			
			return result;
		}
		
		/**
		 * Dispatches on the runtime type; anything that is not an attribute declaration, attribute
		 * wildcard or element declaration is cast to ParticleWildcard, which throws for any other
		 * kind.
		 */
		private void setTargetNode(SchemaObject targetNodeDecl)
		{
			if (AttributeDecl.class.isInstance(targetNodeDecl))
			{
				setTargetNode((AttributeDecl) targetNodeDecl);
			}
			else if (AttributeWildcard.class.isInstance(targetNodeDecl))
			{
				setTargetNode((AttributeWildcard) targetNodeDecl);
			}
			else if (ElementDecl.class.isInstance(targetNodeDecl))
			{
				setTargetNode((ElementDecl) targetNodeDecl);
			}
			else //anything else is taken as a particle wildcard
			{
				setTargetNode((ParticleWildcard) targetNodeDecl);
			}
		}


		public SchemaObject getTargetNodeDecl()
		{
			return fTargetNodeDecl;
		}
		
		
		/**
		 * True if no particle on this path has a minOccurs of 0.
		 */
		public boolean isAlwaysInInstances()
		{
			// Only particles on the route are checked; minOccurs is read as an int for each.
			for (Iterator i = pathFromContextToTargetNodeDecl.iterator(); i.hasNext(); )
			{
				Particle particle = ((Particle)i.next());
				if (particle.getMinOccursAsInt() == 0)
				{
					return false;
				}	
			}
			
			return true;
		}
		
		
		/**
		 * May these two paths exist at the same time?
		 */		
		public boolean mayAppearAtSameTimeAs(Path path)
		{
			// Identity of the target objects is compared, so two distinct but equal declarations
			// take the particle search below.
			if (this.fTargetNodeDecl == path.fTargetNodeDecl)
			{
				//two paths from the context node may always appear at the same time,
				//if the two target nodes are the same.
				
				return true;
			}
			else
			{
				//otherwise the innermost particle the two paths have in common decides:
				//only a group whose compositor is not 1 keeps them apart.
				
				for (int m = this.pathFromContextToTargetNodeDecl.size()-1; m >= 0; m--)
				{
					// Scans both routes from the innermost particle outward and stops at the first
					// identical particle found, which decides the answer.
					Particle particle1 = (Particle)this.pathFromContextToTargetNodeDecl.get(m);					
					for (int n = path.pathFromContextToTargetNodeDecl.size()-1; n >= 0; n--)
					{
						if (particle1 == (Particle)path.pathFromContextToTargetNodeDecl.get(n))
						{						
							if (particle1.isGroup() == true)
							{
								// A shared group whose compositor is a choice returns true, any
								// other compositor returns false, and a shared non-group particle
								// returns true.
								if (particle1.asGroup().getCompositor() != CompositorCategory.CHOICE)
									return false;
								else
									return true;
							}	
							else
								return true;
						}																		
					}
				}
								
				// Routes with no particle in common are treated as able to appear together.
				return true;
			}
		}
		
		
		/**
		 * Each typed accessor returns the target only when fType matches and null otherwise, so
		 * callers can test the kind with a null check.
		 */
		public ElementDecl getTargetNodeAsElementDecl()
		{
			if (fType == ELEMENT_TARGET)
			{
				return (ElementDecl)fTargetNodeDecl;
			}
			else
			{
				return null;				
			}
		}
		
		
		public AttributeDecl getTargetNodeAsAttributeDecl()
		{
			if (fType == ATTRIBUTE_TARGET)
			{
				return (AttributeDecl)fTargetNodeDecl;
			}
			else
			{
				return null;				
			}
		}
				
		
		public ParticleWildcard getTargetNodeAsParticleWildcard()
		{
			if (fType == PARTICLEWILDCARD_TARGET)
			{
				return (ParticleWildcard)fTargetNodeDecl;
			}
			else
			{
				return null;				
			}
		}
		
		
		public AttributeWildcard getTargetNodeAsAttributeWildcard()
		{
			if (fType == ATTRIBUTEWILDCARD_TARGET)
			{
				return (AttributeWildcard)fTargetNodeDecl;
			}
			else
			{
				return null;				
			}
		}
		
		
		public ElementDecl getContextNodeDecl()
		{
			return fContextNodeDecl;
		}


		public short getTargetNodeType()
		{
			return fType;
		}


		/**
		 * Returns a fresh array, so changes to it do not reach the path's route.
		 */
		public Particle[] getPathFromContextToTargetNodefDecl()
		{
			return (Particle[])pathFromContextToTargetNodeDecl.toArray(new Particle[pathFromContextToTargetNodeDecl.size()]);
		}


		/**
		 * Includes the target in the search; use the two-argument form to exclude it.
		 */
		public boolean contains(SchemaObject schemaObject)
		{
			return contains(schemaObject, true);
		}
		

		/**
		 * Identity is used for the target, the context and each particle, and element references
		 * on the route are also resolved and compared with equals.
		 */
		public boolean contains(SchemaObject schemaObject, boolean checkTarget)
		{
			if (checkTarget == true)
				if (schemaObject == fTargetNodeDecl)
					return true;
			
			if (schemaObject == fContextNodeDecl)
				return true;
			
			for (int m = pathFromContextToTargetNodeDecl.size() - 1; m >= 0; m--)
			{
				Particle particle = (Particle)pathFromContextToTargetNodeDecl.get(m);			
				if (particle == schemaObject)
				{
					return true;
				}

				try
				{
					// The last particle is not resolved because, on routes built here, a trailing
					// reference resolves to the target itself; skipping it keeps checkTarget false
					// from matching the target through its reference.
					if ((m < (pathFromContextToTargetNodeDecl.size() - 1)) && particle.isElementRef())
					{ 
						ElementRef elementReference = particle.asElementRef();					
						// A reference that fails to resolve is treated as not matching rather than
						// ending the search.
						if (elementReference.resolve(false).equals(schemaObject) == true)
							return true;
					}
				}
				catch (ReferenceResolutionException e)
				{			
				}
			}
		
			return false;
		}
		

		/**
		 * Appends at the innermost end, so particles must be added from the context outward.
		 */
		private void addParticle(Particle particle)
		{
			pathFromContextToTargetNodeDecl.add(particle);
		}
		
		public String toString()
		{
			// Builds the text from the context, the target and isAlwaysInInstances, so the route
			// is walked each time a path is printed.
			return "source = " + fContextNodeDecl + "; target = " + fTargetNodeDecl + "; mandatory = " + isAlwaysInInstances();
		}
	}

	
}
