package com.ibm.xml.codegen.samples;

public class BuildInfo {

  /**
   * The three notice lines are joined by newline characters.
   */
  public static final String copyright = 
"Licensed Materials -- Property of IBM\n" +
"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
