package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.XMLNSNotAllowedAttributeException;

/**
 * Rejects an attribute declaration whose name is exactly "xmlns". A null name passes.
 */
public class AttributeXmlnsNotAllowed_Checker
	extends AbstractChecker
{
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Co. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

	//Exceptions returned if check fails
	private SchemaException[] exceptions;

	// Keep the ID for the check
	public static CheckType ATTRIBUTEXMLNSINOTALLOWED_CHECKER =
		new CheckType("AttributeDecl  XMLNS NOT allowed Checker");
	static
	{
		CheckType.register(ATTRIBUTEXMLNSINOTALLOWED_CHECKER);
	}

	/**
	 * Constructor.
	 */
	public AttributeXmlnsNotAllowed_Checker()
	{
		super();
	}

	/**
	 * Constructor.
	 * @param componentToBeChecked object to be checked.
	 */
	public AttributeXmlnsNotAllowed_Checker(Object componentToBeChecked)
	{
		super(componentToBeChecked);
	}

	/**
	 * Check if attribute name is not "xmlns"
	 * @param strict checking should be stopped at first error
	 *	if set to true
	 * @return true if constraint is met,
	 *	false otherwise
	 */
	public boolean check(boolean strict)
	{
		AttributeDecl attDecl = (AttributeDecl) subject;
		String name = attDecl.getNCName();
		// The comparison is case-sensitive, so for example "XMLNS" passes.
		if (name != null && name.equals("xmlns"))
		{
			exceptions =
				new SchemaException[] {
					new XMLNSNotAllowedAttributeException(attDecl)
				};
			return false;
		}

		// Cleared on success so getExceptions reflects only the latest run.
		this.exceptions = null;
		return true;
	}

	/**
	 * Get check type.
	 */
	public CheckType getCheckType()
	{
		return ATTRIBUTEXMLNSINOTALLOWED_CHECKER;
	}

	/**
	 * Get cost of check.
	 */
	public int getCost()
	{
		return 1;
	}

	/**
	 * Get exceptions raised by check.
	 * @return an array containing exceptions raised,
	 *	null if check was successful or has not yet been performed.
	 */
	public SchemaException[] getExceptions()
	{
		return exceptions;
	}

	/**
	 * Return the class of the object to be checked.
	 */
	public Class getSubjectClass()
	{
		return AttributeDecl.class;
	}

}
