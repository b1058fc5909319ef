package com.ibm.xml.ecm.schema.gen;

/**
 * Codes 0 to 2, one per identity constraint kind: unique, key and keyref.
 */
public interface IdentityConstraintCategoryGen {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public static final int UNIQUE = 0;
  public static final int KEY = 1;
  public static final int KEYREF = 2;
}
