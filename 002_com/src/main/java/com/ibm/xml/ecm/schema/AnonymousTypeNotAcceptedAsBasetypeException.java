package com.ibm.xml.ecm.schema;

/**
 * Thrown when an anonymous type is given as the basetype of a type that only accepts a named
 * basetype.
 */
public class AnonymousTypeNotAcceptedAsBasetypeException extends DerivationMethodException {

	public AnonymousTypeNotAcceptedAsBasetypeException(Type type, int derivationType, TypeInfo basetype) {
		super(type, derivationType, basetype);
	}

	public String getMessage() {
		return getType() + " cannot use an anonymous type as its basetype";
	}
}
