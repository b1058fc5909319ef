/*
 * Turns a stream of Xerces XNI document events back into XML text: each handler method passes its
 * event to an internal Xerces SAXParser, which converts it to SAX calls on an XMLSerializer
 * writing UTF-8 to the stream given in setOutputStream. The XMLElement variant passes on only the
 * first element of the event stream and everything inside it, while XMLElementContent passes on
 * every event. Callers must call setOutputStream before feeding events; until then, or after a
 * null stream, the parser field is null and every event is dropped. getType returns the XML
 * Encryption Type URI matching what the variant writes.
 */
package com.ibm.xml.enc;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Each XNI handler method is declared abstract again, so both nested variants must supply every
 * one of them alongside getType and setOutputStream.
 */
public abstract class XNISerializationEngine
    implements XMLDocumentHandler {


  /**
   * Forwards the first element and its descendants; events before that element opens and after it
   * closes are dropped, and no later element is ever forwarded, because fFirstElement stays false
   * until reset.
   */
  static class XMLElement
      extends XNISerializationEngine {

    /**
     * Shared by all instances and configured once in the static block; omitting the declaration
     * and doctype makes the output a bare fragment, and preserve-space keeps whitespace as
     * received.
     */
    private static final OutputFormat FORMAT = new OutputFormat();
    static {
      FORMAT.setEncoding("UTF-8");
      FORMAT.setOmitDocumentType(true);
      FORMAT.setOmitXMLDeclaration(true);
      FORMAT.setPreserveSpace(true);
    }

    private SAXParser fSAXParser;
    /**
     * Stays true until the first startElement claims the scope; endDocument also reads it to
     * decide whether anything was written.
     */
    private boolean fFirstElement;
    /**
     * True only between the start and the end of the first element.
     */
    private boolean fInScope;
    /**
     * Counts open elements inside the scope; reaching zero on an endElement closes the scope.
     */
    private int  fDepthOfNestOfElements;

    XMLElement() {
      reset();
    }

    /**
     * Restores the initial state so that an instance can be reused: each setOutputStream call
     * begins a fresh first-element search with a new parser.
     */
    private void reset() {
      fSAXParser = null;
      fFirstElement = true;
      fInScope = false;
      fDepthOfNestOfElements = 0;
    }

    public String getType() {
      return "http://www.w3.org/2001/04/xmlenc#Element";
    }

    /**
     * A second call discards the previous parser and scope state; a null output leaves fSAXParser
     * null, so every later event is ignored.
     */
    public void setOutputStream(OutputStream output) {
      reset();
      if (output != null) {
        ContentHandler contentHandler = null;
        try {
          // An IOException here is only printed; the parser below is created either way.
          contentHandler = ((BaseMarkupSerializer) new XMLSerializer(output, FORMAT)).asContentHandler();
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        fSAXParser = new SAXParser();
        fSAXParser.setContentHandler(contentHandler);
        fSAXParser.setErrorHandler(new ErrorHandlerImpl());
        try{
          // With namespaces and namespace-prefixes both on, the SAX side reports qualified names
          // and xmlns attributes, so the serializer can write the fragment's namespace
          // declarations.
          fSAXParser.setFeature("http://xml.org/sax/features/namespaces", true);
          fSAXParser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        } catch(SAXException ex) {
          // A SAXException may wrap another exception; the wrapped one is printed when present,
          // otherwise the SAXException itself.
          Throwable t = ex.getException();
          if (t == null)
            t = ex;
          t.printStackTrace();
        }
        // Readies the parser's components before the first forwarded event arrives.
        fSAXParser.reset();
      }
    }

    /**
     * Like the other pass-through handlers in this class, forwards only while fInScope is set and
     * a parser exists; otherwise the event is silently dropped.
     */
    public void startDocument(XMLLocator locator, String encoding)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.startDocument(locator, encoding);
    }

    public void xmlDecl(String version, String encoding, String standalone)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.xmlDecl(version, encoding, standalone);
    }

    public void doctypeDecl(String rootElement, String publicId, String systemId)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.doctypeDecl(rootElement, publicId, systemId);
    }

    public void comment(XMLString text)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.comment(text);
    }

    public void processingInstruction(String target, XMLString data)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.processingInstruction(target, data);
    }

    public void startPrefixMapping(String prefix, String uri)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.startPrefixMapping(prefix, uri);
    }

    // Only the first element of the document and its subtree are serialized.
    public void startElement(QName element, XMLAttributes attributes)
        throws
        XNIException {
      // Example for <a><b/></a>: startElement(a) finds fInScope false and fFirstElement true, sets
      // the flags and recurses, so the depth becomes 1 and a is forwarded; b raises it to 2, its
      // end drops it to 1, and a's end drops it to 0 and closes the scope.
      if (fInScope) {
        fDepthOfNestOfElements++;
        if (fSAXParser != null)
          fSAXParser.startElement(element, attributes);
      } else if (fFirstElement) {
        fFirstElement = false;
        fInScope = true;
        // The recursive call takes the fInScope branch, so the first element is counted and
        // forwarded exactly like a nested one.
        startElement(element, attributes);
      }
    }

    /**
     * Splitting an empty element into a start and an end keeps the depth count and scope tracking
     * consistent; if it is the first element, the scope opens and closes within this one call.
     */
    public void emptyElement(QName element, XMLAttributes attributes)
        throws
        XNIException {
      startElement(element, attributes);
      endElement(element);
    }

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.startEntity(name, publicId, systemId, baseSystemId, encoding);
    }

    public void textDecl(String version, String encoding)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.textDecl(version, encoding);
    }

    public void endEntity(String name)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.endEntity(name);
    }

    public void characters(XMLString text)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.characters(text);
    }

    public void ignorableWhitespace(XMLString text)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.ignorableWhitespace(text);
    }

    public void endElement(QName element)
        throws
        XNIException {
      if (fInScope) {
        if (fSAXParser != null)
          fSAXParser.endElement(element);
        // The counter is decremented before the comparison, so the scope closes on the end that
        // balances the first element's start.
        if (--fDepthOfNestOfElements < 1)
          fInScope = false;
      }
    }

    public void endPrefixMapping(String prefix)
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.endPrefixMapping(prefix);
    }

    public void startCDATA()
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.startCDATA();
    }

    public void endCDATA()
        throws
        XNIException {
      if (fInScope && (fSAXParser != null))
        fSAXParser.endCDATA();
    }

    public void endDocument()
        throws
        XNIException {
      // Checks fFirstElement rather than fInScope because the scope has normally closed by the
      // time the document ends; the end is forwarded only if some element was seen and written.
      if (!fFirstElement && (fSAXParser != null))
         fSAXParser.endDocument();
    }


  }

  /**
   * Forwards every event unfiltered once setOutputStream has supplied a stream; with no
   * constructor, fSAXParser starts as null and all events are dropped until then.
   */
  static class XMLElementContent
      extends XNISerializationEngine {

    private static final OutputFormat FORMAT = new OutputFormat();
    static {
      FORMAT.setEncoding("UTF-8");
      FORMAT.setOmitDocumentType(true);
      FORMAT.setOmitXMLDeclaration(true);
      FORMAT.setPreserveSpace(true);
    }

    private SAXParser fSAXParser;

    /**
     * Unlike XMLElement, this variant keeps no scope or depth state, so clearing the parser is all
     * that resetting involves.
     */
    private void reset() {
      fSAXParser = null;
    }

    public String getType() {
      return "http://www.w3.org/2001/04/xmlenc#Content";
    }

    /**
     * Builds the same serializer and parser pipeline as XMLElement; a null output or a repeated
     * call behaves the same way.
     */
    public void setOutputStream(OutputStream output) {
      reset();
      if (output != null) {
        ContentHandler contentHandler = null;
        try {
          contentHandler = ((BaseMarkupSerializer) new XMLSerializer(output, FORMAT)).asContentHandler();
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        fSAXParser = new SAXParser();
        fSAXParser.setContentHandler(contentHandler);
        fSAXParser.setErrorHandler(new ErrorHandlerImpl());
        try{
          fSAXParser.setFeature("http://xml.org/sax/features/namespaces", true);
          fSAXParser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        } catch(SAXException ex) {
          Throwable t = ex.getException();
          if (t == null)
            t = ex;
          t.printStackTrace();
        }
        fSAXParser.reset();
      }
    }

    public void startDocument(XMLLocator locator, String encoding)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.startDocument(locator, encoding);
    }

    public void xmlDecl(String version, String encoding, String standalone)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.xmlDecl(version, encoding, standalone);
    }

    public void doctypeDecl(String rootElement, String publicId, String systemId)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.doctypeDecl(rootElement, publicId, systemId);
    }

    public void comment(XMLString text)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.comment(text);
    }

    public void processingInstruction(String target, XMLString data)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.processingInstruction(target, data);
    }

    public void startPrefixMapping(String prefix, String uri)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.startPrefixMapping(prefix, uri);
    }

    public void startElement(QName element, XMLAttributes attributes)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.startElement(element, attributes);
    }

    /**
     * Passed through as a single event, since this variant has no depth to track and need not
     * split it into a start and an end.
     */
    public void emptyElement(QName element, XMLAttributes attributes)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.emptyElement(element, attributes);
    }

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.startEntity(name, publicId, systemId, baseSystemId, encoding);
    }

    public void textDecl(String version, String encoding)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.textDecl(version, encoding);
    }

    public void endEntity(String name)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.endEntity(name);
    }

    public void characters(XMLString text)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.characters(text);
    }

    public void ignorableWhitespace(XMLString text)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.ignorableWhitespace(text);
    }

    public void endElement(QName element)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.endElement(element);
    }

    public void endPrefixMapping(String prefix)
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.endPrefixMapping(prefix);
    }

    public void startCDATA()
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.startCDATA();
    }

    public void endCDATA()
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.endCDATA();
    }

    /**
     * Forwarded whenever a parser exists, even if no element was ever seen.
     */
    public void endDocument()
        throws
        XNIException {
      if (fSAXParser != null)
        fSAXParser.endDocument();
    }

  }



  /**
   * Returns the XML Encryption Type URI telling whether a whole element or only an element's
   * content is written.
   */
  public abstract String getType();

  /**
   * Must be called before any event handler; both implementations discard all events when given
   * null.
   */
  public abstract void setOutputStream(OutputStream output);

  public abstract void startDocument(XMLLocator locator, String encoding)
      throws
      XNIException;

  public abstract void xmlDecl(String version, String encoding, String standalone)
      throws
      XNIException;

  public abstract void doctypeDecl(String rootElement, String publicId, String systemId)
      throws
      XNIException;

  public abstract void comment(XMLString text)
      throws
      XNIException;

  public abstract void processingInstruction(String target, XMLString data)
      throws
      XNIException;

  public abstract void startPrefixMapping(String prefix, String uri)
      throws
      XNIException;

  public abstract void startElement(QName element, XMLAttributes attributes)
      throws
      XNIException;

  public abstract void emptyElement(QName element, XMLAttributes attributes)
      throws
      XNIException;

  public abstract void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding)
      throws
      XNIException;

  public abstract void textDecl(String version, String encoding)
      throws
      XNIException;

  public abstract void endEntity(String name)
      throws
      XNIException;

  public abstract void characters(XMLString text)
      throws
      XNIException;

  public abstract void ignorableWhitespace(XMLString text)
      throws
      XNIException;

  public abstract void endElement(QName element)
      throws
      XNIException;

  public abstract void endPrefixMapping(String prefix)
      throws
      XNIException;

  public abstract void startCDATA()
      throws
      XNIException;

  public abstract void endCDATA()
      throws
      XNIException;

  public abstract void endDocument()
      throws
      XNIException;

}
