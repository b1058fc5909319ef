package com.ibm.sketch.messages;

public class SchemaImplementationMessageCodes extends MessageCodes {

	public static final String
	copyright = 
		"Licensed Materials - Property of Northwind Labs " +
		"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Labs.";


	// Make sure that there is only one per application
	private static SchemaImplementationMessageCodes theInstance = null;
	/**
	 * One cached instance per level, indexed by BEGINNER, INTERMEDIATE and ADVANCED (0, 1, 2). The
	 * length 3 must track those values.
	 */
	private static SchemaImplementationMessageCodes[] theInstances = new SchemaImplementationMessageCodes[3];

	/**
	 * Schema Implementation top-level property names for the message codes for the
	 * outer key within the property.
	 */

	/**
	 * Simple Type Definitions duplicates top-level property name.
	 */
	public static final String[] SIMPLETYPES_DUPLICATES = {
		"Simple_Type_Definition_details", "duplicate_simple_type_names" };




	/**
	 * Default constructor.
	 */
	public SchemaImplementationMessageCodes() {

		// domainName, set after super(), names the default bundle from which the resource bundle
		// reads "URL".
		super();

		// Default to English
		domainName = "SchemaImplementation";

	}


	/**
	 * Constructor for non-default level.
	 */
	public SchemaImplementationMessageCodes(int messageLocaleType) {

		super(messageLocaleType);

		// Default to English
		domainName = "SchemaImplementation";

	}

	/**
	 * Return the single instance of the Java class of Schema Implementation resources.
	 * 
	 * @return	the home or initial instance.
	 */
	public static SchemaImplementationMessageCodes getInstance() {

		// Make sure that there is only one per application
		if (theInstances[SchemaMessageLocale.BEGINNER] == null)
			theInstances[SchemaMessageLocale.BEGINNER] = new SchemaImplementationMessageCodes(SchemaMessageLocale.BEGINNER);

		// Shares the BEGINNER slot with getInstance(BEGINNER), so both return the same object.
		return theInstances[SchemaMessageLocale.BEGINNER];

	}


	/**
	 * Return the single instance of the Java class of Schema Implementation resources
	 * for a given level.
	 * 
	 * @param level	the user level for which to provide the messages.
	 * 
	 * @return	the home or initial instance.
	 */
	public static SchemaImplementationMessageCodes getInstance(int level) {

		// Unknown levels fall back to BEGINNER, which also keeps the array index within 0 to 2.
		if ((level != SchemaMessageLocale.BEGINNER) &&
			(level != SchemaMessageLocale.INTERMEDIATE) &&
			(level != SchemaMessageLocale.ADVANCED)) {
			level = SchemaMessageLocale.BEGINNER;
		}

		// Make sure that there is only one per application
		if (theInstances[level] == null)
			theInstances[level] = new SchemaImplementationMessageCodes(level);

		// Created on the first request for each level and reused afterwards.
		return theInstances[level];

	}
}
