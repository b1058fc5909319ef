/*
 * Reports that an element declaration's value is not a valid default or fixed value. It carries
 * the declaration and the schema exceptions that explain the failure.
 */
package com.ibm.xml.ecm.schema;

public class ElementDefaultException extends SchemaException {

	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	private ElementDecl invalidEltDecl;
	private SchemaException[] exs;
	public ElementDefaultException(
		ElementDecl invalidEltDecl,
		SchemaException[] exs) {
		this.invalidEltDecl = invalidEltDecl;
		this.exs = exs;
	}
	public SchemaException[] getExceptions() {
		return exs;
	}
	public ElementDecl getInvalidElementDecl() {
		return invalidEltDecl;
	}
	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		// Reads the value from the declaration itself, so invalidEltDecl must not be null. Each
		// nested message then follows on its own line, and a null array adds nothing.
		buffer.append(
			invalidEltDecl.getValue()
				+ " is not a valid default or fixed value for the element declaration :"
				+ invalidEltDecl
				+ "\n");
		if (exs != null) {
			for (int i = 0; i < exs.length; i++) {
				buffer.append(exs[i].getMessage());
				buffer.append("\n");
			}

		}
		return buffer.toString();
	}

}
