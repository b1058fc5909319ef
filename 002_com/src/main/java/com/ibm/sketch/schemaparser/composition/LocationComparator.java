/*
 * Orders URIs by their reversed absolute location, so sorted sets treat URIs with the same
 * absolute form as one element.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.xml.ecm.schema.URI;

import java.net.MalformedURLException;
import java.util.Comparator;

public class LocationComparator implements Comparator {

  public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

  public int compare(Object loc1, Object loc2) {
    return toString((URI)loc1).compareTo(toString((URI)loc2));
  }

  public boolean equals(Object loc1, Object loc2) {
    return compare(loc1, loc2) == 0;
  }

  /**
   * Null maps to 0: and sorts first; otherwise the key is 1: followed by the reversed absolute
   * form, so a/x.xsd gives 1: dsx.x/a. A malformed URI becomes an unchecked exception.
   */
  protected static String toString(URI uri) {
    try {
      if (uri == null) {
        return "0:";
      } 
        return "1: " + new StringBuffer(GraphBuilder.getAbsoluteURI(uri, true).toString()).reverse();
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException();
    }
  }
}
