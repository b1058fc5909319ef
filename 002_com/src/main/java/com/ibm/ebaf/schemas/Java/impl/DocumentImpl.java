package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Document;
import com.ibm.ebaf.schemas.Java.gen.impl.DocumentImplGen;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

public class DocumentImpl extends DocumentImplGen implements Document {

  /**
   * Simple constructor - does no initialisation.
   */
  public DocumentImpl() {
  }

  /**
   * Creates a document backed by the given XMI document.
   * 
   * @param document the underlying XMI document
   */
  public DocumentImpl(final IBMXMIDocument document) {
    // This class keeps no reference of its own; storing the XMI document is left to
    // DocumentImplGen.
    super(document);
  }
}
