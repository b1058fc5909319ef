/*
 * Unmarshals a DOMKeyInfo from a DOM XMLStructure holding either a ds:KeyInfo element or a
 * Document whose root is one.
 */
package com.ibm.xml.enc.dom;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.XMLSignature;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Makes DOMKeyInfo objects from ds:KeyInfo elements.
 */
public class DOMKeyInfoFactory {

    public DOMKeyInfo unmarshalKeyInfo(XMLStructure xmlStructure) throws MarshalException {
        if (xmlStructure == null) {
            throw new NullPointerException("xmlStructure is null");
        }
        Node node = ((javax.xml.crypto.dom.DOMStructure) xmlStructure).getNode();
        // A Document stands for its root element; any other non-element node fails the cast.
        Element elem = node.getNodeType() == Node.DOCUMENT_NODE
            ? ((Document) node).getDocumentElement() : (Element) node;
        if (!"KeyInfo".equals(elem.getLocalName())
            || !XMLSignature.XMLNS.equals(elem.getNamespaceURI())) {
            throw new MarshalException("invalid KeyInfo element: " + elem.getNodeName());
        }
        // A null context means an Id is read but not registered as an ID attribute.
        return new DOMKeyInfo(elem, null);
    }
}
