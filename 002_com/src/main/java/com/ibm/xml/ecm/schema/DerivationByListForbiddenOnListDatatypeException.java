package com.ibm.xml.ecm.schema;

/**
 * An DerivationByListForbiddenOnListDatatypeException is thrown
 * when a simple of type list is derived from a simple type of type list,
 * because it is invalid.
 * @see DerivationMethodException
 */

public class DerivationByListForbiddenOnListDatatypeException
	extends DerivationMethodException {

	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The derivation type is always 2, as the comment in the body says, and basetype may be null.
	 */
	public DerivationByListForbiddenOnListDatatypeException(
		SimpleType invalidDatatype,
		TypeInfo basetype) {
		// 2 is the LIST derivation type
		super(invalidDatatype, 2, basetype);
	}

	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("TYPE REFINEMENT ERROR :\n");
		String basetypeLabel;
		// With a null basetype the message leaves out the name. A reference is labelled by its
		// full name, and any other basetype by its toString.
		if (getBasetype() == null) {
			basetypeLabel = null;
		} else if (getBasetype().isAReference()) {
			basetypeLabel = getBasetype().asTypeRef().getFullName();
		} else {
			basetypeLabel = getBasetype().asType().toString();

		}
		if (getBasetype() != null) {
			buffer.append(
				"The basetype, "
					+ basetypeLabel
					+ ", is a list simple type. "
					+ "Therefore, another type cannot be derived from it by LIST");
		} else {
			buffer.append(
				"The basetype is a list simple type. "
					+ "Therefore, another type cannot be derived from it by LIST");

		}
		return buffer.toString();
	}
}
