package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.URI;

import java.util.Comparator;

/** A very simple Comparator that compares two instance of the interface 
 * {@link IdentityConstraint}. This comparator returns 0 if the two id constraints
 * compared have the same name and the same target namespace.
 * <p>
 */
public class IdConstraintComparator implements Comparator,ComparatorForEquality {
    public static final java.lang.String copyright = "Licensed Materials - Property of Example Corp. (C)" + // NOI18N
        " Copyright Example Corp. 2000, 2001, 2002" + // NOI18N
        "    All Rights Reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " + 
        "Example Corp."; // NOI18N
    
public int compare(Object o1, Object o2) {
 return toString((IdentityConstraint)o1).compareTo(toString((IdentityConstraint)o2));
    }

 public boolean equals(Object o1, Object o2) {
     return (compare(o1,o2)==0);
 }

    private static String toString(IdentityConstraint o) {
 URI uri = o.getTargetNamespace();
 // The null flags make a missing namespace or name differ from one whose text is literally "null".
 return "Id:"+(uri!=null)+":"+uri+":"+(o.getNCName()!=null)+":"+o.getNCName(); // NOI18N
    }
}
