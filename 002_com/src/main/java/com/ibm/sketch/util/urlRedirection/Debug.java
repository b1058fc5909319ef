package com.ibm.sketch.util.urlRedirection;

/**
 * This class has a boolean DEBUG which is false by default.
 */
public class Debug {

    public static final String copyright = "Licensed Materials - "
            + "Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

  /**
   * Mutable and read each time it is used, so it can be switched at run time; when true, some
   * swallowed errors print their stack trace.
   */
  public static boolean DEBUG = false;
}
