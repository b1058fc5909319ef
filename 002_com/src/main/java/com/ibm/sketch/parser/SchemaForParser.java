package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import org.xml.sax.Locator;

/**
 * A schema model with extra capabilities to do parsing.
 *
 */
public interface SchemaForParser extends Schema {
  /**
   * Fields of an interface are implicitly public, static and final, so each implementer exposes
   * this constant. Being a Schema, an implementation can be passed wherever a Schema is expected
   * while carrying parser state: the three make methods pair with isParsingCompleted,
   * isProcessingResources and areAllResourcesProcessed, and setEquivalentPrefix pairs with
   * getEquivalentPrefix for the same namespace reference.
   */
  public final static String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";
  
  /**
   * Adds an element item to the schema.
   *
   * @param schemaComponent the element item to be added
   */
  public void addElementItem(ElementItemHeader schemaComponent);

  /**
   * Are all the external resources read?
   *
   * @return true if all resources read, false otherwise
   */
  public boolean areAllResourcesProcessed();

  /**
   * Gets the prefix known by the parser to be equivalent to the 
   * given namespace reference.
   *
   * @param nsReference the namespace reference of the prefix
   * @return the equivalent prefix for a given namespace
   */
  public String getEquivalentPrefix(String nsReference);
  
  /**
   * Returns the XML document data for this schema.
   *
   * @return the XML document data for this schema.
   * @see #setXMLSchemaData(XMLSchemaData)
   */
  public XMLSchemaData getXMLSchemaData();
  
  /** 
   * Determines if a schema component has been read by the parser.  
   *
   * @param component the component to check
   * @return true if the component has been read, false otherwise.
   */
  public boolean isAlreadyRead(ElementItemHeader component);
  
  /**
   * Is parsing completed for this schema?
   *
   * @return true if complete parsing occurred, false otherwise
   */
  public boolean isParsingCompleted();

  /**
   * Determines if resources are being processed.
   *
   * @return true if processing resources, false otherwise
   */
  public boolean isProcessingResources();

  /**
   * Sets the boolean for determining if all external resources have been read.
   *
   * @param value true if all resources read, false otherwise
   */
  public void makeAllResourcesProcessed(boolean value);

  /**
   * Sets the boolean for determining if parsing is completed.
   *
   * @param value true means parsing is complete, false otherwise
   */
  public void makeParsingCompleted(boolean value);

  /**
   * Sets whether or not resources are being processed.
   *
   * @param value true if processing resources, false otherwise
   */
  public void makeProcessingResources(boolean value);

  /**
   * Sets the given prefix to be equivalent for the given namespace reference.
   *
   * @param prefix the prefix equivalent to the namespace reference
   * @param nsReference the namespace reference of the prefix
   */
  public void setEquivalentPrefix(String prefix, String nsReference);
  
  /**
   * Sets the location of this schema document.
   *
   * @param location the location
   */
  public void setLocation(String location);
  
  /**
   * Sets the location information from the SAX parser.
   *
   * @param value the location information from the SAX parser
   */
  public void setLocator(Locator value);

  /**
   * Sets the <code>Schema</code> used to resolve <i>references</i>
   * while handling resources.
   *
   * @param value a Schema used for reference resolution
   */
  public void setSchemaUsedForReferenceResolution(SchemaImpl value);
  
  /**
   * Sets the XML document data for this schema.
   *
   * @param value the XML document data for this schema
   * @see #getXMLSchemaData()
   */
  public void setXMLSchemaData(XMLSchemaData value);
  
}
