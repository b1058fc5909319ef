/*
 * Defines the string datatype. Text becomes a StringLiteral without any check, and values return
 * to text through toString. The type carries one built-in whiteSpace facet set to preserve. It
 * also publishes XML Schema regex patterns for name-like and language values, and builds its facet
 * tables lazily into inherited fields for reuse.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_STRING;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_STRINGImplGen;

import java.util.Hashtable;

import org.apache.xerces.impl.xpath.regex.RegularExpression;

public class BuiltIn_STRINGImpl extends BuiltIn_STRINGImplGen implements BuiltIn_STRING {

    public static final String copyright = "Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


    /**
     * These patterns use the XML Schema escapes \i, a name-start character, and \c, a name
     * character, so one or more name characters form a token.
     */
    public static final String REGEX_NMTOKEN = "\\c+";


    public static final String REGEX_NAME = "\\i\\c*";

    /**
     * Character-class subtraction removes the colon from both the first character and the later
     * ones.
     */
    public static final String REGEX_NCNAME = "[\\i-[:]][\\c-[:]]*";

    /**
     * Matches a two-letter code, or a tag prefixed with i- or x-, followed by any number of hyphen
     * subtags of 1 to 8 letters. For example, en-US is en followed by -US.
     */
    public static final String REGEX_LANGUAGE = "([a-zA-Z]{2}|[iI]-[a-zA-Z]+|[xX]-[a-zA-Z]{1,8})(-[a-zA-Z]{1,8})*";

    public String convert(Object objectValue) {
        return objectValue.toString();
    }

    public Object convert(String normalizedContent) throws DatatypeFormatException {
        return new StringLiteral(normalizedContent);
    }

    /**
     * Builds the single built-in facet once: facet key 12 with the whitespace strategy and the
     * value preserve. It is stored under its own facet type, so the lookup key and the facet
     * always agree.
     */
    protected Hashtable getAllBuiltInFacets() {

        if (allFacets == null) {
            FacetImpl wsFacet = (FacetImpl) FactoryImpl.instance().createFacet();
            wsFacet.setFacetType(12);
            wsFacet.setFacetStrategy(new WhiteSpaceFacetStrategy());
            wsFacet.setValue("preserve");

            allFacets = new Hashtable();
            allFacets.put(new Integer(wsFacet.getFacetType()), wsFacet);

        }

        return allFacets;

    }


    /**
     * Six keys are registered here, the same six that getAllowedFacets lists.
     */
    protected Hashtable getAllFacetStrategies(){
        if (hashForStrategies == null) {
            hashForStrategies = new Hashtable();

            hashForStrategies.put(new Integer(6), new EnumerationFacetStrategy(this));
            hashForStrategies.put(new Integer(7), new LengthStringFacetStrategy());
            hashForStrategies.put(new Integer(10), new MaxLengthStringFacetStrategy());
            hashForStrategies.put(new Integer(11), new MinLengthStringFacetStrategy());
            hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
            hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
        }

        return hashForStrategies;
    }

    protected int[] getAllowedFacets() {

        if (allowedFacets == null) {
            allowedFacets = new int[] {
                6, 7,
                10, 11, 5, 12
            };
        }

        return allowedFacets;
    }
     protected String getBuiltInDatatypeNCName() {
        return "string";
    }

    /**
     * Compiles the same pattern as REGEX_LANGUAGE with the X option and prints the compiled
     * expression.
     */
    public static void main(String[] args) {
        RegularExpression re = new RegularExpression("([a-zA-Z]{2}|[iI]-[a-zA-Z]+|[xX]-[a-zA-Z]{1,8})(-[a-zA-Z]{1,8})*","X");
       System.out.println(re);
    }
};
