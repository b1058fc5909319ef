/*
 * Extends LocalComponentGen and declares clone public, so callers can copy local components
 * through this interface type without a cast.
 */
package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.LocalComponentGen;

public interface LocalComponent extends LocalComponentGen {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public Object clone();
}
