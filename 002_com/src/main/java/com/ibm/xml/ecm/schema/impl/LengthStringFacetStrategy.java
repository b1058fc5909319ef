package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.math.BigInteger;

import org.apache.xerces.impl.xpath.regex.RegularExpression;

/**
 * Length for unrelated types, for example strings.
 */
class LengthStringFacetStrategy extends LengthFacetStrategy {

	/**
	 * Defaults to true, so the no-argument constructor checks lengths.
	 */
	private boolean stringValidation = true;

	/**
	 * Use Length Facet Strategy with validation for string handling.
	 * @param stringValidation if <code>true</code> use Length Facet Strategy with validation for string handling.
	 */
	LengthStringFacetStrategy(boolean stringValidation) {
		this.stringValidation = stringValidation;
	}

	/**
	 * Use Length Facet Strategy with validation for string handling.
	 */
	LengthStringFacetStrategy() {
	}

	SchemaException[] compatibleWithOtherFacet(Type defType, Facet facet, Facet other, boolean isValueForThisConsiderable) {
		// Only facets of type 7 are examined. For any other type this returns null without asking
		// the superclass.
		if (facet.getFacetType() != 7)
			return null;

		SchemaException[] exceptions =
			super.compatibleWithOtherFacet(defType, facet, other, isValueForThisConsiderable);

		// Any incompatibility found by the superclass is returned as is, and the type-specific
		// check below is skipped.
		if (exceptions != null)
			return exceptions;

		// Read failures are printed only in debug mode and are never reported. Past the superclass
		// check this method always returns null.
		try {
			switch (other.getFacetType()) {
				case 5 :
					// the values of both facets are only read, no incompatibility is reported
					RegularExpression otherPattern = (RegularExpression) other.getValueAsObject();
					Number length = (Number) facet.getValueAsObject();
					length.intValue();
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
	
	boolean validate(Facet facet, String str) {

		boolean returnVal = false;
		try {
			// With stringValidation false every string passes, including null and a null facet.
			if (!stringValidation)
				return true;
			
			if (facet != null && str != null) {

				// String.length() counts UTF-16 code units, so a character outside the Basic
				// Multilingual Plane counts as 2. BigInteger.equals is false unless the facet
				// value is itself a BigInteger.
				BigInteger length = BigInteger.valueOf(str.length());
				// Get the value of the length facet.
				Object value = getValue(facet);
				//Compare the value of the length facet to the
				// number of chars. If they're the same then
				// return true;
				returnVal = length.equals(value);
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
