/*
 * Joins GlobalAttributeDeclGen with AttributeDecl and declares read access to the default and
 * fixed strings, the name, the owning Schema and the target namespace URI; setNCName is its only
 * setter.
 */
package com.ibm.xml.ecm.schema;

public interface GlobalAttributeDecl
	extends com.ibm.xml.ecm.schema.gen.GlobalAttributeDeclGen, com.ibm.xml.ecm.schema.AttributeDecl
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	java.lang.String getDefault();
	java.lang.String getFixed();
	java.lang.String getNCName();
	com.ibm.xml.ecm.schema.Schema getSchema();
	com.ibm.xml.ecm.schema.URI getTargetNamespace();
	void setNCName(java.lang.String v);

}
