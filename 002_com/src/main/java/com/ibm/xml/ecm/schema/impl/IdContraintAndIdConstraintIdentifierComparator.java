package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.IdentityConstraintIdentifier;
import com.ibm.xml.ecm.schema.IdentityConstraint;

import java.util.Comparator;

/**
 * This class is a comparator for IdentityConstraintIdentifier and IdentityConstraint.
 * It reports an ascending order acoording to the identity constraint name (even the namespace).
 * The compare costs high.
 */
public class IdContraintAndIdConstraintIdentifierComparator implements Comparator {
  
  
  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
  
  /**
   * Compares its two arguments for order. (An ascending order is reported.)
   * Returns a negative integer, 0, or a positive integer as the first argument
   * is less than, equal to, or greater than the second. <BR>
   * @param o1 IdentityConstraint or IdentityConstraintIdentifier.
   * @param o2 IdentityConstraint or IdentityConstraintIdentifier.
   * @return int
   */
  public int compare(Object o1, Object o2) {
    // Each argument may be either type. Both are reduced to the same key string, so a constraint
    // and an identifier with equal name and namespace compare as 0. Any other type gives a
    // ClassCastException.
    String n1 = o1 instanceof IdentityConstraint
    ? toString((IdentityConstraint) o1)
    : toString((IdentityConstraintIdentifier) o1);
    
    String n2 = o2 instanceof IdentityConstraint
    ? toString((IdentityConstraint) o2)
    : toString((IdentityConstraintIdentifier) o2);
    
    return n1.compareTo(n2);
  }
  
  protected static String toString(IdentityConstraintIdentifier id) {
    String ncname =  id.getNCName();    
    
    // The name is trimmed, so " k" and "k" are equal. The "0:"/"1:" flag keeps a null name apart
    // from an empty one and sorts it first.
    ncname = ncname != null
    ? "1:" + ncname.trim()
    : "0:";
    
    // Example: name "k" with a null namespace gives "1:k:0:null". A non-null namespace sorts after
    // a null one.
    return ncname + ":" +
    ( id.getTargetNamespace() != null
    ? "1" : "0") + ":"
    + id.getTargetNamespace();
  }
  
   protected static String toString(IdentityConstraint idcst) {
     // Goes through an identifier so both argument types build identical keys.
     return toString( 
       new IdentityConstraintIdentifier(idcst.getTargetNamespace(), idcst.getNCName())
       );       
   }
  
  
}
