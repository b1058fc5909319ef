package com.ibm.xml.ecm.schema.gen;

/**
 * Default and fixed are separate String properties. This interface does not stop both from being
 * set at once.
 */
public interface GlobalAttributeDeclGen extends com.ibm.xml.ecm.schema.TopComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getDefault();
  public void setDefault(String _v);
  public String getFixed();
  public void setFixed(String _v);
  public com.ibm.xml.ecm.schema.DatatypeSpec getDatatypeSpec();
  public void setDatatypeSpec(com.ibm.xml.ecm.schema.DatatypeSpec _v);
}
