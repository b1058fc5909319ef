package com.ibm.xml.ecm.schema.impl;

import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Document;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.DocumentImplGen;

public class DocumentImpl extends DocumentImplGen implements Document
{
  public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Starts false and only makeCompletelyLoaded sets it; nothing here ever turns it back to false.
   */
  private boolean completelyLoaded = false;

  /*
   * The default no-argument constructor to create an empty instance of this
   * element definition.
   */
  public DocumentImpl()
  {
    super();
  }

  /**
   * Constructs a xmi element.
   * @param doc IBMXMIDocument
   */
  public DocumentImpl(IBMXMIDocument doc)
  {
    super(doc);
  }

  /**
   * Returns the schema object with the specified target namespace.
   *
   * @return the schema object with the specified namespace or null if none found
   */
  public Schema getSchema(URI namespaceStr)
  {
    // Returns the first schema whose target namespace equals the argument. It returns null when
    // listSchema gives null or nothing matches.
    Schema[] schemas = listSchema();
    if (schemas == null) return null;
    for (int i = 0; i < schemas.length; i++) {
      if (schemas[i].getTargetNamespace().equals(namespaceStr))
        return schemas[i];
    }
    return null;
  }

  /**
   * Return whether this document is completely loaded.
   *
   * @return true if this document is completely loaded
   */
  public boolean isCompletelyLoaded() {
    return this.completelyLoaded;
  }

  public static void main (String[] argv) {

  }

  /**
   * Set to completely loaded.
   *
   */
  void makeCompletelyLoaded() {
    this.completelyLoaded = true;
  }

}
