package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.GlobalElementDeclGen;

/**
 * A <code>DerivationMethodIncompatibleWithExamplarFinalException</code> is thrown
 * when an element declaration, head of an equivalence class, cannot be substituted by another element declaration,
 * because the type of the later element declaration is derived from the type of the element base on
 * a derivation type prohibited by the "final" derivation method of either the former element or
 * its containing schema.
 */

public class DerivationMethodIncompatibleWithExamplarFinalException
	extends EquivalenceClass_TypeIncompatibleException {

	/**
	 * Constructor for DerivationMethodIncompatibleWithExamplarFinalException.
	 */
	public DerivationMethodIncompatibleWithExamplarFinalException(
		ElementDecl invalidElt,
		GlobalElementDecl exemplarElt) {
		super(invalidElt, exemplarElt);
	}

	public String getMessage() {

		StringBuffer buffer = new StringBuffer();
		GlobalElementDecl exemplarElt = getEquivalentClassExemplar();
		// As in the other substitution group messages, the last chain entry, if any, replaces the
		// exemplar passed in.
		if ((substitutionChain != null) && (substitutionChain.length > 0)) {
			exemplarElt = substitutionChain[substitutionChain.length - 1];
		}
		// find out whether the final value is set on the exemplar itself
		boolean finalIsOnElement = true;
		if (exemplarElt instanceof GlobalElementDecl) {
			GlobalElementDeclGen globalElt = exemplarElt;
			// A head with a null or empty final list is taken to get its restriction from the
			// schema's finalDefault, so the message points at that schema attribute instead.
			if ((globalElt.listFinal() == null)
				|| (globalElt.listFinal().length == 0)) {
				// final value comes from the finalDefault of the schema
				finalIsOnElement = false;
			}
		}
		buffer.append("SUBSTITUTION GROUP ERROR :\n");
		buffer.append(
			"The type of the element declaration, "
				+ getInvalidObject()
				+ ", "
				+ "is a valid derivation of the type of the substitution group head, "
				+ exemplarElt);
		// Both branches advise relaxing "final" on the head. The finalDefault branch also says how
		// to change the schema default while keeping the other element declarations as they are.
		if (finalIsOnElement) {
			buffer.append(
				". However, "
					+ " the value of the \"final\" attribute of "
					+ exemplarElt
					+ " makes this substitution impermissable. "
					+ " Action: relax the \"final\" attribute on " + exemplarElt);
		} else {
			buffer.append(
				". However, "
					+ " the value of the \"finalDefault\" attribute of the schema element where "
					+ exemplarElt
					+ " is defined makes this substitution impermissable.");
			buffer.append(
				" Action: relax the \"final\" attribute on "
					+ exemplarElt
					+ ". You may alter \"finalDefault\" attribute on schema and add that existing value "
					+ "to all the other element declarations in the schema.");
		}

		return buffer.toString();
	}
}
