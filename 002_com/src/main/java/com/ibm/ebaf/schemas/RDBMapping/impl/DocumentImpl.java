/*
 * Concrete RDB mapping document that adds nothing to its generated base. It offers two
 * constructors: one with no arguments, and one that hands an existing IBMXMIDocument to the
 * superclass unchanged.
 */
package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.Document;
import com.ibm.ebaf.schemas.RDBMapping.gen.impl.DocumentImplGen;

/**
 * Document (com.ibm.ebaf.schemas.RDBMapping) element.
 */
public class DocumentImpl extends DocumentImplGen
                          implements Document {

  // Constructors **********************************************************
  
  public DocumentImpl() {
    super();
  }

  /**
   * Creates the document based on a com.ibm.xmi.xmi11temp.IBMXMIDocument.
   */
  public DocumentImpl(com.ibm.xmi.xmi11temp.IBMXMIDocument aDocument) {
    super(aDocument);
  }

}
