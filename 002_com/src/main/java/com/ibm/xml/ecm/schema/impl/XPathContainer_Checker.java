package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.XPathSchemaException;
import com.ibm.xml.ecm.schema.XpathContainer;

/**
 * Checks that the value of a selector or field is a valid xpath of the restricted XML Schema
 * grammar. The subject must be an XpathContainer.
 */
public class XPathContainer_Checker extends AbstractChecker
{
    private SchemaException[] exceptions;

    public static CheckType ID = new CheckType ("XPath Container Checker");
    static
    {
	CheckType.register (ID);
    }

    public XPathContainer_Checker ()
    {
    }

    public XPathContainer_Checker (XpathContainer container)
    {
	super (container);
    }

    public boolean check (boolean forType)
    {
	exceptions = null;
	try
	{
	    ((XpathContainer)subject).getXPath();
	}
	catch (XPathSchemaException e)
	{
	    exceptions = new SchemaException[] {e};
	    return false;
	}
	return true;
    }

    public CheckType getCheckType ()
    {
	return ID;
    }

    public int getCost ()
    {
	return 1;
    }

    public SchemaException[] getExceptions ()
    {
	return exceptions;
    }

    public Class getSubjectClass ()
    {
	return XpathContainerImpl.class;
    }
}
