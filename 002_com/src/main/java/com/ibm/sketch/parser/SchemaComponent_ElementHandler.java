package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.SchemaComponent;

import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * A SAX content handler for a schema component element.
 *
 */
public interface SchemaComponent_ElementHandler extends ContentHandler {
  /**
   * Fields of an interface are implicitly public, static and final, so each implementer exposes
   * this constant. An implementer receives the SAX events of one top component element from
   * S_Dispatcher, starting with the prefix mappings buffered before that element; endPrefixMapping
   * calls for mappings declared on the element itself can still arrive after its endElement.
   */
  public final static String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";
  
  /**
   * Gets the DOM current node.
   */
  public Node getCurrentNode();

  /** 
   * Gets the factory used to create schema components.
   *
   * @return the factory to create schema components or <i>Null</i> if none is set
   */
  public Factory getFactory();
    
  /**
   * Gets the Locator Interface.
   *
   * @return an interface for associating SAX events with document location.
   * @see org.xml.sax.Locator
   */
  public Locator getLocator();
    
  /** 
   * Gets the path of schema components.
   */
  public SchemaComponent[] getPath();
  
  /**
   * Getter for the previous node.
   */
  public Node getPreviousCurrentNode();
  
  /**
   * Getter for the previous schema component element handler
   */
  public SchemaComponent_ElementHandler getPreviousSchemaComponentElementHandler();

  /**
   * Gets the schema that contains this element handler.
   *
   * @return the schema that contains this element handler
   * or <i>Null</i> if none is set
   */
  public SchemaForParser getSchema();

  /**
   * Gets the Schema component for this element handler.
   */
  public SchemaComponent getSchemaComponent();

  /**
   * Gets the error handler used by the parser.
   *
   * @return the parser error handler or <i>Null</i> if none is set
   */
  public SketchErrorHandler getSketchErrorHandler();

  /**
   * Resets the state of this handler.
   */
  public void reset();
  
  /** 
   * Sets the factory used to create schema components.
   *
   * @param value the factory to create schema components or <i>Null</i>
   */
  public void setFactory(Factory value);

  /**
   * Setter for the previous schema component element handler
   */
  public void setPreviousSchemaComponentElementHandler(SchemaComponent_ElementHandler previousSchemaComponent);
  
  /**
   * Sets the schema that contains this element handler.
   *
   * @param value the schema that contains this element handler
   * or <i>Null</i>
   */
  public void setSchema(SchemaForParser value);

  /**
   * Sets the error handler used by the parser.
   *
   * @param value the error handler or <i>Null</i>
   * if the error handler is to be unset
   */
  public void setSketchErrorHandler(SketchErrorHandler value);

}
