/*
 * Checks that an identity constraint's selector XPath yields at least one path, and otherwise
 * records one SelectorEvaluateToEmptyNodeSetException. A constraint with no selector or no parent
 * passes without evaluation. getPaths receives two arrays sized to the selector's location-path
 * count, and the same arrays go into the exception.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.xpath.XPath;
import com.ibm.sketch.util.xpath.XPathEvaluator;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SelectorEvaluateToEmptyNodeSetException;

public class SelectorConsistency_Checker extends AbstractChecker {
	private SchemaException[] exceptions;
	public static CheckType ID = new CheckType(" SelectorConsistency Checker");

	static {
		CheckType.register(ID);
	}
	/**
	 * Constructor for SelectorConsistency_Checker.
	 */
	public SelectorConsistency_Checker() {
		super();
	}

	/**
	 * Constructor for SelectorConsistency_Checker.
	 * @param subject the identity constraint to check
	 */
	public SelectorConsistency_Checker(IdentityConstraint subject) {
		super(subject);
	}

	public boolean check(boolean isException) {
		// Reset first so that any passing outcome leaves getExceptions returning null.
		exceptions = null;
		try {
			IdentityConstraint identityConstraint =
				(IdentityConstraint) subject;
			if (identityConstraint.getSelector() == null)
				return true;
			XPath selectorPath =
				identityConstraint.getSelector().getXPath();
			if (identityConstraint.getParent() == null)
				return true;
			int lpCount = selectorPath.getLocationPaths().length;
			Integer[] selectorPaths = new Integer[lpCount];
			Boolean[] containsChild = new Boolean[lpCount];
			// The selector must be an XpathContainerImpl; any other implementation throws
			// ClassCastException, which is not caught here.
			XPathEvaluator.Path[] xpathPaths =
				((XpathContainerImpl) identityConstraint.getSelector())
					.getPaths(
					selectorPaths,
					containsChild);
			boolean selectorOK = (xpathPaths != null && xpathPaths.length > 0);
			if (!selectorOK) {
				exceptions = new SchemaException[] {
					new SelectorEvaluateToEmptyNodeSetException(
						identityConstraint,
						identityConstraint.getSelector(),
						selectorPaths,
						containsChild)};
				return false;
			}
		} catch (SchemaException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		}
		return true;
	}

	public CheckType getCheckType() {
		return ID;
	}

	public int getCost() {
		return 5;
	}

	public SchemaException[] getExceptions() {
		return exceptions;
	}

	public Class getSubjectClass() {
		return IdentityConstraint.class;
	}

}
