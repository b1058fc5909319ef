package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPathEvaluator;

/**
 * An exception occurs when a xpath of a Field declaration in an identity constraint is evaluated to
 * an element which has a complex type.
 *
 *
 */
public class FieldEvaluateToAnElementWithComplexTypeException extends InconsistentIdentityConstraintException
{
	private XPathEvaluator.Path contextPath;  
	private boolean alwaysInInstances;
	private ElementDecl eltDecl;
	
	/**
	 * The context path comes first here, whereas the empty-node-set exception takes the identity
	 * constraint first.
	 */
	public FieldEvaluateToAnElementWithComplexTypeException(XPathEvaluator.Path contextPath, IdentityConstraint ic, XpathContainer xpcontainer, ElementDecl eltDecl, 
											   boolean alwaysInInstances)
	{
		super(ic, xpcontainer);
		this.contextPath = contextPath;
		this.alwaysInInstances = alwaysInInstances;
		this.eltDecl = eltDecl;
	}
	/**
	 * Gets the context of the invalid xpath of the identity constraint.
	 * @see #getInconstistentXPath()
	 */ 
	public XPathEvaluator.Path getContext()
	{
		return contextPath;
	}
	public String getMessage()
	{
		// The message is the same whatever the alwaysInInstances flag or context path holds.
		return getInconstistentXPath() +" evaluates to "+eltDecl+" whose type is not a simple type";
	}
	public boolean isAlwaysInInstances()
	{
		return this.alwaysInInstances;
	}
}
