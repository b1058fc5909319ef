/*
 * Buffers one XML input in memory, then runs a quick non-validating SAX pass over it to find the
 * namespace of its schema element. The content is kept as a string when a character stream is
 * supplied, and otherwise as bytes read from the byte stream or from a URL opened from the system
 * id. The constructor then calls checkForRootSchema, whose SchemaTargetNamespaceFinder writes
 * schemaNS and isXMLSchema straight into this object, and the parser-reported encoding is stored
 * afterwards. getInputSource rebuilds a fresh InputSource from the buffer on every call, so the
 * same content can be parsed again. The remaining fields are held for callers through getters and
 * setters.
 */
package com.ibm.sketch.parser;

import com.ibm.sketch.connection.ParserConnectionPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* Collect :
*    - the InputSource
*    - enclosing Parser, ErrorHandler, and SketchErrorHandler
*    - SystemId, PublicId
*/
public class XMLSchemaData {
  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * A dispatcher that offers no top-element handlers, so mainStartElement is the only callback
   * doing work; it writes into the enclosing XMLSchemaData it was built with.
   */
  private static class SchemaTargetNamespaceFinder extends S_Dispatcher {
    public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final XMLSchemaData xmlSchemaData;
    private SchemaTargetNamespaceFinder(XMLSchemaData xmlSchemaData) {
      this.xmlSchemaData = xmlSchemaData;
    }
    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler currentTopElementElementHandler) throws SAXException {
      // do nothing
    }
    protected java.util.Enumeration getAllTopElementElementHandlers() {
      // An empty enumeration, so the dispatcher has no handlers to walk.
      return new java.util.Vector().elements(); // No top-element-element-handlers are available
    }
    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String qName, org.xml.sax.Attributes atts) {
      return null; // Never enter the top-element-element-handler
    }
    private boolean isSchemaNS(String targetNamespace) {
      return Util.isSchemaNS(targetNamespace);
    }
    protected void mainCharacters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
      // do nothing
    }
    protected void mainEndElement(String namespaceURI, String localName, String qName) throws org.xml.sax.SAXException {
      // do nothing
    }
    protected void mainEndPrefixMapping(String prefix) {
      // do nothing
    }
    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws org.xml.sax.SAXException {
      // do nothing
    }
    protected void mainProcessingInstruction(String target, String data) throws org.xml.sax.SAXException {
      // do nothing
    }
    protected void mainSkippedEntity(String name) {
      // do nothing
    }
    protected void mainStartElement(String namespaceURI, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {
      if (localName.equals("schema") && !xmlSchemaData.isXMLSchema) { // NOTE : this matches a "schema" element in any namespace
        // schemaNS is recorded for schema elements, even outside the XML Schema namespace, until one
        // in the XML Schema namespace is found; isXMLSchema is only ever set to true, never reset.
        xmlSchemaData.schemaNS = namespaceURI;
        if (isSchemaNS(namespaceURI)) xmlSchemaData.isXMLSchema = true;
        else return; // do nothing
      }
    }
    public void mainStartPrefixMapping(String prefix, String uri) {
      // do nothing
    }
  }

  private static int defaultBufferSize = 8192;
  /**
   * At most one of inputString and inputBytes is filled by the constructor; getInputSource prefers
   * inputString.
   */
  protected java.lang.String inputString;
  /**
   * -1 means not yet counted; getNumberOfLines computes the count once and caches it.
   */
  protected long numberOfLines = -1;
  protected byte[] inputBytes;
  private java.lang.String systemId;
  private java.lang.String publicId;
  private org.xml.sax.ErrorHandler errHandler; 
  private SketchErrorHandler sketchErrHandler;
  private java.lang.String NonValidatingSAXParserClassName;
  private boolean isXMLSchema = false;
  private LocationParseState locState;
  private Parser parser;
  private com.ibm.xml.ecm.schema.Schema equivalentSchema;
  /**
   * Starts as the InputSource's declared encoding and is replaced by the encoding the reader
   * reports after checkForRootSchema.
   */
  private java.lang.String encoding;
  /**
   * Holds the namespace of the most recent schema element seen up to and including the first one
   * in the XML Schema namespace.
   */
  private java.lang.String schemaNS;
  /**
  * Constructor
  */
  public XMLSchemaData() {
    super();
  }
  /**
   * Ids, encoding and handlers are copied before the content is buffered, because
   * checkForRootSchema parses through getInputSource and uses errHandler. A character stream takes
   * precedence over a byte stream.
   */
  public XMLSchemaData(InputSource inputSource, 
                       org.xml.sax.ErrorHandler errHandler, 
                       SketchErrorHandler sketchErrHandler) throws java.io.IOException, org.xml.sax.SAXException {
    super();
    this.systemId = inputSource.getSystemId();
    this.publicId = inputSource.getPublicId();
    encoding = inputSource.getEncoding();
    this.errHandler = errHandler;
    this.sketchErrHandler = sketchErrHandler;
    Reader reader = inputSource.getCharacterStream();
    if (reader != null) {
      StringWriter sw = new StringWriter();
      int i = 0;
      // Reads one character at a time until read returns -1.
      while ((i = reader.read()) != -1) {
        sw.write(i);
      }
      this.inputString = sw.toString();
    } 
    else {
      InputStream is = inputSource.getByteStream();
      boolean opened = false;
      // A URL is opened only when no byte stream is given; if there is no system id either, both
      // buffers stay null and later parses get an InputSource with no stream.
      if (is == null) {
        if (inputSource.getSystemId() != null) {
          java.net.URL url = new java.net.URL(inputSource.getSystemId());
          // file: URLs never reach the URL handler factory, so the location correspondence is applied here.
          url = ((com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl) com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl.getInstance()).getLocationCorrespondance().getUse(url);
          is = url.openStream();
          // Marks that this method opened the stream, so the finally block closes only that stream
          // and leaves a caller-supplied stream to the caller.
          opened = true;
        }
      }
      if (is != null) {
        try {
          ByteArrayOutputStream bs = new ByteArrayOutputStream();
          int i = 0;
          while ((i = is.read()) != -1) {
            bs.write(i);
          }
          // Bytes are kept raw, and getInputSource sets no encoding, so each parse works out the
          // encoding from the bytes themselves.
          this.inputBytes = bs.toByteArray();
        } finally {
          if (opened) is.close();
        }
      }
    }
    checkForRootSchema();
  }
  /**
   * Takes a pooled reader, parses the buffered copy with the finder as content handler, then reads
   * the encoding by casting the reader to ParserConnectionPool.SAXParserImpl. A reader of another
   * type would throw ClassCastException, and the reader is released in finally either way.
   */
  private void checkForRootSchema() throws org.xml.sax.SAXException, IOException {
    XMLReader parser = createParser();
    try {
      try {
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); // Disable DTD loading
      } catch (org.xml.sax.SAXNotRecognizedException snre) { // Just in case, if the parser does not recognize, here is a solution
        if (Debug.DEBUG) snre.printStackTrace(System.err);
      } catch (org.xml.sax.SAXNotSupportedException snrse) { // Just in case, if the parser does not recognize, here is a solution
        if (Debug.DEBUG) snrse.printStackTrace(System.err);
      }
      parser.setErrorHandler(errHandler);
      parser.setContentHandler(new SchemaTargetNamespaceFinder(this));
      parser.parse(getInputSource());
      encoding = ((ParserConnectionPool.SAXParserImpl)parser).getEncoding();
    }
    finally { // Ensure the parser will be cleaned up
      ParserConnectionPool.instance().releaseImpl(parser);
    }
  }
  /**
   * The pool is tried once, any exception is logged, and the pool is tried a second time; a second
   * failure propagates. Namespaces and namespace-prefixes are on, so namespace URIs and xmlns
   * attributes are reported, and validation is off.
   */
  private XMLReader createParser() throws org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException {
    XMLReader parser = null;
    try {
      parser = ParserConnectionPool.instance().acquireImpl();
    } catch (Exception e) { // Just in case ...
      System.err.println("WARNING : cannot load the SAX Parser specified by the user due to the following error");
      System.err.println(e.getMessage());
      if (Debug.DEBUG) e.printStackTrace(System.err);
      parser = ParserConnectionPool.instance().acquireImpl(); // And then, try once more
    }
    parser.setFeature("http://xml.org/sax/features/namespaces", true);
    parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
    parser.setFeature("http://xml.org/sax/features/validation", false); // Not validating 
    parser.setFeature("http://apache.org/xml/features/validation/schema", false);
    try {
      parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false); 
    } catch (org.xml.sax.SAXNotRecognizedException snre) { // Just in case, if the parser does not recognize continue-after-fatal-error, here is a solution
      if (Debug.DEBUG) snre.printStackTrace(System.err);
    } catch (org.xml.sax.SAXNotSupportedException snrse) { // Just in case, if the parser does not recognize continue-after-fatal-error, here is a solution
      if (Debug.DEBUG) snrse.printStackTrace(System.err);
    }
    // External entities and the external DTD are switched off through setOptionalFeature, so
    // readers that lack these features still work.
    setOptionalFeature(parser, "http://xml.org/sax/features/external-general-entities", false);
    setOptionalFeature(parser, "http://xml.org/sax/features/external-parameter-entities", false);
    setOptionalFeature(parser, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return parser;
  }
  /**
   * Ignores features the reader does not recognize or support; the exception is printed only in
   * debug mode.
   */
  private static void setOptionalFeature(XMLReader parser, String feature, boolean value) {
    try {
      parser.setFeature(feature, value);
    } catch (org.xml.sax.SAXNotRecognizedException snre) {
      if (Debug.DEBUG) snre.printStackTrace(System.err);
    } catch (org.xml.sax.SAXNotSupportedException snrse) {
      if (Debug.DEBUG) snrse.printStackTrace(System.err);
    }
  }
  public java.lang.String getEncoding() {
    return encoding;
  }
  public com.ibm.xml.ecm.schema.Schema getEquivalentSchema() {
    return equivalentSchema;
  }
  public org.xml.sax.ErrorHandler getErrorHandler() {
    return errHandler;
  }
  /**
   * Each call wraps the buffer in a new stream positioned at the start, so repeated parses all see
   * the full content; with no buffer, the InputSource carries only the system and public ids.
   */
  public InputSource getInputSource() {
    InputSource inputSource = null;
    if (inputString != null) {
      inputSource = new InputSource(new StringReader(inputString));
    } else if (inputBytes != null) {
      inputSource = new InputSource(new ByteArrayInputStream(inputBytes));
    } else {
      inputSource = new InputSource();
    }
    if (systemId != null) {
      inputSource.setSystemId(systemId);
    }
    if (publicId != null) {
      inputSource.setPublicId(publicId);
    }
    return inputSource;
  }
  public LocationParseState getLocationParseState() {
    return locState;
  } 
  public java.lang.String getNonValidatingSAXParserClass() {
    return NonValidatingSAXParserClassName;
  }
  public Parser getParser() {
    return parser;
  }
  public java.lang.String getPublicId() {
    return publicId;
  }
  public java.lang.String getSchemaNS() {
    return schemaNS;
  }
  public SketchErrorHandler getSketchErrorHandler() {
    return sketchErrHandler;
  }
  public java.lang.String getSystemId() {
    return systemId;
  }
  public boolean isXMLSchema() {
    return isXMLSchema;
  }
  public static void main(String[] args) throws Exception {
  }
  public void setEquivalentSchema(com.ibm.xml.ecm.schema.Schema equivalentSchema) {
    this.equivalentSchema = equivalentSchema;
  }
  public void setErrorHandler(org.xml.sax.ErrorHandler errHandler) {
    this.errHandler = errHandler;
  }
  public void setLocationParseState(LocationParseState locState) {
    this.locState = locState;
  }
  public void setNonValidatingSAXParserClass(java.lang.String newNonValidatingSAXParserClassName) {
    this.NonValidatingSAXParserClassName = newNonValidatingSAXParserClassName;
  }
  public void setParser(Parser parser) {
    this.parser = parser;
  }
  void setSchemaNS(java.lang.String schemaNS) {
    this.schemaNS = schemaNS;
  }
  public void setSketchErrorHandler(SketchErrorHandler sketchErrHandler) {
    this.sketchErrHandler = sketchErrHandler;
  }
  /**
   * Counts newline characters plus one, so "a\nb\n" gives 3; lone carriage returns are not
   * counted. The string is scanned when present, and otherwise the bytes are scanned for 0x0A.
   */
  public long getNumberOfLines() {
    if (numberOfLines < 0) {
      numberOfLines = 1;
      if (inputString != null) {
        for (int i = 0; i < inputString.length(); i++) {
          if (inputString.charAt(i) == '\n') {
            numberOfLines++;
          }
        }
      } else {
        for (int i = 0; i < inputBytes.length; i++) {
          if (inputBytes[i] == '\n') {
            numberOfLines++;
          }
        }
      }
    }
    return numberOfLines;
  }
}
