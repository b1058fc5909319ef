package com.ibm.xml.ecm.schema.gen;

public interface LocalAttributeDeclGen extends com.ibm.xml.ecm.schema.LocalComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getNCName();
  public void setNCName(String _v);
  /**
   * The use setting is a plain int. The codes it can take are not declared in this document.
   */
  public int getUse();
  public void setUse(int _v);
  public boolean isFormQualified();
  public void setFormQualified(boolean _v);
  public String getDefault();
  public void setDefault(String _v);
  public String getFixed();
  public void setFixed(String _v);
  public com.ibm.xml.ecm.schema.DatatypeSpec getDatatypeSpec();
  public void setDatatypeSpec(com.ibm.xml.ecm.schema.DatatypeSpec _v);
}
