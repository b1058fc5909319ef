package com.ibm.xml.ecm.schema.gen;

/**
 * Holds a single int value. This interface puts no range on it, so any int can be set.
 */
public interface FinalElementGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public int getValue();
  public void setValue(int _v);
}
