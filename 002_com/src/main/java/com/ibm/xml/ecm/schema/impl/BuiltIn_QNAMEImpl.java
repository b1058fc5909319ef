/*
 * Validates QName text by splitting it at the first colon and checking each side against the
 * built-in NCName datatype, then keeps the whole text as a StringLiteral. The NCName datatype is
 * fetched once from BuiltInDatatypeFactory and cached in a static field shared by every instance.
 * The facet setup offers length, min and max length, enumeration, pattern and whitespace, with
 * tables built lazily and reused.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.BuiltIn_QNAME;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_QNAMEImplGen;

import java.util.Hashtable;

public class BuiltIn_QNAMEImpl extends BuiltIn_QNAMEImplGen implements BuiltIn_QNAME {

    public static final String copyright = "Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


    public String convert(Object objectValue) {
        return objectValue.toString();
    }

    /**
     * For example, "xs:int" checks "xs" and "int", and "a:b:c" checks "a" and "b:c". In "a:" the
     * colon is last, so the whole "a:" is checked as one name. The prefix is never resolved to a
     * namespace.
     */
    public Object convert(String normalizedContent) throws DatatypeFormatException {
        try{

            int i = normalizedContent.indexOf(":");
            if(i != -1 && i < (normalizedContent.length() - 1)){
                String prefix = normalizedContent.substring(0,i);
                getNCNameType().convert(prefix);

                String localPart = normalizedContent.substring(i+1);
                getNCNameType().convert(localPart);
            }else{
                getNCNameType().convert(normalizedContent);
            }

            return new StringLiteral (normalizedContent);
        }catch(DatatypeFormatException dfe){
            if (Debug.DEBUG) dfe.printStackTrace(System.err);
            throw new DatatypeFormatException(this,normalizedContent);
        }
    }

    /**
     * Both enumeration and the length strategies are registered, and each key matches an entry in
     * getAllowedFacets.
     */
    protected Hashtable getAllFacetStrategies(){
        if (hashForStrategies == null) {
            hashForStrategies = new Hashtable();

            hashForStrategies.put(new Integer(6), new EnumerationFacetStrategy(this));
            hashForStrategies.put(new Integer(7), new LengthStringFacetStrategy(false));
            hashForStrategies.put(new Integer(10), new MaxLengthStringFacetStrategy(false));
            hashForStrategies.put(new Integer(11), new MinLengthStringFacetStrategy(false));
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
    public String getBuiltInDatatypeNCName(){
        return "QName";
    }

    /**
     * Shared by all instances and filled on first use by getNCNameType.
     */
    private static BuiltInDatatypeDef NCNameType;

    private BuiltInDatatypeDef getNCNameType(){
        if(NCNameType == null){
            NCNameType = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NCName");
        }

        return NCNameType;
    }

};
