/*
 * Provides gYear conversion and facet configuration. Text becomes a YearLiteral, and a YearLiteral
 * or any other value becomes text through toString. The facet strategies and the list of allowed
 * facet keys share the same seven keys. Each is created once on first request, stored in an
 * inherited field, and reused on every later call.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_YEAR;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_YEARImplGen;

import java.util.Hashtable;

public class BuiltIn_YEARImpl extends BuiltIn_YEARImplGen implements BuiltIn_YEAR {

    public static final String copyright = "Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


    /**
     * Returns whatever the value's toString gives, and null throws NullPointerException.
     */
    public String convert(Object objectValue) {
        return objectValue.toString();
    }

    /**
     * The only work is the YearLiteral constructor, so any rejection of year text happens there.
     */
    public Object convert(String normalizedContent) throws DatatypeFormatException {
        return new YearLiteral(normalizedContent);
    }

    /**
     * The table is filled only while it is null, so later calls skip straight to the return. The
     * bound strategies and enumeration receive this datatype.
     */
    protected Hashtable getAllFacetStrategies(){
        if (hashForStrategies == null) {
            hashForStrategies = new Hashtable();
            hashForStrategies.put(new Integer(1), new MaxInclusiveFacetStrategy(this));
            hashForStrategies.put(new Integer(2), new MinInclusiveFacetStrategy(this));
            hashForStrategies.put(new Integer(3), new MaxExclusiveFacetStrategy(this));
            hashForStrategies.put(new Integer(4), new MinExclusiveFacetStrategy(this));
            hashForStrategies.put(new Integer(6), new EnumerationFacetStrategy(this));
            hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
            hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
        }

        return hashForStrategies;
    }

     /**
      * Matches the strategy table's keys one for one, which keeps every allowed facet backed by a
      * strategy.
      */
     protected int[] getAllowedFacets() {

        if (allowedFacets == null) {
            allowedFacets = new int[] {
                1, 2,
                3, 4, 6,
                5, 12
            };
        }

        return allowedFacets;
    }

    protected String getBuiltInDatatypeNCName() {
        return "gYear";
    }

};
