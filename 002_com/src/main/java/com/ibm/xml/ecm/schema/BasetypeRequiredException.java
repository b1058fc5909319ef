package com.ibm.xml.ecm.schema;

/**
 * Thrown when a derivation needs a basetype and the type has none.
 */
public class BasetypeRequiredException extends RefinementException {

	public BasetypeRequiredException(Type type) {
		super(type);
	}

	public String getMessage() {
		return "TYPE REFINEMENT ERROR : " + getType() + " requires a basetype";
	}
}
