/*
 * Applies the minimum-length facet to binary literals, measuring them in decoded bytes rather than
 * characters. The constructor fixes the primitive datatype, which must be named base64Binary or
 * hexBinary. validate converts each lexical value through that datatype into a BinaryLiteral, then
 * compares its byte count with the facet's BigInteger from the inherited getValue.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;

import java.math.BigInteger;

public class MinLengthBinaryFacetStrategy extends MinLengthFacetStrategy {
public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private PrimitiveDatatype primType;
	
	public MinLengthBinaryFacetStrategy(PrimitiveDatatype primType) {
		this.primType = primType;
		// Any other NCName throws IllegalArgumentException; the field is assigned before this
		// check runs.
		if (!primType.getNCName().equals("base64Binary") &&
		    !primType.getNCName().equals("hexBinary"))
		    {
		    	throw new IllegalArgumentException(primType+" must be either "+"base64Binary"+" or "+"hexBinary");
		    }
		
	}
	boolean validate(Facet facet, String string) {
		try {
			if (facet != null && string != null) {
				BinaryLiteral bl = (BinaryLiteral)primType.convert(string);
				// When the literal's encoding is unknown, no byte count is taken and the value
				// passes. Otherwise a 5-byte literal passes a facet value of 5 and fails one of 6.
				if(bl.isEncodingKnown()){
					byte[] bytes = bl.getBytes();
					return BigInteger.valueOf(bytes.length).compareTo(getValue(facet)) >= 0;
				}else{
					return true;
				}
			}
		} catch (InvalidStateException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		} catch (DatatypeFormatException e) {
			if (Debug.DEBUG)
				e.printStackTrace();
		}
		// A null facet or string, or a failure converting the string or reading the facet, gives
		// false.
		return false;
	}

}
