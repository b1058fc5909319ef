package com.ibm.xml.ecm.schema.gen;

/**
 * Exposes only a read-only schema. Unlike ImportStatementGen, it carries no target namespace.
 */
public interface IncludeStatementGen extends com.ibm.xml.ecm.schema.CompositionStatement {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public com.ibm.xml.ecm.schema.Schema getSchema();
}
