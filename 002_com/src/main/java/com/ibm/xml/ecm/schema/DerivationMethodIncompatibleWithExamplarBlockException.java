package com.ibm.xml.ecm.schema;

/**
 * A <code>DerivationMethodIncompatibleWithExamplarBlockException</code> is thrown
 * when an element declaration, belonging to the equivalence class of member elements of an exemplar element,
 * has a type, whose derivation method is blocked (prohibited from the use of) by the exemplar element block.
 * The exemplar element is specified by the attribute subtitutionGroup of the element declaration in the error.
 */

public class DerivationMethodIncompatibleWithExamplarBlockException
	extends EquivalenceClass_TypeIncompatibleException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Constructor for DerivationMethodIncompatibleWithExamplarBlockException.
	 */
	public DerivationMethodIncompatibleWithExamplarBlockException(
		ElementDecl eltDecl,
		GlobalElementDecl exemplarElement) {
		super(eltDecl, exemplarElement);
	}

	public String getMessage() {
		StringBuffer buffer = new StringBuffer();
		GlobalElementDecl exemplar = getEquivalentClassExemplar();
		// When a substitution chain was recorded, its last entry is reported as the head instead
		// of the exemplar given at construction. A null or empty chain keeps that exemplar.
		if ((substitutionChain != null) && (substitutionChain.length > 0)) {
			exemplar = substitutionChain[substitutionChain.length - 1];
		}
		buffer.append(
			"SUBSTITUTION GROUP ERROR : "
				+ "the derivation method of the type of the element declaration,"
				+ getInvalidObject()
				+ ", is not compatible with the value of "
				+ "\"block\" attribute of its substitution group head,"
				+ exemplar
				+ ".\n");
		// The chain listing comes after the first line, which ends in a newline.
		buffer.append(printSubstitutionChain());
		return buffer.toString();
	}
}
