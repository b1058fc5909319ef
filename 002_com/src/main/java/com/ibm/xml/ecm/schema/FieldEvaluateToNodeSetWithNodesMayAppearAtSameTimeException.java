package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.xpath.XPathEvaluator;

/**
 * An exception occurs when the xpath in a field of an identity constraint is evaluated to a node-set
 * at least two of whose nodes may appear at same time in an instance document.
 */
public class FieldEvaluateToNodeSetWithNodesMayAppearAtSameTimeException extends InconsistentIdentityConstraintException
{
	private XPathEvaluator.Path path1;
	private XPathEvaluator.Path path2;
	private XPathEvaluator.Path contextPath;
	public FieldEvaluateToNodeSetWithNodesMayAppearAtSameTimeException(XPathEvaluator.Path contextPath, IdentityConstraint ic, XpathContainer xpcontainer, XPathEvaluator.Path path1,
															XPathEvaluator.Path path2)
	{
		super(ic, xpcontainer);
		this.path1 = path1;
		this.path2 = path2;
		this.contextPath = contextPath;
	}
	
	/**
	 * path1 and path2 are dereferenced here without a null check, so both must be non-null when
	 * the message is built.
	 */
	public String getMessage()
	{
		return getInconstistentXPath() +" evaluates to the following two objects "+
					   "which may appear at the same time in an instance document : \n"+
					   path1.getTargetNodeDecl() + " \n" + path2.getTargetNodeDecl() + " \n";
	}
}
