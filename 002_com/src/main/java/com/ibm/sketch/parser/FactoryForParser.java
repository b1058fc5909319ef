/*
 * Extends the schema component factory with creation of SchemaForParser objects, either empty or
 * given a target namespace, a doctype system id and a preferred prefix.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;

public interface FactoryForParser extends Factory{
	
	public static final String copyright =
		"Licensed Materials - Property of Acme "+
		"(C) Copyright Acme Corp. 2000, 2001, 2002"+
		"    All Rights Reserved."+
		" US Government Users Restricted Rights"+
		" - Use, duplication or disclosure restricted by"+
		" GSA ADP Schedule Contract with Acme Corp.";
	
	public SchemaForParser createSchemaForParser();
	
	public SchemaForParser createSchemaForParser(String targetNamespace, String doctypeSystemId, String preferredPrefix);
}
