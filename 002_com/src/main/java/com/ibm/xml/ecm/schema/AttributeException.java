package com.ibm.xml.ecm.schema;

/**
 * Superclass of the exceptions about a single attribute declaration.
 */
public class AttributeException extends SchemaException {
	private AttributeDecl attributeDecl;

	public AttributeException(AttributeDecl attributeDecl) {
		this.attributeDecl = attributeDecl;
	}

	public AttributeDecl getAttributeDecl() {
		return attributeDecl;
	}

	public String getMessage() {
		return "ATTRIBUTE ERROR : " + attributeDecl;
	}
}
