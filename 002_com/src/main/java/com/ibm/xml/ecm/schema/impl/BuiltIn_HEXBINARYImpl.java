/*
 * Gives the hexBinary datatype its conversions and facet setup. Text is wrapped in a
 * HexBinaryLiteral, and a value goes back to text via toString. Two lazily filled tables tell the
 * facet code which facet keys apply and which strategy handles each. Once built, the cached table
 * and array are returned on every later call.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_HEXBINARY;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_HEXBINARYImplGen;

import java.util.Hashtable;

public class BuiltIn_HEXBINARYImpl extends BuiltIn_HEXBINARYImplGen implements BuiltIn_HEXBINARY {

    public static final String copyright = "Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


    /**
     * Formatting is just the stored value's toString, and a null argument throws
     * NullPointerException.
     */
    public String convert(Object objectValue) {
        return objectValue.toString();
    }

    /**
     * Any format failure for the hex text can only come from the HexBinaryLiteral constructor.
     */
    public Object convert(String normalizedContent) throws DatatypeFormatException {
        return new HexBinaryLiteral(normalizedContent);
    }

    /**
     * Keys map to the binary kinds of length, min length and max length strategies rather than to
     * bound strategies. The length strategies and enumeration get this datatype, while pattern and
     * whitespace get none.
     */
    protected Hashtable getAllFacetStrategies(){
        if (hashForStrategies == null) {
            hashForStrategies = new Hashtable();

            hashForStrategies.put(new Integer(10), new MaxLengthBinaryFacetStrategy(this));
            hashForStrategies.put(new Integer(11), new MinLengthBinaryFacetStrategy(this));
            hashForStrategies.put(new Integer(7), new LengthBinaryFacetStrategy(this));
            hashForStrategies.put(new Integer(6), new EnumerationFacetStrategy(this));
            hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
            hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
        }

        return hashForStrategies;
    }

    /**
     * The six keys listed match the six entries of the strategy table.
     */
    protected int[] getAllowedFacets() {

        if (allowedFacets == null) {
            allowedFacets = new int[] {
                7, 11,
                10, 6, 5, 12
            };
        }

        return allowedFacets;
    }
     protected String getBuiltInDatatypeNCName() {
        return "hexBinary";
    }

};
