package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * Strategy to handle the length facet for lists.
 * <p>
 * It overrides the validate method to count the number of entries in the
 * String and not the number of characters.
 */
class LengthListFacetStrategy extends LengthFacetStrategy {

	/**
	 * Overrides validate().
	 */
	boolean validate(Facet facet, String str) {

		// Null input and any failure while reading the facet both leave the result false.
		// Exceptions are printed only when Debug.DEBUG is set.
		boolean returnVal = false;
		try {
			if (facet != null && str != null) {
				// Get the number of entries in the String.
				StringTokenizer st = new StringTokenizer(str);
				// StringTokenizer's default delimiters are space, tab, newline, carriage return
				// and form feed. A run of whitespace counts as one break, so an empty or all-blank
				// string has zero entries.
				int numTokens = st.countTokens();
				// Get the value of the length facet.
				Object value = getValue(facet);
				// Compare the value of the length facet to the
				// number of entries. If they're the same then
				// return true.
				returnVal = BigInteger.valueOf(numTokens).equals(value);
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

		return returnVal;
	}
}
