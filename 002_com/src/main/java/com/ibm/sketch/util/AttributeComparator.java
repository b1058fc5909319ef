/*
 * Orders attribute declarations and references together by the key "A:" + target namespace + ":" +
 * NCName, compared as strings; a declaration and a reference with equal namespace and name compare
 * as 0, and the inherited equals(a, b) then returns true.
 */
package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeRef;

public class AttributeComparator extends AttributeDeclComparator
{
  public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public int compare(Object a, Object b)
  {
    return toString(a).compareTo(toString(b));
  }

  protected static String toString(AttributeDecl ad)
  {
    return
      new StringBuffer().append("A:").append(ad.getTargetNamespace()).append(":").append(ad.getNCName())
        .toString();
  }

  protected static String toString(AttributeRef ar)
  {
    return
      new StringBuffer().append("A:").append(ar.getTargetNamespace()).append(":").append(ar.getNCName())
        .toString();
  }

  /**
   * Anything that is not an AttributeDecl is cast to AttributeRef, so any other type throws
   * ClassCastException.
   */
  protected String toString(Object o)
  {
    if (o instanceof AttributeDecl)
    {
      return toString((AttributeDecl) o);
    }
    else
    {
      return toString((AttributeRef) o);
    }
  }

}
