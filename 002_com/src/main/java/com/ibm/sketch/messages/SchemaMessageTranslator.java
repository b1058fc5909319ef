package com.ibm.sketch.messages;

public class SchemaMessageTranslator {

	public static final String
	copyright = 
		"Licensed Materials - Property of Northwind Labs " +
		"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	/**
	 * Constructor (empty).
	 */
	public SchemaMessageTranslator() {
		// Holds no state and defines no behavior. The constructor only calls Object's.
		super();
	}

}
