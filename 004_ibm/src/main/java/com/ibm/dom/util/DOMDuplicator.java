package com.ibm.dom.util;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Deep copies of nodes into another document. Unlike importNode it also copies the namespace
 * declarations an element inherits from its ancestors, so the copy keeps its meaning when it is
 * placed elsewhere.
 */
public class DOMDuplicator {
    private DOMDuplicator() {
    }

    public static Node cloneNode(Document factory, Node node) {
        Node copy = factory.importNode(node, true);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Element e = (Element) copy;
            for (Node p = node.getParentNode(); p != null && p.getNodeType() == Node.ELEMENT_NODE; p = p.getParentNode()) {
                NamedNodeMap attrs = p.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    String name = a.getNodeName();
                    if ((name.equals("xmlns") || name.startsWith("xmlns:")) && e.getAttributeNode(name) == null)
                        e.setAttributeNS("http://www.w3.org/2000/xmlns/", name, a.getNodeValue());
                }
            }
        }
        return copy;
    }
}
