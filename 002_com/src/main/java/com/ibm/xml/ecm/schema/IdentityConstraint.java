/*
 * Declares an identity constraint whose selector and fields are supplied as strings through
 * setSelector and addField and read back as strings or as XPath objects, plus an int type code and
 * target namespace URI.
 */
package com.ibm.xml.ecm.schema;

public interface IdentityConstraint
	extends com.ibm.xml.ecm.schema.gen.IdentityConstraintGen
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	public void addField(java.lang.String field);
	public java.lang.String[] getFields();
	public java.lang.String getSelectorAsString();
	public com.ibm.xml.ecm.schema.URI getTargetNamespace();
	public int getType();
	/**
	 * Only the XPath getters declare XPathSchemaException; the string setters and getters declare
	 * no checked exception.
	 */
	public com.ibm.sketch.util.xpath.XPath[] getXPathFields() throws com.ibm.xml.ecm.schema.XPathSchemaException;
	public com.ibm.sketch.util.xpath.XPath getXPathSelector() throws com.ibm.xml.ecm.schema.XPathSchemaException;
	public void setSelector(java.lang.String v);

}
