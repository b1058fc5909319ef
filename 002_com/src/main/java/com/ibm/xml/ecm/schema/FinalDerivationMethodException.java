/*
 * Builds the error text for a type derived from a base type by a method that the base type's final
 * attribute forbids. The message names the derived type, the method as text, and the base type,
 * then offers two ways out: define the type without the base type, or change the base type's final
 * clause.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.impl.ComplexTypeSpecImpl;

/**
 * The exception that occurs when a type is derived from a basetype using a derivation method
 * that the final attribute of the basetype forbids.
 */
public class FinalDerivationMethodException extends DerivationMethodException {
	 public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";

	public FinalDerivationMethodException(Type derivedType, int derivationMethod, TypeInfo basetypeInfo) {
		super(derivedType, derivationMethod, basetypeInfo);
	}
    public String getMessage()    {
		StringBuffer sb = new StringBuffer();
		sb.append("TYPE REFINEMENT ERROR :\n");
		getBasetype();
		// The base type text is computed once and reused in all three sentences of the message.
		String basetypeAsString = getBasetypeAsString();
        // ComplexTypeSpecImpl.derivationType turns the method code from getDerivationType into the
        // word printed in the first two sentences.
        String derivationMethodAsString = ComplexTypeSpecImpl.derivationType(getDerivationType());
		sb.append("The type " + getType() + " was defined by " + derivationMethodAsString + " on the type " + basetypeAsString + ". ");
		sb.append("But according to the definition of type " + basetypeAsString + " (in the final attribute), it cannot " +
				  "be refined using the derivation method, " + derivationMethodAsString + ". ");
		sb.append("To fix this problem, either define " + getType() + " without reference to " + basetypeAsString + ", " +
				  "or remove or modify the final clause in the definition of " + basetypeAsString + ".");
		return sb.toString();
	}
}
