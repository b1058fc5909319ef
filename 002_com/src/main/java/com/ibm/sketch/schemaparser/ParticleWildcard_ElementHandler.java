/*
 * Turns a schema any element into a ParticleWildcard. The start tag creates the wildcard and fills
 * in its id, namespace category and listed URIs, processContents strictness and occurrence bounds.
 * An annotation child is attached to it when that child's handler is switched out. Only annotation
 * children in the schema namespace get a handler.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParticleWildcard_ElementHandler extends LocalComponent_ElementHandler {

  static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  ParticleWildcard_ElementHandler() {
  }

  protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler docH)
      throws SAXException {
    // Non-null once mainStartElement has run, because the wildcard is created there before any
    // child is dispatched.
    SchemaComponentGen schemaComponent = getLocalComponent();
    if (docH instanceof Annotation_ElementHandler) {
      Annotation anno = (Annotation) docH.getSchemaComponent();
      // Only the first annotation is kept.
      if (schemaComponent.getAnnotation() == null && anno != null)
        schemaComponent.setAnnotation(anno);
    }
  }

  protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName,
      String qName, Attributes atts) {
    if (!com.ibm.sketch.parser.Util.isSchemaNS(uri))
      return null;

    return (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
  }

  protected void initElementHandlers() {
    // First use registers the annotation handler; later uses call configureAll on the stored
    // handlers instead.
    if (tagName_DocHandler.size() <= 0)
      configureAndStore("annotation", new Annotation_ElementHandler());
    else
      configureAll();
  }

  protected void mainStartElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {

    // Unlike the reference handlers, this class does not call the superclass start handling; it
    // registers its handlers directly.
    initElementHandlers();

    ParticleWildcard wildcardStmt = factory.createParticleWildcard();
    setLocalComponent(wildcardStmt);

    String id = atts.getValue("id");
    String namespace = atts.getValue("namespace");
    String processContents = atts.getValue("processContents");

    if (id != null)
      wildcardStmt.setID(id);
    if (namespace != null) {
      Vector namespaceStmts = new Vector();
      // Util.getWildcardCategory returns the category and also appends URI objects to
      // namespaceStmts, which is why the vector is created empty just before the call.
      wildcardStmt.setType(Util.getWildcardCategory(this, namespace, qName, namespaceStmts, factory));
      // collect the URIs listed in the attribute value
      if (namespaceStmts.size() > 0) {        
          // URIs are added in the order getWildcardCategory collected them.
          for (int j = 0; j < namespaceStmts.size(); j++) {
              URI uri2 = (URI)namespaceStmts.get(j);             
              wildcardStmt.addNamespace(uri2);      
          }      
      }
    }
    if (processContents != null) {
      int strictness = Util.getProcessContentsCategory(processContents);
      // -1 marks an unrecognized value; the wildcard then keeps its default strictness and no
      // error is raised here.
      if (strictness != -1) {
        wildcardStmt.setProcessContents(strictness);
      }
    }

    // Absent bounds are passed on as null for Util.setOccurs to handle.
    Util.setOccurs(this, wildcardStmt, atts.getValue("minOccurs"), atts.getValue("maxOccurs"));

  }

}
