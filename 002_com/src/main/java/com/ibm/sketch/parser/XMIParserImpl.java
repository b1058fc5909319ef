/*
 * Implements Parser by handing the input's system id to the shared schema factory's loadDocument
 * and reading schemas from the loaded document, ignoring the location state. The three parse forms
 * return all schemas, the schema for a target namespace, or that schema only if it holds the named
 * top component. No exceptions are collected, and completeParsing has no effect.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

public class XMIParserImpl implements com.ibm.sketch.parser.Parser {
  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Set once in the constructor to the shared FactoryImpl instance and used by every parse call.
   */
  Factory factory = null;
  public XMIParserImpl() {
    factory = FactoryImpl.instance();
  }
  public void completeParsing(com.ibm.xml.ecm.schema.Schema schema) {
    // do nothing
  }
  /**
   * Returns null rather than an empty array, so callers must check for null.
   */
  public java.lang.Exception[] getAllExceptions() {
    return null;
  }
  public java.lang.Exception[] getExceptions(com.ibm.xml.ecm.schema.Schema schema) {
    return null;
  }
  public com.ibm.xml.ecm.schema.Schema[] parse(org.xml.sax.InputSource inputSource, com.ibm.sketch.parser.LocationParseState locationState) throws com.ibm.sketch.parser.ParseException, java.io.IOException {
    // An empty result is turned into null, so callers test one "nothing found" value.
    Schema[] schemas = factory.loadDocument(inputSource.getSystemId()).listSchema();
    if (schemas != null && schemas.length > 0) return schemas;
    else return null;
  }
  public com.ibm.xml.ecm.schema.Schema parse(org.xml.sax.InputSource inputSource, com.ibm.xml.ecm.schema.URI targetNamespace, int topComponent, java.lang.String topComponentName, com.ibm.sketch.parser.LocationParseState locationState) throws com.ibm.sketch.parser.ParseException, java.io.IOException {
    Schema sch = factory.loadDocument(inputSource.getSystemId()).getSchema(targetNamespace);
    if (sch == null) return null;
    // The schema itself is returned, not the component; a missing schema or a missing component
    // both give null.
    if (sch.getTopComponent(topComponent, topComponentName, false) != null) return sch;
    else return null;
  }
  public com.ibm.xml.ecm.schema.Schema parse(org.xml.sax.InputSource inputSource, com.ibm.xml.ecm.schema.URI targetNamespace, com.ibm.sketch.parser.LocationParseState locationState) throws com.ibm.sketch.parser.ParseException, java.io.IOException {
    return factory.loadDocument(inputSource.getSystemId()).getSchema(targetNamespace);
  }
}
