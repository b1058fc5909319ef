/*
 * Warns that a pattern facet and a length-related facet on the same type cannot both hold. It
 * carries the length bounds the pattern implies so the message can state them.
 */
package com.ibm.xml.ecm.schema;

public class RegexAndLengthFacetsInconsistentException extends
		FacetConstraintException {
	private int minLength;
	private int maxLength;

	public RegexAndLengthFacetsInconsistentException(Type type, Facet facet,
			Facet siblingFacet, boolean sibling, int minLength, int maxLength) {
		super(type, facet, siblingFacet, sibling, "incompatible with");
		setSchemaExceptionType(SchemaException.WARNING);
		// one of the two facets must be a pattern facet (type 5)
		if (facet.getFacetType() != 5
				&& siblingFacet.getFacetType() != 5) {
			throw new IllegalArgumentException();
		}
		// the other must be a length-related facet (types 7, 10, 11)
		if (facet.getFacetType() != 7
				&& facet.getFacetType() != 10
				&& facet.getFacetType() != 11
				&& siblingFacet.getFacetType() != 7
				&& siblingFacet.getFacetType() != 10
				&& siblingFacet.getFacetType() != 11) {
			throw new IllegalArgumentException();
		}

		// Together with the two checks above, this leaves exactly one pattern facet and one length
		// facet; equal types, such as two pattern facets, are rejected.
		if (facet.getFacetType() == siblingFacet.getFacetType()) {
			throw new IllegalArgumentException();
		}
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	/**
	 * A bound of -1 is omitted: minLength 2 with maxLength 5 appends " at least 2 character(s) and
	 * at most 5 character(s). ", while only maxLength 5 appends " at most 5 character(s). ". If
	 * building fails, the parent's message is returned unchanged.
	 */
	public String getMessage() {
		String message = super.getMessage();
		try {
			message += " Strings matching the regex expression of the pattern facet must have"
					+ (minLength > -1 ? " at least " + minLength + " character(s)"
							: "")
					+ (minLength > -1 && maxLength > -1 ? " and" : "")
					+ (maxLength > -1 ? " at most " + maxLength + " character(s). "
							: ". ");
		} catch (Exception ex) {
		}
		return message;
	}
}
