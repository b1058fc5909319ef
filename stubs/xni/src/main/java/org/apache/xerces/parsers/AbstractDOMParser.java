/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.parsers;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds a DOM from the document events it receives: elements and attributes (namespace-aware when
 * their names are bound), text, CDATA sections, comments and processing instructions, under
 * fCurrentNode in fDocument (a new Xerces DocumentImpl when none is set at startDocument).
 */
public class AbstractDOMParser implements XMLDocumentHandler {

    protected XMLParserConfiguration fConfiguration;
    protected Document fDocument;
    protected DocumentImpl fDocumentImpl;
    protected Node fCurrentNode;
    protected CDATASection fCurrentCDATASection;
    protected boolean fInDocument;
    protected boolean fInCDATASection;

    protected AbstractDOMParser(XMLParserConfiguration config) {
        fConfiguration = config;
        config.setDocumentHandler(this);
    }

    public Document getDocument() {
        return fDocument;
    }

    public void reset() throws XNIException {
        fDocument = null;
        fDocumentImpl = null;
        fCurrentNode = null;
        fCurrentCDATASection = null;
        fInDocument = false;
        fInCDATASection = false;
    }

    public void startDocument(XMLLocator locator, String encoding) throws XNIException {
        if (fDocument == null) {
            fDocumentImpl = new DocumentImpl();
            fDocument = fDocumentImpl;
        }
        fCurrentNode = fDocument;
        fInDocument = true;
    }

    public void xmlDecl(String version, String encoding, String standalone) throws XNIException {
    }

    /**
     * The stub leaves this empty, so the DOM gets no DocumentType node, while Xerces builds one
     * from the doctype declaration.
     */
    public void doctypeDecl(String rootElement, String publicId, String systemId) throws XNIException {
    }

    public void comment(XMLString text) throws XNIException {
        fCurrentNode.appendChild(fDocument.createComment(text.toString()));
    }

    public void processingInstruction(String target, XMLString data) throws XNIException {
        fCurrentNode.appendChild(fDocument.createProcessingInstruction(target, data != null ? data.toString() : ""));
    }

    public void startPrefixMapping(String prefix, String uri) throws XNIException {
    }

    public void endPrefixMapping(String prefix) throws XNIException {
    }

    public void startElement(QName element, XMLAttributes attributes) throws XNIException {
        Element e = element.uri != null ? fDocument.createElementNS(element.uri, element.rawname)
                                        : fDocument.createElement(element.rawname);
        QName name = new QName();
        for (int i = 0; i < attributes.getLength(); i++) {
            attributes.getName(i, name);
            Attr a = name.uri != null ? fDocument.createAttributeNS(name.uri, name.rawname)
                                      : fDocument.createAttribute(name.rawname);
            a.setValue(attributes.getValue(i));
            if (name.uri != null) e.setAttributeNodeNS(a); else e.setAttributeNode(a);
        }
        fCurrentNode.appendChild(e);
        fCurrentNode = e;
    }

    public void emptyElement(QName element, XMLAttributes attributes) throws XNIException {
        startElement(element, attributes);
        endElement(element);
    }

    public void endElement(QName element) throws XNIException {
        fCurrentNode = fCurrentNode.getParentNode();
    }

    /**
     * Entity boundaries are ignored, so entity content is appended inline with no EntityReference
     * node, unlike Xerces with its default create-entity-ref-nodes feature.
     */
    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding) throws XNIException {
    }

    public void textDecl(String version, String encoding) throws XNIException {
    }

    public void endEntity(String name) throws XNIException {
    }

    public void characters(XMLString text) throws XNIException {
        String s = text.toString();
        if (fInCDATASection) {
            fCurrentCDATASection.appendData(s);
            return;
        }
        Node last = fCurrentNode.getLastChild();
        if (last != null && last.getNodeType() == Node.TEXT_NODE) {
            ((org.w3c.dom.Text) last).appendData(s);
        } else if (s.length() > 0) {
            fCurrentNode.appendChild(fDocument.createTextNode(s));
        }
    }

    public void ignorableWhitespace(XMLString text) throws XNIException {
        characters(text);
    }

    public void startCDATA() throws XNIException {
        fInCDATASection = true;
        fCurrentCDATASection = fDocument.createCDATASection("");
        fCurrentNode.appendChild(fCurrentCDATASection);
    }

    public void endCDATA() throws XNIException {
        fInCDATASection = false;
        fCurrentCDATASection = null;
    }

    public void endDocument() throws XNIException {
        fCurrentNode = null;
        fInDocument = false;
    }
}
