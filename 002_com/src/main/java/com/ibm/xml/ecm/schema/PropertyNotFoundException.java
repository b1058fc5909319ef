/*
 * Signals that no schema object carries a given value for a property, such as a namespace prefix
 * bound to nothing. The constants name the looked-up property. The location is kept for callers
 * but left out of the message.
 */
package com.ibm.xml.ecm.schema;

public class PropertyNotFoundException extends SchemaException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	public static final String NAMESPACE_PREFIX = "namespace prefix";
	public static final String NAMESPACE = "namespace";	
	public static final String PARTICLE = "particle";
	public static final String TOPCOMPONENT = "top component";	
	private String propertyName;
	private Object value;
	private Object location;

	public PropertyNotFoundException (String propertyName, Object value, Object location) {
		this.propertyName = propertyName;
		this.location = location;
		this.value = value;
	}

	public Object getLocation() {
		return location;
	}

	
	/**
	 * For NAMESPACE_PREFIX and value "xs" this reads "No namespace prefix with value xs".
	 */
	public String getMessage() {
		return  "No "+propertyName+" with value "+value; 
	}

	
	public String getPropertyName() {
		return propertyName;
	}
	
	public Object getValue() {
		return value;
	}
	
}
