/*
 * Limits the number of items in a list literal. validate splits the literal with StringTokenizer's
 * default whitespace delimiters and passes when the token count is at most the facet's bound.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;

import java.math.BigInteger;
import java.util.StringTokenizer;

class MaxLengthListFacetStrategy extends MaxLengthFacetStrategy {
	boolean validate(Facet facet, String value) {
		try {
			if (facet != null && value != null) {
				StringTokenizer st = new StringTokenizer(value);
				// Example: "a b  c" yields 3 tokens, since runs of whitespace make no empty
				// tokens, so a bound of 3 passes and 2 fails.
				return BigInteger.valueOf(st.countTokens()).compareTo(getValue(facet)) <= 0;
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
		// Null arguments and any caught exception give false.
		return false;
	}
}
