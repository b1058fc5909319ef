package com.ibm.xml.ecm.schema.gen;

public interface NamespaceDeclarationGen extends com.ibm.mof.mof13.ref.extn.RefObjectExtn {

  static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      // Copyright string

  public String getPrefix();
  public void setPrefix(String _v);
  public com.ibm.xml.ecm.schema.URI getTargetNamespace();
  public void setTargetNamespace(com.ibm.xml.ecm.schema.URI _v);
  public com.ibm.xml.ecm.schema.Reference[] listReference();
  public void addReference(com.ibm.xml.ecm.schema.Reference _v);
  public void removeReference(com.ibm.xml.ecm.schema.Reference _v);
  /**
   * getSchemaObject has no setter here, so the owning SchemaObject can be read but not reassigned
   * through this interface.
   */
  public com.ibm.xml.ecm.schema.SchemaObject getSchemaObject();
}
