package com.ibm.sketch.connection;

import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.NamespaceContext;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLDocumentFilter;
import org.apache.xerces.xni.parser.XMLDocumentSource;

/**
 * A document filter that forwards every callback unchanged to the next handler; subclasses
 * override the callbacks they want to watch.
 */
class PassThroughFilter implements XMLDocumentFilter {
    protected XMLDocumentHandler documentHandler;
    protected XMLDocumentSource documentSource;

    public void setDocumentHandler(XMLDocumentHandler handler) {
        documentHandler = handler;
    }

    public XMLDocumentHandler getDocumentHandler() {
        return documentHandler;
    }

    public void setDocumentSource(XMLDocumentSource source) {
        documentSource = source;
    }

    public XMLDocumentSource getDocumentSource() {
        return documentSource;
    }

    public void startDocument(XMLLocator locator, String encoding, NamespaceContext namespaceContext, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.startDocument(locator, encoding, namespaceContext, augs);
    }

    public void xmlDecl(String version, String encoding, String standalone, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.xmlDecl(version, encoding, standalone, augs);
    }

    public void doctypeDecl(String rootElement, String publicId, String systemId, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.doctypeDecl(rootElement, publicId, systemId, augs);
    }

    public void comment(XMLString text, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.comment(text, augs);
    }

    public void processingInstruction(String target, XMLString data, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.processingInstruction(target, data, augs);
    }

    public void startElement(QName element, XMLAttributes attributes, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.startElement(element, attributes, augs);
    }

    public void emptyElement(QName element, XMLAttributes attributes, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.emptyElement(element, attributes, augs);
    }

    public void startGeneralEntity(String name, XMLResourceIdentifier identifier, String encoding, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.startGeneralEntity(name, identifier, encoding, augs);
    }

    public void textDecl(String version, String encoding, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.textDecl(version, encoding, augs);
    }

    public void endGeneralEntity(String name, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.endGeneralEntity(name, augs);
    }

    public void characters(XMLString text, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.characters(text, augs);
    }

    public void ignorableWhitespace(XMLString text, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.ignorableWhitespace(text, augs);
    }

    public void endElement(QName element, Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.endElement(element, augs);
    }

    public void startCDATA(Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.startCDATA(augs);
    }

    public void endCDATA(Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.endCDATA(augs);
    }

    public void endDocument(Augmentations augs) throws XNIException {
        if (documentHandler != null)
            documentHandler.endDocument(augs);
    }
}
