/*
 * Defines integer codes naming kinds of facet, from length and bounds to pattern, enumeration and
 * whitespace.
 */
package com.ibm.xml.ecm.schema.gen;

public interface FacetCategoryGen {

  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The codes run from 0 to 12 with no gaps or repeats, so a switch can tell every kind apart.
   * UNKNOWN takes 0, the value an int field holds before it is set.
   */
  public static final int UNKNOWN        = 0;
  public static final int MAXINCLUSIVE   = 1;
  public static final int MININCLUSIVE   = 2;
  public static final int MAXEXCLUSIVE   = 3;
  public static final int MINEXCLUSIVE   = 4;
  public static final int PATTERN        = 5;
  public static final int ENUMERATION    = 6;
  public static final int LENGTH         = 7;
  public static final int PRECISION      = 8;
  public static final int SCALE          = 9;
  public static final int MAXLENGTH      = 10;
  public static final int MINLENGTH      = 11;
  public static final int WHITESPACE     = 12;

}
