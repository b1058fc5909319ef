package com.ibm.sketch.util;

/**
 * DEBUG is a mutable global flag, false by default, shared by every caller.
 */
public abstract class Debug
{
  public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  ///////// Here is a zone where you can add and remove whatever debugging tools you need of any type

  public static boolean DEBUG = false;

}
