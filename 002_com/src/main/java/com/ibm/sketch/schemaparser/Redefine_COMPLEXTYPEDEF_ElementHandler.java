/*
 * Parses a complexType inside redefine like a top-level one, but adds the finished type to the
 * RedefineStatement held by the enclosing redefine handler.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.TopComponent;

public class Redefine_COMPLEXTYPEDEF_ElementHandler extends COMPLEXTYPEDEF_ElementHandler {

  static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Owner that holds the shared RedefineStatement; set once in the constructor.
   */
  private RedefineDocumentHandler redefineDocumentHandler;

  public Redefine_COMPLEXTYPEDEF_ElementHandler(RedefineDocumentHandler redefineDocumentHandler) {
    super();
    this.redefineDocumentHandler = redefineDocumentHandler;
  }

  /**
   * Replaces the base add, so the type is recorded only as a redefined component.
   */
  protected void addTopComponent(TopComponent topComponent) {
    RedefineStatement redefine = getRedefineStatement();
    redefine.addRedefinedComponent(topComponent);
  }

  /**
   * Reads the owner's current statement, so a replaced statement is seen at once.
   */
  public RedefineStatement getRedefineStatement() {
    return redefineDocumentHandler.getRedefineStatement();
  }

}
