package com.ibm.xml.ecm.schema.gen;

/**
 * The public identifier is a String while the system identifier is a URI object, and the two are
 * set independently.
 */
public interface NotationDeclGen extends com.ibm.xml.ecm.schema.TopComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getPublic();
  public void setPublic(String _v);
  public com.ibm.xml.ecm.schema.URI getSystem();
  public void setSystem(com.ibm.xml.ecm.schema.URI _v);
}
