package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown if the file characters do not match the
 * encoding specified.
 */


public class EncodingInvalidValueException extends Exception {

	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns fixed text; the exception carries no file name, position or encoding name.
	 */
	public String getMessage() {
		return "Characters in the file do not match the encoding specified.";
	}

}
