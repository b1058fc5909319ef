package com.ibm.xml.ecm.schema.gen;

/**
 * The source is held as a URI component rather than a String, and FactoryGen.createURI supplies
 * one.
 */
public interface InfoGen extends com.ibm.xml.ecm.schema.LocalComponent {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public com.ibm.xml.ecm.schema.URI getSource();
  public void setSource(com.ibm.xml.ecm.schema.URI _v);
}
