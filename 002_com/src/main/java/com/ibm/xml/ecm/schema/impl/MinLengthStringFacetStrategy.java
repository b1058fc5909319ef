/*
 * Validates a string's length in chars against the inherited minimum-length facet value, unless
 * validation was switched off at construction. Its compatibleWithOtherFacet runs the inherited
 * checks first and then adds a case for facet type 5.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.math.BigInteger;

import org.apache.xerces.impl.xpath.regex.RegularExpression;

public class MinLengthStringFacetStrategy extends
com.ibm.xml.ecm.schema.impl.MinLengthFacetStrategy {
public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Defaults to true; when it is false, validate accepts every value without reading the facet.
	 */
	private boolean stringValidation = true;
	
	public MinLengthStringFacetStrategy() {
	}
	public MinLengthStringFacetStrategy(boolean stringValidation) {
		this.stringValidation = stringValidation;
	}
	SchemaException[] compatibleWithOtherFacet(
		Type type,
		Facet thisFacet,
		Facet thatFacet,
		boolean log) {
		// The same type-11 guard as in the superclass. Any exceptions the superclass finds are
		// returned as they are, and failures in the type-5 case, including a NullPointerException,
		// end in null.
		if (thisFacet.getFacetType() != 11)
			return null;

		SchemaException[] exceptions =
			super.compatibleWithOtherFacet(type, thisFacet, thatFacet, log);
		if (exceptions != null)
			return exceptions;

		try {
			switch (thatFacet.getFacetType()) {
				case 5 :
					// the values are only read; no constraint between them is checked
					RegularExpression pattern = (RegularExpression) thatFacet.getValueAsObject();
					((Number) thisFacet.getValueAsObject()).intValue();
				break;
			}
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		} catch (NullPointerException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		}
		return null;
	}

	boolean validate(Facet facet, String value) {
		try {
			if (!stringValidation)
				return true;
			if (facet != null && value != null) {
				// length() counts UTF-16 chars, so a character outside the Basic Multilingual
				// Plane counts as 2. "abc" passes a facet value of 3 and fails one of 4.
				return BigInteger.valueOf(value.length()).compareTo(getValue(facet)) >= 0;
			}
			// A null facet or value fails.
			return false;
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (ClassCastException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (NullPointerException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		return false;
	}

}
