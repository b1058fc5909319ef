package com.ibm.sketch.parser;

/**
 * The base <code>ContentHandler</code> for environments where
 * a parser is not meant to read all of the <code>xsd</code>
 * document.
 *
 */
public interface SchemaPartiallyParsed_ElementHandler extends Schema_ElementHandler {
  /**
   * Implicitly public, static and final, so each implementer exposes this constant.
   */
  public final static String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";
  
  /** 
   * Sets the top component that this handler looks for.
   *
   * @param event the kind of component expected
   * @param taggedURI the target namespace expected for the component
   */
  public void setTopComponentToLookFor(int event, String taggedURI);

}
