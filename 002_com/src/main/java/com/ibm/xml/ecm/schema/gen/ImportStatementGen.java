package com.ibm.xml.ecm.schema.gen;

/**
 * getSchema has no setter, so the schema is read-only through this interface. Only the explicit
 * target namespace can be set.
 */
public interface ImportStatementGen extends com.ibm.xml.ecm.schema.CompositionStatement {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public com.ibm.xml.ecm.schema.Schema getSchema();
  public com.ibm.xml.ecm.schema.URI getExplicitTargetNamespace();
  public void setExplicitTargetNamespace(com.ibm.xml.ecm.schema.URI _v);
}
