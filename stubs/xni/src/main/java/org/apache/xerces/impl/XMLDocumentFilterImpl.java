/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLDocumentSource;

/** A pipeline stage passing every document event on to the next handler (stand-in helper, base of the filters). */
public class XMLDocumentFilterImpl implements XMLDocumentHandler, XMLDocumentSource {

    protected XMLDocumentHandler fDocumentHandler;

    public void setDocumentHandler(XMLDocumentHandler handler) {
        fDocumentHandler = handler;
    }

    public void startDocument(XMLLocator locator, String encoding) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.startDocument(locator, encoding);
    }

    public void xmlDecl(String version, String encoding, String standalone) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.xmlDecl(version, encoding, standalone);
    }

    public void doctypeDecl(String rootElement, String publicId, String systemId) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.doctypeDecl(rootElement, publicId, systemId);
    }

    public void comment(XMLString text) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.comment(text);
    }

    public void processingInstruction(String target, XMLString data) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.processingInstruction(target, data);
    }

    public void startPrefixMapping(String prefix, String uri) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.startPrefixMapping(prefix, uri);
    }

    public void startElement(QName element, XMLAttributes attributes) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.startElement(element, attributes);
    }

    public void emptyElement(QName element, XMLAttributes attributes) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.emptyElement(element, attributes);
    }

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.startEntity(name, publicId, systemId, baseSystemId, encoding);
    }

    public void textDecl(String version, String encoding) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.textDecl(version, encoding);
    }

    public void endEntity(String name) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.endEntity(name);
    }

    public void characters(XMLString text) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.characters(text);
    }

    public void ignorableWhitespace(XMLString text) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.ignorableWhitespace(text);
    }

    public void endElement(QName element) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.endElement(element);
    }

    public void endPrefixMapping(String prefix) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.endPrefixMapping(prefix);
    }

    public void startCDATA() throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.startCDATA();
    }

    public void endCDATA() throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.endCDATA();
    }

    public void endDocument() throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.endDocument();
    }
}
