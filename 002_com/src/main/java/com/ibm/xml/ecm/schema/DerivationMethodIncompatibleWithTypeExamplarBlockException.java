package com.ibm.xml.ecm.schema;

/**
 * An <code>DerivationMethodIncompatibleWithTypeExamplarBlockException</code> is thrown
 * when an element declaration, belonging to the equivalence class of member elements of an exemplar element,
 * has a type, whose derivation method is not compatible with the type block of the exemplar element.
 */

public class DerivationMethodIncompatibleWithTypeExamplarBlockException
	extends EquivalenceClass_TypeIncompatibleException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructor for DerivationMethodIncompatibleWithTypeExamplarBlockException.
	 */
	public DerivationMethodIncompatibleWithTypeExamplarBlockException(
		ElementDecl eltDecl,
		GlobalElementDecl exemplarElement) {
		super(eltDecl, exemplarElement);
	}
	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		GlobalElementDecl exemplar = getEquivalentClassExemplar();
		// The last entry of a non-empty substitution chain replaces the exemplar passed in.
		if ((substitutionChain != null) && (substitutionChain.length > 0)) {
			exemplar = substitutionChain[substitutionChain.length - 1];
		}
		// Unlike the element block message, this one blames the "block" attribute of the head's
		// type, not of the head element.
		buffer.append(
			"SUBSTITUTION GROUP ERROR : "
				+ "the derivation method of the type of the element declaration,"
				+ getInvalidObject()
				+ ", "
				+ "is not compatible with the type of its substitution group head,"
				+ exemplar
				+ ". More precisely, "
				+ "this derivation method is prohibited by the value of the \"block\" "
				+ "attribute of the type of the substitution group head.\n");
		buffer.append(printSubstitutionChain());
		return buffer.toString();
	}
}
