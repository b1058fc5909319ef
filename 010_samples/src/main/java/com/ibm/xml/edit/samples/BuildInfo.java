package com.ibm.xml.edit.samples;

public class BuildInfo {
  public static final String copyright =
    "Licensed Materials -- Property of Acme Widgets\n" +
    "(c) Copyright Acme Widgets, 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
