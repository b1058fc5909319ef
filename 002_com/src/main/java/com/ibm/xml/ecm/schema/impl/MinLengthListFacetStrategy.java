/*
 * Validates a list value against a minimum-length facet by counting its items as
 * whitespace-separated tokens and comparing that count with the facet's BigInteger value.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;

import java.math.BigInteger;
import java.util.StringTokenizer;

class MinLengthListFacetStrategy extends MinLengthFacetStrategy {
	boolean validate(Facet facet, String value) {
		try {
			if (facet != null && value != null) {
				// StringTokenizer's default delimiters are space, tab, newline, carriage return
				// and form feed, and a run of them counts as one break. "a  b\tc" has 3 items, and
				// an empty or blank string has 0, which passes only a facet value of 0.
				StringTokenizer tokenizer= new StringTokenizer(value);
				int	count = tokenizer.countTokens();
				return BigInteger.valueOf(count).compareTo(getValue(facet)) >= 0;
			}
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
		// A null facet or value, or a failure reading the facet, gives false.
		return false;
	}

}
