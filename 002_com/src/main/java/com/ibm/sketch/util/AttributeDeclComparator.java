/*
 * Sorts AttributeDecl objects by the string "A:" + target namespace + ":" + NCName, and equals(a,
 * b) treats two declarations as equal when those strings match.
 */
package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.AttributeDecl;

public class AttributeDeclComparator implements java.util.Comparator, ComparatorForEquality
{
  public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public int compare(Object a, Object b)
  {
    // Casts both arguments, so anything but an AttributeDecl throws ClassCastException.
    return toString((AttributeDecl) a).compareTo(toString((AttributeDecl) b));
  }

  public boolean equals(Object a, Object b)
  {
    return compare(a, b) == 0;
  }

  protected static String toString(AttributeDecl ad)
  {
    return
      new StringBuffer().append("A:").append(ad.getTargetNamespace()).append(":").append(ad.getNCName())
        .toString();
  }

}
