package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.XSINotAllowedAttributeException;

import java.util.Vector;

/**
 * Rejects an attribute declaration whose target namespace equals forbiddenURI.
 */
public class AttributeXsiNotAllowed_Checker
	extends AbstractChecker
{
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Co. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

	//Exceptions returned if check fails
	private SchemaException[] exceptions;
	/**
	 * Shared and static, filled in by the static block below. It is public and mutable, so
	 * changing its value changes what every instance rejects.
	 */
	public static URI forbiddenURI =
			FactoryImpl.instance().createURI();
	static {
		forbiddenURI.setValue("http://www.w3.org/1999/XMLSchema-instance");
	}

	// Keep the ID for the check
	public static CheckType ATTRIBUTEXSINOTALLOWED_CHECKER =
		new CheckType("AttributeDecl  XSI NOT allowed Checker");
	static
	{
		CheckType.register(ATTRIBUTEXSINOTALLOWED_CHECKER);
	}

	/**
	 * Constructor.
	 */
	public AttributeXsiNotAllowed_Checker()
	{
		super();
	}

	/**
	 * Constructor.
	 * @param componentToBeChecked object to be checked.
	 */
	public AttributeXsiNotAllowed_Checker(Object componentToBeChecked)
	{
		super(componentToBeChecked);
	}

	/**
	 * Check that the attribute is not in the XSI namespace
	 * @param strict checking should be stopped at first error
	 *	if set to true
	 * @return true if constraint is met,
	 *	false otherwise
	 */
	public boolean check(boolean strict)
	{
		AttributeDecl attDecl = (AttributeDecl) subject;
		Vector exceptions = new Vector(2);
		if ( forbiddenURI.equals( attDecl.getTargetNamespace() ) )
		{
			this.exceptions =
				new SchemaException[] {
					new XSINotAllowedAttributeException(attDecl)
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
		return ATTRIBUTEXSINOTALLOWED_CHECKER;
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
