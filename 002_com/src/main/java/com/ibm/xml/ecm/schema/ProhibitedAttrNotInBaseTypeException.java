/*
 * Reports, at warning severity, a type refinement that prohibits an attribute the base type never
 * declared. It keeps that declaration so the message and callers can reach it.
 */
package com.ibm.xml.ecm.schema;

public class ProhibitedAttrNotInBaseTypeException extends RefinementException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	private AttributeDecl prohibitedAttribute;

	public ProhibitedAttrNotInBaseTypeException (Type type, AttributeDecl prohibitedAttribute) {
		super (type);
		// Overrides the ERROR default set by SchemaException, so this case is flagged as a
		// warning.
		setSchemaExceptionType(SchemaException.WARNING);
		this.prohibitedAttribute = prohibitedAttribute;
	}

	/**
	 * For an attribute with NCName "lang" this gives " Attribute lang's use is prohibited, but the
	 * base type did not include an attribute named lang." with a leading space.
	 */
	public String getMessage() {
		return " Attribute "
				+prohibitedAttribute.getNCName()
				+"'s use is prohibited, "
				+"but the base type did not include an attribute named "
				+prohibitedAttribute.getNCName()
				+".";  
	}
	
	public AttributeDecl getProhibitedAttributeDecl() {
		return prohibitedAttribute;
	}
}
