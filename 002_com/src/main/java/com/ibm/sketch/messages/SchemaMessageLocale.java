package com.ibm.sketch.messages;

import java.util.Locale;

/**
 *  This class defines the Locale for the Schema messages, including the user experience level.
 * 
 */
public class SchemaMessageLocale {

	public static final String
	copyright = 
		"Licensed Materials - Property of Northwind Labs " +
		"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Labs.";


	/**
	 * User experience level for beginner.
	 */
	public static final int BEGINNER = 0;

	/**
	 * User experience level for intermediate.
	 */
	public static final int INTERMEDIATE = 1;

	/**
	 * User experience level for advanced.
	 */
	public static final int ADVANCED = 2;

	/**
	 * Locale for message.
	 */
	private Locale locale;

	/**
	 * User's experience level.
	 */
	private int type = BEGINNER;


	/**
	 * Constructor using the default locale English US.
	 */
	public SchemaMessageLocale() {
		// type keeps its field default, BEGINNER.
		super();

		// Default to English
		this.locale = new Locale("en", "US");

	}


	/**
	 * Constructor using the input locale.
	 * 
	 * @param language	language in which to provide the messages.
	 * @param country	country in which to provide the messages.
	 * @param newType	the user level for which to provide the messages.
	 */
	public SchemaMessageLocale(String language, String country, int newType) {
		super();

		// Anything other than INTERMEDIATE or ADVANCED, negatives included, becomes BEGINNER. This
		// constructor therefore always yields a type from 0 to 2.
		if ((newType == INTERMEDIATE) || (newType == ADVANCED))
			this.type = newType;
		else
			this.type = BEGINNER;

		this.locale = new Locale(language, country);

	}


	/**
	 * @return	the locale for the messages.
	 */
	public Locale getLocale() {
		return locale;
	}


	/**
	 * @return	the user's experience level.
	 */
	public int getType() {
		return type;
	}


	/**
	 * @param newLocale	the locale for the messages.
	 */
	public void setLocale(Locale newLocale) {
		// A change made after the bundle has loaded its messages has no effect on which bundle is
		// used.
		this.locale = newLocale;
	}


	/**
	 * @param newType	the user's experience level.
	 */
	public void setType(int newType) {
		// Stored unchecked, unlike in the constructor. getString still maps unknown levels to the
		// _Beginner suffix.
		this.type = newType;
	}

}
