/*
 * Abstract base for handlers that build one top-level schema component, on top of DOMDispatcher.
 * It holds the context it shares with nested handlers: the schema, error handler, factory and
 * inherited document locator. configure hands that context to a child handler and makes this
 * handler the child's parent. Children are registered by tag name through configureAndStore, and
 * getPath builds the chain of components by following the parent links upward. configure passes on
 * whatever the context fields hold at that moment, so they should be set first.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.TopComponent;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * A basic ElementHandler for top-level components.
 *
 */
public abstract class TOPCOMPONENT_ElementHandlerImpl extends DOMDispatcher implements TopComponentElementHandler {

  public final static String copyright =
          "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002" +
          "    All Rights Reserved. US Government Users Restricted Rights - " +
          "Use, duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Acme Corp.";



  protected SketchErrorHandler errHandler;
  protected SchemaForParser schema;
  private SchemaComponent_ElementHandler prevEltHandler;
  protected Factory factory;
  protected TopComponent topComponent;
  /**
   * Because this is a Hashtable, storing a second handler under the same tag replaces the first. A
   * null tag or handler makes put throw NullPointerException.
   */
  protected Hashtable tagName_DocHandler = new Hashtable();   //key is tag name, Object is docHandler.



  public TOPCOMPONENT_ElementHandlerImpl() {
    this(null);
  }

  public TOPCOMPONENT_ElementHandlerImpl(Document doc) {
    super(doc);
  }

  public TOPCOMPONENT_ElementHandlerImpl(Document doc,boolean forUserData) {
    super(doc,forUserData);
  }

  /**
   * Hands the child the current schema, error handler, locator and factory, and links the child
   * back to this handler, which getPath later follows. Values set after this call reach the child
   * only if configure or configureAll runs again.
   */
  final protected void configure(SchemaComponent_ElementHandler componentHandler) {
    componentHandler.setSchema(schema);
    componentHandler.setPreviousSchemaComponentElementHandler(this);
    componentHandler.setSketchErrorHandler(errHandler);
    componentHandler.setDocumentLocator(locator);
    componentHandler.setFactory(factory);
  }

  /**
   * Runs configure again on every stored handler, for example after setSchema or setFactory has
   * changed the context.
   */
  final protected void configureAll() {
    for (Enumeration e = getAllTopElementElementHandlers(); e.hasMoreElements();) {
      configure((SchemaComponent_ElementHandler) e.nextElement());
    }
  }

  /**
   * Configures the handler and registers it under the given tag name.
   */
  final protected void configureAndStore(String tagName,SchemaComponent_ElementHandler compHandler) {
    configure(compHandler);
    tagName_DocHandler.put(tagName,compHandler);
  }

  protected Enumeration getAllTopElementElementHandlers() {
    return tagName_DocHandler.elements();
  }

  public Factory getFactory() {
    return this.factory;
  }

  /**
   * For example, a parent path of [A, B] with topComponent T gives [A, B, T], and with no parent
   * handler the result is [T]. A null topComponent returns the parent path unchanged, and if both
   * are missing the result is null.
   */
  public SchemaComponent[] getPath() {
    SchemaComponent[] ancestors = prevEltHandler == null ? null : prevEltHandler.getPath();

    if (ancestors == null && topComponent == null) {
      return null;
    } else if (ancestors == null) {
      return new SchemaComponent[] {topComponent};
    } else if (topComponent == null) {
      return ancestors;
    }

    SchemaComponent[] array = new SchemaComponent[ancestors.length + 1];

    for (int i = 0; i < ancestors.length; i++) {
      array[i] = ancestors[i];
    }

    array[ancestors.length] = topComponent;
    return array;
  }

  public SchemaComponent_ElementHandler getPreviousSchemaComponentElementHandler() {
    return prevEltHandler;
  }

  public SchemaForParser getSchema() {
    return schema;
  }

  public SchemaComponent getSchemaComponent() {
    return topComponent;
  }

  public SketchErrorHandler getSketchErrorHandler() {
    return errHandler;
  }

  public TopComponent getTopComponent() {
    return topComponent;
  }

  protected void mainEndElement(String uri,String localName,String name) throws SAXException {
    super.mainEndElement(uri,localName,name);
  }

  /**
   * Top-level handlers ignore prefix mappings and skipped entities.
   */
  protected void mainEndPrefixMapping(String prefix) {
    ;
  }

  protected void mainSkippedEntity(String name) {
    ;
  }

  protected void mainStartPrefixMapping(String prefix,String uri) {
    ;
  }

  public void setFactory(Factory f) {
    this.factory = f;
  }

  public void setPreviousSchemaComponentElementHandler(SchemaComponent_ElementHandler hdlr) {
    this.prevEltHandler = hdlr;
  }

  /**
   * Every call increments the schema's component count before the field is assigned, including
   * repeated calls through configure or configureAll on a handler of this class. A null schema
   * throws NullPointerException.
   */
  public void setSchema(SchemaForParser the_schema) {
    the_schema.incrementComponentCount();
    schema = the_schema;
  }

  public void setSketchErrorHandler(SketchErrorHandler errHandler) {
    this.errHandler = errHandler;
  }
}
