/*
 * Parses an attributeGroup inside redefine the same way as a top-level one. The result goes into
 * the enclosing handler's RedefineStatement instead of being added as an ordinary top component.
 * Checkers run on the finished definition when the element ends.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

import org.xml.sax.SAXException;

public class Redefine_ATTRIBUTEGROUPDEF_ElementHandler extends ATTRIBUTEGROUPDEF_ElementHandler {

  static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Owner that holds the shared RedefineStatement; set once in the constructor.
   */
  private RedefineDocumentHandler redefineDocumentHandler;

  public Redefine_ATTRIBUTEGROUPDEF_ElementHandler(RedefineDocumentHandler redefineDocumentHandler) {
    super();
    this.redefineDocumentHandler = redefineDocumentHandler;
  }

  /**
   * Replaces the base add, so the definition goes only into the redefine statement, which is
   * looked up again on each call.
   */
  protected void addTopComponent(TopComponent topComponent) {
    RedefineStatement redefine = getRedefineStatement();
    redefine.addRedefinedComponent(topComponent);
  }

  public RedefineStatement getRedefineStatement() {
    return redefineDocumentHandler.getRedefineStatement();
  }

  protected void mainEndElement(String uri, String localName, String qName) throws SAXException {
    super.mainEndElement(uri, localName, qName);
    // Checkers run after the superclass has finished the component, and are skipped when no
    // component was built; the cast requires a TopComponentImpl.
    if (topComponent != null)
      com.ibm.sketch.parser.Util.runCheckersNeverActivateInInteractiveMode((TopComponentImpl) topComponent);
  }

}
