package com.ibm.xml.ecm.schema.gen;

/**
 * The codes run consecutively from 0 to 5. They are plain ints, so the compiler cannot reject an
 * out-of-range value.
 */
public interface FundamentalFacetCategoryGen {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public static final int EQUAL = 0;
  public static final int ORDER = 1;
  public static final int BOUNDS = 2;
  public static final int NUMERIC = 3;
  public static final int CARD_FINITE = 4;
  public static final int CARD_COUNTABLY_INFINITE = 5;
}
