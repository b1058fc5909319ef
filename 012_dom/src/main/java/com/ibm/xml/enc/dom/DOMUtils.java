package com.ibm.xml.enc.dom;

import java.security.spec.AlgorithmParameterSpec;

import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.spec.ExcC14NParameterSpec;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static DOM helpers used by the marshalling and unmarshalling code of this package.
 */
public final class DOMUtils {

    static final String NS_XML = "http://www.w3.org/XML/1998/namespace";
    static final String NS_XENC = "http://www.w3.org/2001/04/xmlenc#";

    private DOMUtils() {
    }

    /** The node itself when it is a Document, else its owner document. */
    public static Document getOwnerDocument(Node node) {
        if (node.getNodeType() == Node.DOCUMENT_NODE) {
            return (Document) node;
        }
        return node.getOwnerDocument();
    }

    /** Creates tag in namespace nsURI, qualified with prefix unless prefix is null or empty. */
    public static Element createElement(Document doc, String tag, String nsURI, String prefix) {
        String qName = (prefix == null || prefix.length() == 0) ? tag : prefix + ":" + tag;
        return doc.createElementNS(nsURI, qName);
    }

    /** Sets an unqualified attribute (or an xml: one); a null value sets nothing. */
    public static void setAttribute(Element elem, String name, String value) {
        if (value == null) {
            return;
        }
        elem.setAttributeNS(name.startsWith("xml:") ? NS_XML : null, name, value);
    }

    /** Like setAttribute, and marks the attribute as an ID so getElementById finds the element. */
    public static void setAttributeID(Element elem, String name, String value) {
        if (value == null) {
            return;
        }
        elem.setAttributeNS(null, name, value);
        elem.setIdAttributeNS(null, name, true);
    }

    /** The value of an unqualified attribute, or null when it is absent. */
    public static String getAttributeValue(Element elem, String name) {
        Attr attr = elem.getAttributeNodeNS(null, name);
        return attr == null ? null : attr.getValue();
    }

    /** Appends child, importing it first when it belongs to another document. */
    public static void appendChild(Node parent, Node child) {
        Document ownerDoc = getOwnerDocument(parent);
        if (child.getOwnerDocument() != ownerDoc) {
            parent.appendChild(ownerDoc.importNode(child, true));
        } else {
            parent.appendChild(child);
        }
    }

    public static Element getFirstChildElement(Node node) {
        Node child = node.getFirstChild();
        while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
            child = child.getNextSibling();
        }
        return (Element) child;
    }

    public static Element getNextSiblingElement(Node node) {
        Node sibling = node.getNextSibling();
        while (sibling != null && sibling.getNodeType() != Node.ELEMENT_NODE) {
            sibling = sibling.getNextSibling();
        }
        return (Element) sibling;
    }

    /** The text of all text and CDATA descendants, in document order. */
    public static String getTextContent(Element elem) {
        StringBuffer sb = new StringBuffer();
        for (Node n = elem.getFirstChild(); n != null; n = n.getNextSibling()) {
            switch (n.getNodeType()) {
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
                sb.append(n.getNodeValue());
                break;
            case Node.ELEMENT_NODE:
                sb.append(getTextContent((Element) n));
                break;
            case Node.ENTITY_REFERENCE_NODE:
                sb.append(n.getTextContent());
                break;
            default:
                break;
            }
        }
        return sb.toString();
    }

    /** The prefix the context maps to the xenc namespace, else its default prefix. */
    public static String getEncryptionPrefix(DOMCryptoContext context) {
        return context.getNamespacePrefix(NS_XENC, context.getDefaultNamespacePrefix());
    }

    /** First child, looking through entity references to the nodes they expand to. */
    public static Node getFirstChild2(Node node) {
        return enter(node.getFirstChild());
    }

    /**
     * Next sibling in the same flattened view as getFirstChild2: the end of an entity
     * reference's expansion continues after the reference.
     */
    public static Node getNextSibling2(Node node) {
        Node cur = node;
        while (cur.getNextSibling() == null) {
            Node parent = cur.getParentNode();
            if (parent == null || parent.getNodeType() != Node.ENTITY_REFERENCE_NODE) {
                return null;
            }
            cur = parent;
        }
        return enter(cur.getNextSibling());
    }

    // an entity reference stands for the first node of its expansion
    private static Node enter(Node n) {
        while (n != null && n.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
            Node inner = n.getFirstChild();
            n = inner != null ? inner : getNextSibling2(n);
        }
        return n;
    }

    /** Two parameter specs are equal when both are null, equal, or exclusive c14n specs with equal prefix lists. */
    public static boolean paramsEqual(AlgorithmParameterSpec spec1, AlgorithmParameterSpec spec2) {
        if (spec1 == spec2) {
            return true;
        }
        if (spec1 instanceof ExcC14NParameterSpec && spec2 instanceof ExcC14NParameterSpec) {
            return ((ExcC14NParameterSpec) spec1).getPrefixList()
                .equals(((ExcC14NParameterSpec) spec2).getPrefixList());
        }
        return spec1 != null && spec1.equals(spec2);
    }

    /** Nodes are equal when the same or equal as DOM nodes (DOM Level 3 isEqualNode). */
    public static boolean nodesEqual(Node node1, Node node2) {
        if (node1 == node2) {
            return true;
        }
        return node1 != null && node2 != null && node1.isEqualNode(node2);
    }
}
