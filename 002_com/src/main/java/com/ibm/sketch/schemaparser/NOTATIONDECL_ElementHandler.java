/*
 * Builds a top-level NotationDecl from a schema notation element. The start tag creates the
 * declaration, copies its name, id, public and system attributes onto it, and registers it as a
 * top component. An annotation child is attached to it when that child's handler is switched out.
 * Only annotation children get a handler. A missing name is reported to errHandler, but the
 * declaration is still created and added.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.NotationDecl;
import com.ibm.xml.ecm.schema.URI;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NOTATIONDECL_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl {

  static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Constructor for NOTATIONDECL_ElementHandler.
   */
  public NOTATIONDECL_ElementHandler() {
    super();
  }

  /**
   * Constructor for NOTATIONDECL_ElementHandler.
   * @param document
   */
  NOTATIONDECL_ElementHandler(Document document) {
    super(document);
  }

  /**
   * Constructor for NOTATIONDECL_ElementHandler.
   * @param document
   * @param isResolved
   */
  NOTATIONDECL_ElementHandler(Document document, boolean isResolved) {
    super(document, isResolved);
  }

  /**
   * Only the first annotation is kept; a later one is dropped because the declaration already has
   * one. This relies on topComponent having been set in mainStartElement.
   */
  protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler docH)
      throws SAXException {
    if (docH instanceof Annotation_ElementHandler) {
      Annotation anno = (Annotation) docH.getSchemaComponent();
      if (topComponent.getAnnotation() == null && anno != null)
        topComponent.setAnnotation(anno);
    }

  }

  protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName,
      String qName, Attributes atts) {
    // The superclass result is ignored; only the lookup below decides which handler is used.
    super.getTopElementElementHandler(uri, localName, qName, atts);
    if (!com.ibm.sketch.parser.Util.isSchemaNS(uri))
      return null;

    // Returns null for any local name that is not registered, which here means anything but
    // annotation.
    return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
  }

  protected void initElementHandlers() {
    // The map is filled only on first use; on reuse the existing entries stay as they are.
    if (tagName_DocHandler.size() <= 0) {
      configureAndStore("annotation", new Annotation_ElementHandler());
    }
  }

  /**
   * This override and the three after it only delegate to the superclass.
   */
  protected void mainCharacters(char[] ch, int start, int length) throws SAXException {
    super.mainCharacters(ch, start, length);
  }

  protected void mainEndElement(String uri, String localName, String qName) throws SAXException {
    super.mainEndElement(uri, localName, qName);
  }

  protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException {
    super.mainIgnorableWhitespace(ch, start, length);
  }

  protected void mainProcessingInstruction(String target, String data) throws SAXException {
    super.mainProcessingInstruction(target, data);
  }

  protected void mainStartElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {

    super.mainStartElement(uri, localName, qName, atts);
    // Handlers must be registered at the notation's own start tag, before any child element is
    // dispatched.
    initElementHandlers();

    String id = atts.getValue("id");
    String name = atts.getValue("name");
    String publicId = atts.getValue("public");
    String system = atts.getValue("system");

    NotationDecl notationDecl = factory.createNotationDecl();
    // The declaration is set before the name check, so the annotation hook has a target even when
    // the name is missing.
    setTopComponent(notationDecl);
    if (name != null)
      notationDecl.setNCName(name);
    else {
      NameAttributeRequiredForTopComponent e = new NameAttributeRequiredForTopComponent(qName);
      errHandler.error(new SketchSAXParseException(null, locator, e, getPath(), getCurrentNode()));
    }
    addTopComponent(notationDecl);
    if (id != null)
      notationDecl.setID(id);
    if (publicId != null)
      notationDecl.setPublic(publicId);
    // system is wrapped in a factory URI, while public is stored as the raw string.
    if (system != null) {
      URI uri2 = factory.createURI();
      uri2.setValue(system);
      notationDecl.setSystem(uri2);
    }

  }

}
