package com.ibm.xml.dsig.util;

import com.ibm.xml.dsig.IDResolver;

import java.util.Vector;

import org.apache.xpath.DOM2Helper;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Prepares DOM trees for XPath node-set processing: fixTree puts on every element the namespace
 * declarations it inherits, so its namespace nodes are attribute nodes the XPath engine and the
 * canonicalizers see; cleanTree takes the added declarations away again.
 */
public class XPathUtil {
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    private XPathUtil() {
    }

    /** @return the added declarations (Attr nodes, with their owner elements) for cleanTree */
    public static Vector fixTree(Node node) {
        Vector added = new Vector();
        Node start = node.getNodeType() == Node.DOCUMENT_NODE ? ((Document) node).getDocumentElement() : node;
        if (start != null && start.getNodeType() == Node.ELEMENT_NODE)
            fix((Element) start, new Vector(), added);
        return added;
    }

    private static void fix(Element e, Vector inherited, Vector added) {
        NamedNodeMap attrs = e.getAttributes();
        Vector here = new Vector(inherited.size() + 2);
        for (int i = 0; i < inherited.size(); i++) {
            Attr a = (Attr) inherited.elementAt(i);
            if (e.getAttributeNode(a.getNodeName()) == null) {
                e.setAttributeNS(XMLNS_NS, a.getNodeName(), a.getNodeValue());
                Attr copy = e.getAttributeNode(a.getNodeName());
                added.addElement(copy);
                here.addElement(copy);
            }
        }
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String name = a.getNodeName();
            if ((name.equals("xmlns") || name.startsWith("xmlns:")) && !here.contains(a))
                here.addElement(a);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c.getNodeType() == Node.ELEMENT_NODE)
                fix((Element) c, here, added);
    }

    /** Removes the declarations fixTree added. */
    public static void cleanTree(Vector added) {
        for (int i = 0; i < added.size(); i++) {
            Attr a = (Attr) added.elementAt(i);
            Element owner = a.getOwnerElement();
            if (owner != null)
                owner.removeAttributeNode(a);
        }
    }

    /** An XPath DOM helper whose id() looks IDs up through an IDResolver. */
    public static class DOM2HelperWithIR extends DOM2Helper {
        private final IDResolver resolver;

        public DOM2HelperWithIR(IDResolver resolver) {
            this.resolver = resolver;
        }

        public Element getElementByID(String id, Document doc) {
            if (resolver != null) {
                Element e = resolver.resolveID(doc, id);
                if (e != null)
                    return e;
            }
            return super.getElementByID(id, doc);
        }
    }
}
