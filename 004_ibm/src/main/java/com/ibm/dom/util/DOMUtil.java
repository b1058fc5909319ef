package com.ibm.dom.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static DOM helpers (DOM Level 2 calls only). The "2" walkers look through entity reference
 * nodes, so the children of an entity reference count as children of its parent.
 */
public class DOMUtil {
    private DOMUtil() {
    }

    private static Document ownerOf(Node node) {
        return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
    }

    /** Appends a new text node holding text to parent. */
    public static void appendText(Node parent, String text) {
        parent.appendChild(ownerOf(parent).createTextNode(text));
    }

    /** Creates a namespaced element holding one text node. */
    public static Element createTextElementNS(Document factory, String ns, String qname, String text) {
        Element e = factory.createElementNS(ns, qname);
        if (text != null)
            appendText(e, text);
        return e;
    }

    /** The first child; an entity reference is replaced by its own first child. */
    public static Node getFirstChild2(Node parent) {
        Node child = parent.getFirstChild();
        while (child != null && child.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
            Node inner = child.getFirstChild();
            if (inner == null)
                return getNextSibling2(child);
            child = inner;
        }
        return child;
    }

    /** The next sibling, leaving and entering entity references transparently. */
    public static Node getNextSibling2(Node node) {
        Node next = node.getNextSibling();
        while (next == null) {
            Node parent = node.getParentNode();
            if (parent == null || parent.getNodeType() != Node.ENTITY_REFERENCE_NODE)
                return null;
            node = parent;
            next = node.getNextSibling();
        }
        if (next.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
            Node inner = next.getFirstChild();
            if (inner == null)
                return getNextSibling2(next);
            if (inner.getNodeType() == Node.ENTITY_REFERENCE_NODE)
                return getFirstChild2(next);
            return inner;
        }
        return next;
    }

    /** The first child element, or null. */
    public static Element getFirstChildElement(Node parent) {
        for (Node n = getFirstChild2(parent); n != null; n = getNextSibling2(n))
            if (n.getNodeType() == Node.ELEMENT_NODE)
                return (Element) n;
        return null;
    }

    /** The first child element with the namespace URI ns (null: no namespace) and local name. */
    public static Element getFirstChildElementNamed(Node parent, String ns, String localName) {
        for (Node n = getFirstChild2(parent); n != null; n = getNextSibling2(n)) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String uri = n.getNamespaceURI();
            if ((ns == null ? uri == null : ns.equals(uri)) && localName.equals(n.getLocalName()))
                return (Element) n;
        }
        return null;
    }

    /** The next sibling element, or null. */
    public static Element getNextElement(Node node) {
        for (Node n = getNextSibling2(node); n != null; n = getNextSibling2(n))
            if (n.getNodeType() == Node.ELEMENT_NODE)
                return (Element) n;
        return null;
    }

    /** The XPath string-value: the text of all descendant text and CDATA nodes in document order. */
    public static String getStringValue(Node node) {
        switch (node.getNodeType()) {
        case Node.ATTRIBUTE_NODE:
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
        case Node.COMMENT_NODE:
        case Node.PROCESSING_INSTRUCTION_NODE:
            return node.getNodeValue();
        default:
            StringBuffer sb = new StringBuffer();
            appendStringValue(node, sb);
            return sb.toString();
        }
    }

    private static void appendStringValue(Node node, StringBuffer sb) {
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
            short t = n.getNodeType();
            if (t == Node.TEXT_NODE || t == Node.CDATA_SECTION_NODE)
                sb.append(n.getNodeValue());
            else if (t == Node.ELEMENT_NODE || t == Node.ENTITY_REFERENCE_NODE)
                appendStringValue(n, sb);
        }
    }

    /** Removes every child of node. */
    public static void removeAllChildren(Node node) {
        Node child;
        while ((child = node.getFirstChild()) != null)
            node.removeChild(child);
    }
}
