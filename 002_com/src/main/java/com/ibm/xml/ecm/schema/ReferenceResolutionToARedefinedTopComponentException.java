/*
 * Reports a reference in a redefined schema component whose global target is missing from the
 * redefined schema. The message is built on demand by walking from the reference to its top
 * component ancestor. When that ancestor is a redefined version, the walk continues to its
 * redefine statement and that statement's location.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.gen.CompositionStatementGen;

public class ReferenceResolutionToARedefinedTopComponentException extends
		TopComponentNotFoundException {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+ "(C) Copyright Example Co. 2000, 2001, 2002 "
			+ "   All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Co.";

	public ReferenceResolutionToARedefinedTopComponentException(
			Reference reference) {
		super(reference, null);
	}

	/**
	 * Each step below runs only if the previous one gave a non-null value. A missing ancestor, an
	 * owner that is not redefined, or a statement without a location all lead to the message
	 * without a URI.
	 */
	public String getMessage() {
		Reference reference = this.getReference();

		CompositionStatementGen redefineGen = null;
		URI redefinedSchemaURI = null;
		TopComponent owner = null;

		if (reference != null)
			owner = reference.getTopComponentAncestor();

		if (owner != null) {
			if (owner.isARedefinedVersion())
				redefineGen = owner.getRedefine();
		}

		if (redefineGen != null)
			redefinedSchemaURI = redefineGen.getLocation();

		if (redefinedSchemaURI == null) {
			// Both branches name the tag for the referenced component type and end with the
			// parent's import-statement and capitalization hints.
			return "The global "
					+ SchemaTags.getTopComponentTagName(reference
							.getTopComponentType()) + " "
					+ reference.getFullName()
					+ " is not found in the redefined schema. "
					+ this.importStatementNeededMessage()
					+ this.capitalizationMismatchMessage();
		} else {
			return "The global "
					+ SchemaTags.getTopComponentTagName(reference
							.getTopComponentType()) + " "
					+ reference.getFullName()
					+ " is not found in the redefined schema located at "
					+ redefinedSchemaURI + ". "
					+ this.importStatementNeededMessage()
					+ this.capitalizationMismatchMessage();
		}
	}
}
