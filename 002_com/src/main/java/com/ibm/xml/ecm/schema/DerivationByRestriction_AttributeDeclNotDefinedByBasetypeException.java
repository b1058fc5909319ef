package com.ibm.xml.ecm.schema;

/**
 *
 * An DerivationByRestriction_AttributeDeclNotDefinedByBasetypeException is thrown when
 * an attribute declaration, which does not form a pointwise substitutable legal restriction of any attribute
 * uses of its basetype's attribute uses (ie its closest ancestor
 * whose derivation method is not RESTRICTION), is specified in a datatype
 * refinement.
 * @see AttributeIncompatibleWithBasetypeAttributeException
 */

public class DerivationByRestriction_AttributeDeclNotDefinedByBasetypeException
	extends AttributeIncompatibleWithBasetypeAttributeException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	public DerivationByRestriction_AttributeDeclNotDefinedByBasetypeException(
		ComplexType invalidComplexType,
		AttributeDecl invalidAttrDecl) {
		// The basetype attribute is null because the offending attribute restricts no attribute in
		// the basetype.
		super(invalidComplexType, null, invalidAttrDecl);
	}

	/**
	 * The message names the attribute and the type through the superclass getters, and ends with a
	 * trailing space and no newline.
	 */
	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TYPE REFINEMENT ERROR:\n");
			buffer.append(
				getIncompatibleAttribute()
					+ " defined in "
					+ getType()
					+ " does not restrict any attribute declaration defined in its basetype ");
		return buffer.toString();
	}
}
