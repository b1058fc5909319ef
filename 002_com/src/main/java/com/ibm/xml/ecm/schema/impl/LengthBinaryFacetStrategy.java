/*
 * Validates a length facet for base64Binary and hexBinary values by decoding the value with the
 * primitive type and comparing its byte count to the facet's length.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;

import java.math.BigInteger;

/**
 * Facet Strategy for length and binary types.
 *
 */
public class LengthBinaryFacetStrategy extends LengthFacetStrategy {
	public static final String copyright =
			"Licensed Materials - Property of Example" +
			" (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure" +
			" restricted by GSA ADP Schedule Contract with Example Corp.";

	private PrimitiveDatatype primType;
	
	/**
	 * LengthBinaryFacetStrategy constructor.
	 * @param primType the base64Binary or hexBinary datatype
	 */
	public LengthBinaryFacetStrategy(PrimitiveDatatype primType) {
		super();
		this.primType = primType;
		// The type is checked by its name, and any other type is rejected with
		// IllegalArgumentException.
		if (!primType.getNCName().equals("base64Binary") &&
			!primType.getNCName().equals("hexBinary"))
			throw new IllegalArgumentException(primType + " must be either " + "base64Binary" + " or " + "hexBinary");
	}

	/**
	 * validate
	 */
	boolean validate(final Facet facet, final String value) {
		try {
			if (facet == null || value == null) return false;
			// Example: a facet value of 4 accepts a value decoding to 4 bytes and rejects one
			// decoding to 3. When the encoding is not known the value is accepted. A null argument
			// or a conversion error gives false.
			BinaryLiteral datatype = (BinaryLiteral)primType.convert(value);
			if (datatype.isEncodingKnown())
				return BigInteger.valueOf(datatype.getBytes().length).equals(getValue(facet));
			else
				return true;
		} catch (InvalidStateException e) {
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		} catch (DatatypeFormatException e) {
			if(Debug.DEBUG) e.printStackTrace();
			return false;					
		}
	}
}
