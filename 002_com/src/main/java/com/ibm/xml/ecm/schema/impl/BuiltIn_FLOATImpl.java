/*
 * Supplies the float datatype's behaviour to the schema model. Literal text becomes a
 * FloatLiteral, and a value turns back into text through toString. The facet machinery gets a
 * table mapping facet keys to strategies, plus the list of facet keys this type accepts. Both are
 * built on the first request into fields held by the generated superclass, then returned unchanged
 * on later calls.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_FLOAT;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_FLOATImplGen;

import java.util.Hashtable;

public class BuiltIn_FLOATImpl extends BuiltIn_FLOATImplGen implements BuiltIn_FLOAT {

    public static final String copyright = "Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


    /**
     * Returns the value's own toString text, so a null argument throws NullPointerException.
     */
    public String convert(Object objectValue) {
        return objectValue.toString();
    }

    /**
     * The FloatLiteral constructor is the only step here, so any DatatypeFormatException for bad
     * float text comes from it.
     */
    public Object convert(String normalizedContent) throws DatatypeFormatException {
        return new FloatLiteral(normalizedContent);
    }

    /**
     * The four bound strategies and enumeration receive this datatype so they can work with its
     * values, while pattern and whitespace take none. Every key put here also appears in
     * getAllowedFacets.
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
      * Holds the same seven keys as the strategy table, in a different order, so each allowed
      * facet has a handler.
      */
     protected int[] getAllowedFacets() {

        if (allowedFacets == null) {
            allowedFacets = new int[] {
                5, 6,
                1, 2,
                3, 4,
                12
            };
        }

        return allowedFacets;
    }
    protected String getBuiltInDatatypeNCName() {
        return "float";
    }

};
