/*
 * Parses XML Schema documents with SAX into Schema objects through a single
 * XMLSchemaDocumentHandler that all calls reuse. Each parse resets the handler with init, gives it
 * the location state, and sets one search mode: all schemas, a named top component, or a target
 * namespace. It then borrows a reader from getSAXParser and returns it to ParserConnectionPool in
 * a finally block before reading the handler's schemas. Because the handler is shared, parse calls
 * on one instance must not overlap.
 */
package com.ibm.sketch.parser;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLParserImpl extends AbstractParser implements Parser {
  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Created once per parser and reinitialized at the start of every parse; getDocumentHandler
   * exposes this same object.
   */
  private XMLSchemaDocumentHandler handler;
  private LocationParseState locationState;
  public XMLParserImpl() {
    handler = new XMLSchemaDocumentHandler();
  }
  public XMLSchemaDocumentHandler getDocumentHandler() {
    return this.handler;
  }
  public LocationParseState getLocationParseState() {
    // Reads the state back from the handler, which setLocationParseState keeps in step.
    return handler.getLocationParseState();
  }
  public Schema[] parse(InputSource inputSource, LocationParseState locationState)
    throws ParseException, IOException {

    setLocationParseState(locationState);
    try {
      // init runs before the location state and search mode are set, so each call starts from the
      // handler's initialized state plus only this call's settings.
      handler.init();
      handler.setLocationParseState(locationState);
      handler.enableParseAllMode();
      XMLReader parser = getSAXParser();
      try {
        parser.setContentHandler(handler);
        parser.parse(inputSource);
      } finally {
        // Releasing in finally returns the pooled reader even when parse throws SAXException or
        // IOException.
        ParserConnectionPool.instance().releaseImpl(parser);
      }

      return handler.getSchemas();
    } catch (SAXException se) {
      // A wrapped cause is unwrapped, so ParseException carries the inner exception when there is
      // one and the SAXException otherwise; IOException passes out unchanged.
      if (Debug.DEBUG && (se.getException() != null)) se.getException().printStackTrace(System.err);
      if (se.getException() != null)
        throw new ParseException(se.getException());
      else
        throw new ParseException(se);
    }
  }
  public Schema parse(InputSource inputSource, 
                      URI targetNamespace, 
                      int topComponent, 
                      String topComponentName,
                      LocationParseState locationState)
    throws ParseException, IOException {
    
    setLocationParseState(locationState);
    try {
      handler.init();
      handler.setLocationParseState(locationState);
      // In this mode the handler is told which top component to look for, and the result below is
      // the first schema it collected.
      handler.setTopComponentToLookFor(targetNamespace, topComponent, topComponentName);
      XMLReader parser = getSAXParser();
      try {
        parser.setContentHandler(handler);
        parser.parse(inputSource);
      } finally {
        ParserConnectionPool.instance().releaseImpl(parser);
      }

      Schema[] schemas = handler.getSchemas();      
      // Only the first collected schema is returned; a null or empty array gives null.
      if (schemas != null && schemas.length != 0) {
        return schemas[0];
      } else {
        return null;
      }
    } catch (SAXException se) {
      if (Debug.DEBUG) {
        se.printStackTrace(System.err);
        if (se.getException() != null) se.getException().printStackTrace(System.err);
      }
      if (se.getException() != null)
        throw new ParseException(se.getException());
      else
        throw new ParseException(se);
    }
  }
  public Schema parse(InputSource inputSource, URI targetNamespace, LocationParseState locationState) 
    throws ParseException, IOException {

    setLocationParseState(locationState);
    try {
      handler.init();
      handler.setLocationParseState(locationState);
      // The handler is told which target namespace to look for, and the result is again the first
      // schema collected.
      handler.setTargetNamespaceToLookFor(targetNamespace);
      XMLReader parser = getSAXParser();
      try {
        parser.setContentHandler(handler);
        parser.parse(inputSource);
      } finally {
        ParserConnectionPool.instance().releaseImpl(parser);
      }

      Schema[] schemas = handler.getSchemas();      
      if (schemas != null && schemas.length != 0) {
        return schemas[0];
      } else {
        return null;
      }
    } catch (SAXException se) {
      if (Debug.DEBUG) {
        se.printStackTrace(System.err);
        if (se.getException() != null) se.getException().printStackTrace(System.err);
      }
      if (se.getException() != null)
        throw new ParseException(se.getException());
      else
        throw new ParseException(se);
    }
  }
  /**
   * Updates the field and the handler together, so getLocationParseState reports the value the
   * parse uses.
   */
  public void setLocationParseState(LocationParseState locationState) {
    this.locationState = locationState;
    handler.setLocationParseState(locationState);
  }
}
