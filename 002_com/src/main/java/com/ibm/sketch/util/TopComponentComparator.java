/*
 * Orders top-level schema components by a string key built from the component kind, the target
 * namespace and the local name; equals treats a zero comparison as a match. A cast to TopComponent
 * means any other object throws ClassCastException.
 */
package com.ibm.sketch.util;

import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.TopComponent;

import java.util.Comparator;

public class TopComponentComparator implements Comparator, ComparatorForEquality {

    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

    public int compare(Object object1, Object object2) {
        return toString((TopComponent) object1).compareTo(toString((TopComponent) object2));
    }

    public boolean equals(Object object1, Object object2) {
        return compare(object1, object2) == 0;
    }

    /**
     * StringBuffer appends a null value as the text "null", so each nullable part gets a "1:" or
     * "0:" flag in front. The flag keeps a null namespace ("0:null") apart from a namespace whose
     * text is "null" ("1:null"). Example: a type-1 component with no namespace named "addr" gives
     * "Type:0:null:1:addr".
     */
    protected static String toString(TopComponent t) {
        StringBuffer aStringBuffer;

        int aTopComponentType = t.getComponentType();
        // component types 1 and 2 (the type definitions) share the "Type:" prefix
        if ( (aTopComponentType == 1) ||
              (aTopComponentType == 2) ) {
            aStringBuffer = new StringBuffer("Type:");
            if ( t.getTargetNamespace() != null ) {
                aStringBuffer.append("1:");
            } else {
                aStringBuffer.append("0:");
            }
            aStringBuffer.append(t.getTargetNamespace());
            aStringBuffer.append(":");

            if ( t.getNCName() != null ) {
                aStringBuffer.append("1:");
            } else {
                aStringBuffer.append("0:");
            }
            aStringBuffer.append(t.getNCName());
            return aStringBuffer.toString();
        }
        // All other kinds start with their tag name from SchemaTags followed by a colon, so kinds
        // with different tag names give different keys even when namespace and name match.
        aStringBuffer =
            new StringBuffer().append(SchemaTags.getTopComponentTagName(aTopComponentType));
        aStringBuffer.append(":");

        if ( t.getTargetNamespace() != null ) {
            aStringBuffer.append("1:");
        } else {
            aStringBuffer.append("0:");
        }
        aStringBuffer.append(t.getTargetNamespace());
        aStringBuffer.append(":");

        if ( t.getNCName() != null ) {
            aStringBuffer.append("1:");
        } else {
            aStringBuffer.append("0:");
        }
        aStringBuffer.append(t.getNCName());

        return aStringBuffer.toString();
    }
}
