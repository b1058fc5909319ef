/*
 * Signals that a required schema property is absent at some location. The public constants give
 * the property names callers pass in. Both stored values serve only the message and the getters.
 */
package com.ibm.xml.ecm.schema;

public class PropertyMissingException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+ "(C) Copyright Example Co. 2000, 2001, 2002 "
			+ "   All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Co.";
	public static String BASETYPE = "basetype";
	public static String TARGETNAMESPACE = "targetNamespace";
	public static String NAME = "name";
	public static String FACETVALUE = "facet value";
	public static String DERIVATION_METHOD = "derivation method";
	private String propertyName;
	private Object location;

	public PropertyMissingException(String propertyName, Object location) {
		this.propertyName = propertyName;
		this.location = location;
	}

	public Object getLocation() {
		return location;
	}

	
	/**
	 * With NAME and a location whose toString is "X", the text is "property, name, is missing in
	 * X"; a null location prints as "null".
	 */
	public String getMessage() {
		return  "property, "+propertyName+", is missing in "+location; 
	}

	
	public String getPropertyName() {
		return propertyName;
	}
}
