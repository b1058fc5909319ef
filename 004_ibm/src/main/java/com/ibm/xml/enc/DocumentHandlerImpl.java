/*
 * Each XNI document event is passed on to two kinds of receiver: first the single primary handler,
 * if set, then every handler in the extra list, in insertion order. Decryptor extends this class
 * and changes both fields during a parse. It points fDocumentHandler at a DecryptorBody buffer
 * while inside EncryptedData and back afterwards. In reset it puts the key-info and id resolvers
 * into the list, so they get every event whether or not the main stream is being buffered. The
 * fields are package-private so the subclass can assign them directly.
 */
package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;

class DocumentHandlerImpl
  implements XMLDocumentHandler {

  /**
   * This is the primary downstream handler; null means events reach only the extra list. Decryptor
   * swaps it temporarily, so it is not fixed for the whole parse.
   */
  XMLDocumentHandler fDocumentHandler;
  // additional handlers that receive every event as well
  List fDocumentHandlers = new ArrayList();

  /**
   * This is the pipeline wiring call used by configurePipeline; it replaces only the primary
   * handler and leaves the extra list untouched.
   */
  public void setDocumentHandler(XMLDocumentHandler documentHandler) {
    fDocumentHandler = documentHandler;
  }


  // XMLDocumentHandler methods

  public void startDocument(XMLLocator locator, String encoding)
    throws XNIException {
    // The null check lets the component sit at the end of a pipeline with no downstream consumer.
    if (fDocumentHandler != null) {
      fDocumentHandler.startDocument(locator, encoding);
    }
    // Extras always come after the primary handler; with Decryptor, the key-info resolver is added
    // before the id resolver, so it is called first.
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.startDocument(locator, encoding);
    }
  }

  public void xmlDecl(String version, String encoding, String standalone)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.xmlDecl(version, encoding, standalone);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.xmlDecl(version, encoding, standalone);
    }
  }

  public void doctypeDecl(String rootElement, String publicId, String systemId)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.doctypeDecl(rootElement, publicId, systemId);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.doctypeDecl(rootElement, publicId, systemId);
    }
  }

  public void comment(XMLString text)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.comment(text);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.comment(text);
    }
  }

  public void processingInstruction(String target, XMLString data)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.processingInstruction(target, data);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.processingInstruction(target, data);
    }
  }

  /**
   * Decryptor holds start-prefix events until the next startElement and only then calls this, so
   * they arrive here just ahead of that element.
   */
  public void startPrefixMapping(String prefix, String uri)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.startPrefixMapping(prefix, uri);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.startPrefixMapping(prefix, uri);
    }
  }

  public void startElement(QName element, XMLAttributes attributes)
    throws XNIException {
    // If the primary handler throws, the loop below never runs, so the extra handlers miss this
    // event.
    if (fDocumentHandler != null) {
      fDocumentHandler.startElement(element, attributes);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.startElement(element, attributes);
    }
  }

  /**
   * Decryptor overrides emptyElement with a startElement/endElement pair, so behind a Decryptor
   * neither receiver gets this call.
   */
  public void emptyElement(QName element, XMLAttributes attributes)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.emptyElement(element, attributes);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.emptyElement(element, attributes);
    }
  }

  public void startEntity(String name, String publicId, String systemId, String encoding, String version)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.startEntity(name, publicId, systemId, encoding, version);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.startEntity(name, publicId, systemId, encoding, version);
    }
  }

  public void textDecl(String version, String encoding)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.textDecl(version, encoding);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.textDecl(version, encoding);
    }
  }

  public void endEntity(String name)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.endEntity(name);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.endEntity(name);
    }
  }

  /**
   * The same XMLString object goes to each receiver in turn, so a handler that changes its fields
   * affects what later handlers see.
   */
  public void characters(XMLString text)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.characters(text);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.characters(text);
    }
  }

  public void ignorableWhitespace(XMLString text)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.ignorableWhitespace(text);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.ignorableWhitespace(text);
    }
  }

  /**
   * Decryptor calls this before checking whether the EncryptedData element ended, so the closing
   * tag is still written into the DecryptorBody buffer before decryption starts.
   */
  public void endElement(QName element)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.endElement(element);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.endElement(element);
    }
  }

  /**
   * Decryptor forwards here first and may then run decryptAndReplace, so the end-prefix event
   * belongs to the buffer that is being decrypted.
   */
  public void endPrefixMapping(String prefix)
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.endPrefixMapping(prefix);
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.endPrefixMapping(prefix);
    }
  }

  /**
   * CDATA boundaries are forwarded like any other event, so a DecryptorBody buffer keeps them in
   * the right order with the character events.
   */
  public void startCDATA()
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.startCDATA();
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.startCDATA();
    }
  }

  public void endCDATA()
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.endCDATA();
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.endCDATA();
    }
  }

  /**
   * Nothing is cleared at document end; the extra list stays as it is until Decryptor's reset
   * empties and refills it.
   */
  public void endDocument()
    throws XNIException {
    if (fDocumentHandler != null) {
      fDocumentHandler.endDocument();
    }
    Iterator iterator = fDocumentHandlers.iterator();
    while (iterator.hasNext()) {
      XMLDocumentHandler documentHandler = (XMLDocumentHandler)iterator.next();
      documentHandler.endDocument();
    }
  }

}
