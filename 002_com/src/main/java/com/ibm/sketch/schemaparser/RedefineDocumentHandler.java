/*
 * Handles a schema redefine element. simpleType, complexType, attributeGroup and group children
 * are routed to Redefine_ handlers, which add their definitions to the RedefineStatement held
 * here. Annotation children are appended to that same statement. The statement must be set with
 * setRedefineStatement before the start tag, because mainStartElement and the annotation hook use
 * it directly. The end tag does nothing.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.RedefineStatement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RedefineDocumentHandler extends LocalComponent_ElementHandler {

    static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String redefinedSuffix = "iiiiiiiiiiiiiiiisRedefined";

  /**
   * Shared with the four Redefine_ handlers, which read it through getRedefineStatement on every
   * addition, so replacing it redirects later additions.
   */
  private RedefineStatement redefine;

  /**
   * Only stored and returned in this class.
   */
  protected boolean passWithoutErrorChecking;

  protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler docH) {
    if(Debug.DEBUG)
    System.out.println(this + " -inside beforeChangingCurrentTopElementDocHandler  args: " + docH );

    // Every annotation is added, not just the first; nothing is added when no schema is set.
    if ((schema != null) && (docH instanceof Annotation_ElementHandler)) {
      Annotation a = (Annotation) docH.getSchemaComponent();
      if (a!=null) {
          redefine.addAnnotation(a);
      }
    }
  }

  protected void configureAndStore_TOPComponent_ElementHandler() {

    // Each handler gets this instance, so it can reach the redefine statement when it adds its
    // component.
    configureAndStore("simpleType", new Redefine_DATATYPEDEF_ElementHandler(this));
    configureAndStore("complexType", new Redefine_COMPLEXTYPEDEF_ElementHandler(this));
    configureAndStore("attributeGroup", new Redefine_ATTRIBUTEGROUPDEF_ElementHandler(this));
    configureAndStore("group", new Redefine_MODELGROUPDEF_ElementHandler(this));

  }

  public RedefineStatement getRedefineStatement() {
    return redefine;
  }

  protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName,
      String qName, Attributes atts) {
    // There is no namespace check: any element whose local name matches a registered handler is
    // handled.
    return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
  }

  protected void initElementHandlers() {
    // First use registers the four definition handlers and annotation; later uses call
    // configureAll instead.
    if (tagName_DocHandler.size() <= 0) {
      configureAndStore_TOPComponent_ElementHandler();
      configureAndStore("annotation", new Annotation_ElementHandler());
    } else
      configureAll();

  }

  public boolean isPassWithoutErrorChecking() {
    return passWithoutErrorChecking;
  }

  /**
   * The empty override keeps the base end-element handling from running.
   */
  protected void mainEndElement(String uri, String localName, String qName) throws SAXException {
  }

  protected void mainStartElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {
        if (Debug.DEBUG)
            System.out.println("RedefineDocumentHandler - inside main start Element : "+qName);
    initElementHandlers();

    // Requires setRedefineStatement to have been called beforehand.
    addNamespaceDeclaration(redefine);
  }

  public void setPassWithoutErrorChecking(boolean passWithoutErrorChecking) {
    this.passWithoutErrorChecking = passWithoutErrorChecking;
  }

  public void setRedefineStatement(RedefineStatement redefine) {
    this.redefine = redefine;
  }

}
