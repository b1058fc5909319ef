package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPathEvaluator;

/**
 * An exception occurs when a xpath of a Field declaration in an identity constraint is evaluated to
 * an empty Node Set.
 *
 *
 */
public class FieldEvaluateToEmptyNodeSetException extends InconsistentIdentityConstraintException
{
	private XPathEvaluator.Path contextPath;  
	private Integer[] firstInvalidSteps;
	private Boolean[] validIfEndedWithAnAttribute;

	public FieldEvaluateToEmptyNodeSetException(IdentityConstraint ic, XpathContainer xpcontainer, Integer[] firstInvalidSteps, Boolean[] validIfEndedWithAnAttribute)
	{
		super(ic, xpcontainer);
		this.firstInvalidSteps = firstInvalidSteps;
		this.validIfEndedWithAnAttribute = validIfEndedWithAnAttribute;
	}
	/**
	 * Gets the context of the invalid xpath of the identity constraint.
	 * @see #getInconstistentXPath()
	 */ 
	public XPathEvaluator.Path getContext()
	{
		return this.contextPath;
	}
	public String getMessage()
	{
		StringBuffer result = new StringBuffer();	
		// Any SchemaException from getParent or getSelectorAsString is swallowed. The message then
		// keeps only what was appended before the failure, which may be empty.
		try{
		SchemaObject owner = getInvalidIdentityConstraint().getParent();
		result.append("No node in "+ owner);
		result.append(" corresponds to " + getInconstistentXPath() +" of "+
					   getInvalidIdentityConstraint() + " using the selector xpath as the context. ");
		// The selector and both arrays are handed on unchanged to getExplanation.
		result.append(getExplanation(getInvalidIdentityConstraint().getSelectorAsString(), firstInvalidSteps, validIfEndedWithAnAttribute));
		}catch(SchemaException e){}
		return result.toString();
	}
}
