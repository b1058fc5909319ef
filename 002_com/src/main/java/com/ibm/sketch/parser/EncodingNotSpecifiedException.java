package com.ibm.sketch.parser;

/**
 * This exception is thrown when the encoding of the schema is not specified
*/
public class EncodingNotSpecifiedException extends SyntaxErrorException {
	
	public static final String copyright =
		"Licensed Materials - Property of Acme "+
		"(C) Copyright Acme Corp. 2000, 2001, 2002"+
		"    All Rights Reserved."+
		" US Government Users Restricted Rights"+
		" - Use, duplication or disclosure restricted by"+
		" GSA ADP Schedule Contract with Acme Corp.";
	
	private String systemId;
	
	/**
	 * getMessage builds its text from this system id alone, ignoring any message held by
	 * SyntaxErrorException.
	 */
	public EncodingNotSpecifiedException(String systemId) {
		this.systemId = systemId;
	}
	
	/**
	 * @see SyntaxErrorException#getMessage()
	 */
	public String getMessage() {
		return 
			"Schema located at " + systemId + " does not specify an encoding."
			+" The default encoding, UTF-8, will be used. This may cause fatal errors if "
			+"the encoding used does not correspond to the default encoding.";
	}
	
	/**
	 * Return the system id of the Schema with the encoding error
	 * @return the system id
	 */
	public String getSystemId() {
		return systemId;
	}
}
