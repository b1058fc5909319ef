/*
 * Exception that pairs a complex type with its own attribute wildcard and its basetype's attribute
 * wildcard; getMessage builds a two-line text from the type and the string forms of both
 * wildcards.
 */
package com.ibm.xml.ecm.schema;

/**
 * Thrown when the attribute wildcard of a complex type is not compatible with the attribute
 * wildcard of its basetype.
 */
public class AttributeWildcardIncompatibleWithBasetypeException extends RefinementException {
	private AttributeWildcard basetypeWildcard;
	private AttributeWildcard candidateWildcard;

	/**
	 * The type goes to RefinementException, and getType reads it back from there; a null wildcard
	 * prints as "null" in the message.
	 */
	public AttributeWildcardIncompatibleWithBasetypeException(ComplexType type, AttributeWildcard basetypeWildcard, AttributeWildcard candidateWildcard) {
		super(type);
		this.basetypeWildcard = basetypeWildcard;
		this.candidateWildcard = candidateWildcard;
	}

	public AttributeWildcard getBasetypeWildcard() {
		return basetypeWildcard;
	}

	public AttributeWildcard getCandidateWildcard() {
		return candidateWildcard;
	}

	public String getMessage() {
		return "TYPE REFINEMENT ERROR (attribute wildcard incompatible with the attribute wildcard of the basetype):\n"
			+ "In the definition of " + getType() + ", " + candidateWildcard
			+ " is not compatible with " + basetypeWildcard + ", the attribute wildcard of the basetype.";
	}
}
