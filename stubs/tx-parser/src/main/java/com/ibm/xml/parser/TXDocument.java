// Stand-in for the TX parser API's TXDocument: a DOM document on the Xerces 2 DOM whose
// namespace-aware nodes are TXElement/TXAttribute, with the TX print call.
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class TXDocument extends DocumentImpl {

    /** Put between namespace URI and local name by TXAttribute.createExpandedName. */
    public String expandedNameSeparator = "#";

    public TXDocument() {
        super();
    }

    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
        return new TXElement(this, namespaceURI, qualifiedName);
    }

    public Element createElementNS(String namespaceURI, String qualifiedName, String localpart) throws DOMException {
        return new TXElement(this, namespaceURI, qualifiedName, localpart);
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
        return new TXAttribute(this, namespaceURI, qualifiedName);
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName, String localpart) throws DOMException {
        return new TXAttribute(this, namespaceURI, qualifiedName, localpart);
    }

    /** Writes the document as indented XML text. */
    public void printWithFormat(Writer out) throws IOException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            String enc = getXmlEncoding() != null ? getXmlEncoding() : getInputEncoding();
            if (enc != null)
                t.setOutputProperty(OutputKeys.ENCODING, enc);
            t.transform(new DOMSource(this), new StreamResult(out));
            out.flush();
        } catch (TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
