/*
 * Enforces a byte-length limit on binary literals for a primitive datatype that the constructor
 * restricts to base64Binary or hexBinary. validate converts the literal through that datatype and
 * compares the decoded byte count with the facet's BigInteger bound.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;

import java.math.BigInteger;

public class MaxLengthBinaryFacetStrategy extends MaxLengthFacetStrategy {
	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"(C) Copyright IBM Corp. 2000, 2001, 2002" +
		"    All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";

	private PrimitiveDatatype primType;

	public MaxLengthBinaryFacetStrategy(PrimitiveDatatype primType0) {
		primType = primType0;
		// The datatype name is checked here, so a wrong datatype fails at construction with
		// IllegalArgumentException instead of inside validate.
		if (primType.getNCName().equals("base64Binary") == false && primType.getNCName().equals("hexBinary") == false) {
			throw new IllegalArgumentException(primType + " must be either " + "base64Binary" + " or " + "hexBinary");	
		}
	}

	boolean validate(Facet facet, String value) {
		try {
			if (facet != null && value != null) {
				BinaryLiteral literal = (BinaryLiteral)primType.convert(value);
				// A literal whose encoding is not known is accepted without any length check.
				if (literal.isEncodingKnown()) {
					// Example: 4 decoded bytes against a bound of 4 gives compareTo 0, so the
					// literal passes; 5 bytes gives 1 and fails.
					return BigInteger.valueOf(literal.getBytes().length).compareTo(getValue(facet)) <= 0;
				} else {	
					return true;
				}
			}	
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG) { e.printStackTrace(); }
		}
		// Reached for a null facet or value and after a caught conversion or bound-reading
		// failure.
		return false;
	}
}
