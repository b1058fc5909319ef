/*
 * Orders URIs by their lowercased text, so two URIs that differ only in letter case compare equal;
 * equals tests for a zero result.
 */
package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.URI;

import java.util.Comparator;

public class URIComparator implements Comparator, ComparatorForEquality {

    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

    public int compare(Object object1, Object object2) {
        return toString((URI) object1).compareTo(toString((URI) object2));
    }

    public boolean equals(Object object1, Object object2) {
        return compare(object1, object2) == 0;
    }

    private static String toString(AttributeDecl ad){
        return "AttributeDecl:"+ad.getTargetNamespace()+":"+ad.getNCName();
    }

    /**
     * Null maps to "false " and any URI to "true : " plus its lowercased text. As a result, two
     * nulls compare equal, and null sorts before every URI because "f" comes before "t".
     */
    private static String toString(URI anURI){
        if(anURI == null)
            return "false ";
        else
            return "true : "+anURI.toString().toLowerCase();
    }
}
