package com.ibm.xml.ecm.schema.gen;

public interface KeyRefGen extends com.ibm.xml.ecm.schema.IdentityConstraint {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getPrefix();
  public void setPrefix(String _v);
  public String getReferNCName();
  public void setReferNCName(String _v);
  /**
   * The string pair and the object reference are separate properties. Nothing in the interface
   * keeps them in step when one of them is changed.
   */
  public com.ibm.xml.ecm.schema.IdentityConstraint getReferencedIdentityConstraint();
  public void setReferencedIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint _v);
}
