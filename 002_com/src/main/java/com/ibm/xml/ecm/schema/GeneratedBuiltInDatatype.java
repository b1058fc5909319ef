package com.ibm.xml.ecm.schema;

/**
 * Declares no members of its own; joins the generated interface with BuiltInDatatypeDef.
 */
public interface GeneratedBuiltInDatatype
	extends com.ibm.xml.ecm.schema.gen.GeneratedBuiltInDatatypeGen, com.ibm.xml.ecm.schema.BuiltInDatatypeDef
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

}
