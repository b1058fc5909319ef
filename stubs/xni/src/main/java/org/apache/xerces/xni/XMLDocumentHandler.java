/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** Receives the document events of an XNI pipeline. */
public interface XMLDocumentHandler {

    public void startDocument(XMLLocator locator, String encoding) throws XNIException;

    public void xmlDecl(String version, String encoding, String standalone) throws XNIException;

    public void doctypeDecl(String rootElement, String publicId, String systemId) throws XNIException;

    public void comment(XMLString text) throws XNIException;

    public void processingInstruction(String target, XMLString data) throws XNIException;

    public void startPrefixMapping(String prefix, String uri) throws XNIException;

    public void startElement(QName element, XMLAttributes attributes) throws XNIException;

    public void emptyElement(QName element, XMLAttributes attributes) throws XNIException;

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding) throws XNIException;

    public void textDecl(String version, String encoding) throws XNIException;

    public void endEntity(String name) throws XNIException;

    public void characters(XMLString text) throws XNIException;

    public void ignorableWhitespace(XMLString text) throws XNIException;

    public void endElement(QName element) throws XNIException;

    public void endPrefixMapping(String prefix) throws XNIException;

    public void startCDATA() throws XNIException;

    public void endCDATA() throws XNIException;

    public void endDocument() throws XNIException;
}
