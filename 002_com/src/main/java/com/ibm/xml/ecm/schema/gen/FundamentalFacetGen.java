package com.ibm.xml.ecm.schema.gen;

/**
 * The type is a bare int, and nothing in this interface ties it to a particular set of constants.
 */
public interface FundamentalFacetGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public int getType();
  public void setType(int _v);
}
