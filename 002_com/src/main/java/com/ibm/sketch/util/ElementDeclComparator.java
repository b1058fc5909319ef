package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.ElementDecl;

import java.util.Comparator;

/** A very simple Comparator that compares instance of the interface 
 * {@link ElementDecl}. This comparator returns 0 if the names and target
 * namespace of the two elements compared are equal.
 * <p>
 */
public class ElementDeclComparator implements Comparator,ComparatorForEquality {
    public static final java.lang.String copyright = "Licensed Materials - Property of Example Corp. (C)" + // NOI18N
        " Copyright Example Corp. 2000, 2001, 2002" + // NOI18N
        "    All Rights Reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " + 
        "Example Corp."; // NOI18N
    
/**
 * Order is the string order of namespace then name. Passing anything other than an ElementDecl
 * throws ClassCastException.
 */
public int compare(Object o1, Object o2) {
 return toString((ElementDecl)o1).compareTo(toString((ElementDecl)o2));
    }
    private static String toString(ElementDecl e) {
 return "ElementDecl:"+e.getTargetNamespace()+":"+e.getNCName(); // NOI18N
    }

 /**
  * Equality holds exactly when the namespace and name strings match.
  */
 public boolean equals(Object o1, Object o2) {
     return (compare(o1,o2)==0);
 }
}
