/*
 * Holds one global switch; AbstractParser prints warnings and stack traces to System.err only
 * while it is true.
 */
package com.ibm.sketch.parser;

public class Debug {

  public static final String copyright = 
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  /**
   * Mutable at run time and false by default.
   */
  public static boolean DEBUG = false;
  
}
