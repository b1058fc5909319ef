/*
 * Limits the character length of string literals for type-10 facets, with a constructor switch
 * that turns the check off. compatibleWithOtherFacet adds no conflicts beyond the superclass
 * result, and validate compares String.length with the bound from getValue.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.math.BigInteger;

import org.apache.xerces.impl.xpath.regex.RegularExpression;

public class MaxLengthStringFacetStrategy extends MaxLengthFacetStrategy {
	/**
	 * When false, validate accepts every literal, including null, without reading the facet.
	 */
	private boolean stringValidation = true;

	/**
	 * Leaves length checking on.
	 */
	public MaxLengthStringFacetStrategy() {} 

	public MaxLengthStringFacetStrategy(boolean b) {
		stringValidation = b;
	}

	SchemaException[] compatibleWithOtherFacet(Type owner, Facet thisFacet, Facet otherFacet, boolean reverse) {
		if (thisFacet.getFacetType() != 10) {
			return null;
		}
		// Superclass conflicts are returned unchanged.
		SchemaException[] exceptions = super.compatibleWithOtherFacet(owner, thisFacet, otherFacet, reverse);

		if (exceptions != null) {
			return exceptions;
		}
		try {
			switch (otherFacet.getFacetType()) {
			case 5:
				{ 
					// Values are only read here; no pattern/length conflict is reported.
					RegularExpression pattern = (RegularExpression)otherFacet.getValueAsObject();
					int i = ((Number)thisFacet.getValueAsObject()).intValue();
				}
				break;
			}
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		} catch (NullPointerException e) {
			if (Debug.DEBUG) { e.printStackTrace(System.err); }
		}
		return null;
	}

	boolean validate(Facet facet, String value) {
		try {
			if (stringValidation == false) {
				return true;
			}
			if (facet != null && value != null) {
				// String.length counts UTF-16 code units, so a character outside the Basic
				// Multilingual Plane counts as 2; "abc" passes a bound of 3 and fails a bound of
				// 2.
				return BigInteger.valueOf(value.length()).compareTo(getValue(facet)) <= 0;
			}
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (ClassCastException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (NullPointerException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}

		// Reached for a null facet or value while checking is on, and after any caught exception.
		return false;
	}
}
