package com.ibm.dom.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;

/**
 * Canonical XML 1.0 (W3C REC 2001-03-15) over DOM trees and XPath node-sets.
 *
 * <p>A node-set is a NodeList in document order holding elements, their attributes (namespace
 * declarations are xmlns attributes), text, comments and processing instructions. An element's
 * namespace nodes are its xmlns attributes when it declares them, and the bindings it inherits
 * otherwise; inherited bindings belong to the set when the element does. Output is UTF-8.
 * DOM Level 2 calls only.
 */
public class XPathCanonicalizer {
    static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
    static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    private XPathCanonicalizer() {
    }

    // ------------------------------------------------------------------ node-sets

    /** A growable NodeList. */
    public static class NodeListImpl implements NodeList {
        private final Vector nodes;

        public NodeListImpl() {
            nodes = new Vector();
        }

        public NodeListImpl(int capacity) {
            nodes = new Vector(Math.max(capacity, 1));
        }

        public void add(Node node) {
            nodes.addElement(node);
        }

        public Node item(int index) {
            return index < 0 || index >= nodes.size() ? null : (Node) nodes.elementAt(index);
        }

        public int getLength() {
            return nodes.size();
        }
    }

    /**
     * The node-set of the subtree at root in document order: elements followed by their
     * attributes, then their content; the Document node itself and DocumentType are left out,
     * entity references are looked through. Comments only when includeComments. A filter
     * (may be null) drops nodes (FILTER_SKIP) or whole subtrees (FILTER_REJECT).
     */
    public static NodeList toNodeset(Node root, NodeFilter filter, boolean includeComments) {
        NodeListImpl list = new NodeListImpl();
        collect(root, filter, includeComments, list);
        return list;
    }

    private static void collect(Node n, NodeFilter filter, boolean includeComments, NodeListImpl list) {
        short type = n.getNodeType();
        if (type == Node.DOCUMENT_TYPE_NODE)
            return;
        if (type == Node.COMMENT_NODE && !includeComments)
            return;
        boolean add = type != Node.DOCUMENT_NODE && type != Node.ENTITY_REFERENCE_NODE;
        if (filter != null && add) {
            short r = filter.acceptNode(n);
            if (r == NodeFilter.FILTER_REJECT)
                return;
            add = r == NodeFilter.FILTER_ACCEPT;
        }
        if (add)
            list.add(n);
        if (type == Node.ELEMENT_NODE) {
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node a = attrs.item(i);
                if (filter == null || filter.acceptNode(a) == NodeFilter.FILTER_ACCEPT)
                    list.add(a);
            }
        }
        if (type == Node.ELEMENT_NODE || type == Node.DOCUMENT_NODE || type == Node.ENTITY_REFERENCE_NODE)
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                collect(c, filter, includeComments, list);
    }

    /** True when ancestor is a proper ancestor of node (an Attributes stands for its owner's attributes). */
    public static boolean isAncestor(Object node, Node ancestor) {
        Node n;
        if (node instanceof Attributes) {
            n = ((Attributes) node).owner;
            if (n == ancestor)
                return true;
        } else
            n = (Node) node;
        if (n == null)
            return false;
        if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
            n = ((Attr) n).getOwnerElement();
            if (n == ancestor)
                return true;
            if (n == null)
                return false;
        }
        for (Node p = n.getParentNode(); p != null; p = p.getParentNode())
            if (p == ancestor)
                return true;
        return false;
    }

    // ------------------------------------------------------------------ namespace helpers

    private static boolean isNsDecl(Node a) {
        String name = a.getNodeName();
        return name.equals("xmlns") || name.startsWith("xmlns:");
    }

    private static String declPrefix(Node a) {
        String name = a.getNodeName();
        return name.equals("xmlns") ? "" : name.substring(6);
    }

    /**
     * The namespace declarations (xmlns attributes) in effect at node, declared by node itself
     * (unless onlyAncestors) and its ancestors; the nearest declaration of a name wins.
     */
    public static Hashtable collectNamespaceNodesInAncestors(Node node, boolean onlyAncestors) {
        Hashtable table = new Hashtable();
        Node n = onlyAncestors ? node.getParentNode() : node;
        for (; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node a = attrs.item(i);
                if (isNsDecl(a) && !table.containsKey(a.getNodeName()))
                    table.put(a.getNodeName(), a);
            }
        }
        return table;
    }

    /**
     * Writes every namespace declaration in effect onto each element of the subtree that does not
     * declare that name itself, so each element carries all its namespace nodes as attributes.
     */
    public static void copyNamespaceNodesInAncestorsRecursively(Node node) {
        Hashtable inherited = new Hashtable();
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Hashtable t = collectNamespaceNodesInAncestors(node, true);
            for (Enumeration e = t.elements(); e.hasMoreElements();) {
                Attr a = (Attr) e.nextElement();
                inherited.put(a.getNodeName(), a.getNodeValue());
            }
        }
        copyRecursively(node, inherited);
    }

    private static void copyRecursively(Node node, Hashtable inherited) {
        Hashtable here = inherited;
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Element e = (Element) node;
            here = (Hashtable) inherited.clone();
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node a = attrs.item(i);
                if (isNsDecl(a))
                    here.put(a.getNodeName(), a.getNodeValue());
            }
            for (Enumeration en = inherited.keys(); en.hasMoreElements();) {
                String name = (String) en.nextElement();
                if (e.getAttributeNode(name) == null)
                    e.setAttributeNS(XMLNS_NS, name, (String) inherited.get(name));
            }
        }
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
            if (c.getNodeType() == Node.ELEMENT_NODE || c.getNodeType() == Node.ENTITY_REFERENCE_NODE)
                copyRecursively(c, here);
    }

    /** Prefix to namespace bindings in effect at element e ("" is the default namespace). */
    static Map inScope(Element e) {
        Vector chain = new Vector();
        for (Node n = e; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode())
            chain.insertElementAt(n, 0);
        Map map = new TreeMap();
        for (int i = 0; i < chain.size(); i++)
            bind((Element) chain.elementAt(i), map);
        return map;
    }

    /** Applies the xmlns attributes of e, then the bindings its own name and attribute names use. */
    private static void bind(Element e, Map map) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (isNsDecl(a))
                map.put(declPrefix(a), a.getNodeValue());
        }
        String ns = e.getNamespaceURI();
        String prefix = e.getPrefix() == null ? "" : e.getPrefix();
        if (ns != null && ns.length() > 0)
            map.put(prefix, ns);
        else if (prefix.length() == 0 && e.getLocalName() != null && map.containsKey(""))
            map.put("", "");
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (!isNsDecl(a) && a.getPrefix() != null && a.getNamespaceURI() != null && !a.getPrefix().equals("xml"))
                map.put(a.getPrefix(), a.getNamespaceURI());
        }
    }

    // ------------------------------------------------------------------ escaping and ordering

    static void writeText(String s, Writer wr) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': wr.write("&amp;"); break;
            case '<': wr.write("&lt;"); break;
            case '>': wr.write("&gt;"); break;
            case '\r': wr.write("&#xD;"); break;
            default: wr.write(c);
            }
        }
    }

    static void writeAttribute(String name, String value, Writer wr) throws IOException {
        wr.write(' ');
        wr.write(name);
        wr.write("=\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': wr.write("&amp;"); break;
            case '<': wr.write("&lt;"); break;
            case '"': wr.write("&quot;"); break;
            case '\t': wr.write("&#x9;"); break;
            case '\n': wr.write("&#xA;"); break;
            case '\r': wr.write("&#xD;"); break;
            default: wr.write(c);
            }
        }
        wr.write('"');
    }

    /** Sort key of an attribute: namespace URI, then local name (no namespace sorts first). */
    static String attributeKey(Node a) {
        String ns = a.getNamespaceURI();
        String local = a.getLocalName() != null ? a.getLocalName() : a.getNodeName();
        if (ns == null && a.getNodeName().startsWith("xml:")) {
            ns = XML_NS;
            local = a.getNodeName().substring(4);
        }
        return (ns == null ? "" : ns) + '\u0000' + local;
    }

    /** Writes namespace declarations (sorted by prefix, default first) then attributes. */
    static void writeAttributes(Map nsToRender, Vector attrs, Writer wr) throws IOException {
        for (java.util.Iterator it = nsToRender.entrySet().iterator(); it.hasNext();) {
            Map.Entry en = (Map.Entry) it.next();
            String p = (String) en.getKey();
            writeAttribute(p.length() == 0 ? "xmlns" : "xmlns:" + p, (String) en.getValue(), wr);
        }
        TreeMap sorted = new TreeMap();
        for (int i = 0; i < attrs.size(); i++) {
            Node a = (Node) attrs.elementAt(i);
            sorted.put(attributeKey(a), a);
        }
        for (java.util.Iterator it = sorted.values().iterator(); it.hasNext();) {
            Node a = (Node) it.next();
            writeAttribute(a.getNodeName(), a.getNodeValue(), wr);
        }
    }

    /** Whether a child of the Document comes after the document element. */
    private static boolean afterDocumentElement(Node node) {
        for (Node p = node.getPreviousSibling(); p != null; p = p.getPreviousSibling())
            if (p.getNodeType() == Node.ELEMENT_NODE)
                return true;
        return false;
    }

    /**
     * Writes a text, CDATA, comment or processing instruction node in canonical form (comments
     * only when withComments); with documentLevel, children of the Document get the line breaks
     * that separate them from the document element. An element is written with its whole subtree.
     */
    public static void serializeNode(Attributes ancestor, Node node, Hashtable prefixList, boolean withComments,
                                     boolean documentLevel, Writer wr) throws IOException {
        short type = node.getNodeType();
        boolean top = documentLevel && node.getParentNode() != null
            && node.getParentNode().getNodeType() == Node.DOCUMENT_NODE;
        switch (type) {
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            writeText(node.getNodeValue(), wr);
            break;
        case Node.COMMENT_NODE:
            if (!withComments)
                break;
            if (top && afterDocumentElement(node))
                wr.write('\n');
            wr.write("<!--");
            wr.write(node.getNodeValue());
            wr.write("-->");
            if (top && !afterDocumentElement(node))
                wr.write('\n');
            break;
        case Node.PROCESSING_INSTRUCTION_NODE: {
            if (top && afterDocumentElement(node))
                wr.write('\n');
            wr.write("<?");
            wr.write(node.getNodeName());
            String data = node.getNodeValue();
            if (data != null && data.length() > 0) {
                wr.write(' ');
                wr.write(data);
            }
            wr.write("?>");
            if (top && !afterDocumentElement(node))
                wr.write('\n');
            break;
        }
        case Node.ELEMENT_NODE:
            new Serializer(toNodeset(node, null, withComments), withComments, wr).run();
            break;
        default:
            break;
        }
    }

    // ------------------------------------------------------------------ inclusive c14n

    /** Walks the document of the node-set and writes the nodes that are in the set. */
    private static class Serializer {
        final IdentityHashMap inSet = new IdentityHashMap();
        final boolean withComments;
        final Writer wr;
        Node top;

        Serializer(NodeList nodes, boolean withComments, Writer wr) {
            this.withComments = withComments;
            this.wr = wr;
            for (int i = 0; i < nodes.getLength(); i++) {
                Node n = nodes.item(i);
                inSet.put(n, n);
                if (top == null) {
                    Node t = n.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) n).getOwnerElement() : n;
                    while (t != null && t.getParentNode() != null)
                        t = t.getParentNode();
                    top = t;
                }
            }
        }

        void run() throws IOException {
            if (top == null)
                return;
            Map scope = new TreeMap();
            walk(top, scope, new TreeMap());
        }

        /**
         * @param scope bindings in effect at the parent
         * @param outputNs the namespace nodes (in the set) of the nearest output ancestor
         */
        void walk(Node n, Map scope, Map outputNs) throws IOException {
            short type = n.getNodeType();
            if (type == Node.ELEMENT_NODE) {
                Element e = (Element) n;
                Map here = new TreeMap(scope);
                bind(e, here);
                if (!inSet.containsKey(e)) {
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                        walk(c, here, outputNs);
                    return;
                }
                // namespace nodes of e in the set
                Map ns = new TreeMap();
                for (java.util.Iterator it = here.entrySet().iterator(); it.hasNext();) {
                    Map.Entry en = (Map.Entry) it.next();
                    String p = (String) en.getKey();
                    String u = (String) en.getValue();
                    if (p.equals("xml") || (p.length() == 0 && u.length() == 0))
                        continue;
                    Attr decl = e.getAttributeNode(p.length() == 0 ? "xmlns" : "xmlns:" + p);
                    if (decl == null || inSet.containsKey(decl))
                        ns.put(p, u);
                }
                Map render = new TreeMap();
                for (java.util.Iterator it = ns.entrySet().iterator(); it.hasNext();) {
                    Map.Entry en = (Map.Entry) it.next();
                    if (!en.getValue().equals(outputNs.get(en.getKey())))
                        render.put(en.getKey(), en.getValue());
                }
                String parentDefault = (String) outputNs.get("");
                if (!ns.containsKey("") && parentDefault != null && parentDefault.length() > 0)
                    render.put("", "");
                Vector attrs = new Vector();
                NamedNodeMap map = e.getAttributes();
                for (int i = 0; i < map.getLength(); i++) {
                    Node a = map.item(i);
                    if (!isNsDecl(a) && inSet.containsKey(a))
                        attrs.addElement(a);
                }
                // xml:* attributes of ancestors outside the set are inherited
                Node parent = e.getParentNode();
                if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE || !inSet.containsKey(parent)) {
                    Hashtable names = new Hashtable();
                    for (int i = 0; i < attrs.size(); i++)
                        names.put(((Node) attrs.elementAt(i)).getNodeName(), "");
                    for (Node p = parent; p != null && p.getNodeType() == Node.ELEMENT_NODE && !inSet.containsKey(p);
                         p = p.getParentNode()) {
                        NamedNodeMap pm = p.getAttributes();
                        for (int i = 0; i < pm.getLength(); i++) {
                            Node a = pm.item(i);
                            if (a.getNodeName().startsWith("xml:") && !names.containsKey(a.getNodeName())) {
                                names.put(a.getNodeName(), "");
                                attrs.addElement(a);
                            }
                        }
                    }
                }
                wr.write('<');
                wr.write(e.getNodeName());
                writeAttributes(render, attrs, wr);
                wr.write('>');
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                    walk(c, here, ns);
                wr.write("</");
                wr.write(e.getNodeName());
                wr.write('>');
            } else if (type == Node.DOCUMENT_NODE || type == Node.ENTITY_REFERENCE_NODE) {
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                    walk(c, scope, outputNs);
            } else if (inSet.containsKey(n)) {
                serializeNode(null, n, null, withComments, true, wr);
            }
        }
    }

    private static byte[] toBytes(NodeList nodes, boolean withComments) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Writer wr = new OutputStreamWriter(baos, "UTF-8");
            new Serializer(nodes, withComments, wr).run();
            wr.close();
            return baos.toByteArray();
        } catch (IOException ioe) {
            throw new RuntimeException("Internal Error: " + ioe);
        }
    }

    /** Canonical form of a node-set; comments in the set are written only when withComments. */
    public static byte[] serializeSubset(NodeList nodes, boolean withComments) {
        return toBytes(nodes, withComments);
    }

    /** Canonical form of the subtree at node (a whole document for a Document node). */
    public static byte[] serializeSubset(Node node, boolean withComments) {
        return toBytes(toNodeset(node, null, withComments), withComments);
    }

    /** Canonical form of a document. */
    public static byte[] serializeAll(Document doc, boolean withComments) {
        return toBytes(toNodeset(doc, null, withComments), withComments);
    }

    // ------------------------------------------------------------------ exclusive c14n support

    /**
     * The selected attributes of one element (name to Attr) for exclusive canonicalization, with
     * the namespace declarations the element and its descendants need ("pertinents").
     */
    public static class Attributes {
        final Node owner;
        final Hashtable attributes;
        final Hashtable pertinents = new Hashtable();
        /** prefix to namespace in effect after this element was written */
        Hashtable rendered;

        public Attributes(Node owner, Hashtable attributes) {
            this.owner = owner;
            this.attributes = attributes;
        }

        /** Whether the owner element itself uses the namespace declared by name. */
        private boolean visiblyUses(String name) {
            if (owner == null || owner.getNodeType() != Node.ELEMENT_NODE)
                return false;
            if (name.equals("xmlns")) {
                String ns = owner.getNamespaceURI();
                return owner.getPrefix() == null && ns != null && ns.length() > 0;
            }
            if (!name.startsWith("xmlns:"))
                return false;
            String p = name.substring(6);
            if (p.equals(owner.getPrefix()))
                return true;
            for (Enumeration en = attributes.elements(); en.hasMoreElements();) {
                Attr a = (Attr) en.nextElement();
                if (!isNsDecl(a) && p.equals(a.getPrefix()))
                    return true;
            }
            return false;
        }

        /** The selected attribute, or the element's own needed declaration of that name. */
        public Attr get(String name) {
            Attr a = (Attr) attributes.get(name);
            if (a == null && visiblyUses(name))
                a = (Attr) pertinents.get(name);
            return a;
        }

        /** Whether the element has the attribute selected or itself needs that declaration. */
        public boolean contains(String name) {
            return attributes.containsKey(name) || (visiblyUses(name) && pertinents.containsKey(name));
        }

        /** Whether a non-empty default namespace is in effect in the output after this element. */
        public boolean rendersDefault() {
            String u = rendered == null ? null : (String) rendered.get("");
            return u != null && u.length() > 0;
        }

        public void addPertinents(Attr decl) {
            pertinents.put(decl.getNodeName(), decl);
        }

        public Enumeration enum_() {
            return attributes.elements();
        }

        public Enumeration enumPertinents() {
            return pertinents.elements();
        }

        /**
         * Writes the namespace declarations the owner renders (visibly used ones, and those
         * named in prefixList, "#default" for the default namespace, that are in effect), unless
         * already in effect from the output ancestor, then the other attributes.
         */
        public void serialize(Attributes ancestor, Hashtable prefixList, Writer wr) throws IOException {
            Hashtable ctx = ancestor != null && ancestor.rendered != null ? (Hashtable) ancestor.rendered.clone()
                : new Hashtable();
            Vector attrs = new Vector();
            for (Enumeration en = attributes.elements(); en.hasMoreElements();) {
                Attr a = (Attr) en.nextElement();
                if (!isNsDecl(a))
                    attrs.addElement(a);
            }
            Map render = new TreeMap();
            if (owner != null && owner.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) owner;
                Node parent = e.getParentNode();
                // the same test ExclusiveCanonicalizer uses to write xmlns="" before calling here
                boolean undeclared = !contains("xmlns") && e.getPrefix() == null
                    && parent != null && parent.getNodeType() != Node.DOCUMENT_NODE
                    && ancestor != null && ancestor.rendersDefault();
                if (undeclared)
                    ctx.put("", "");
                Map needed = new TreeMap();
                String prefix = e.getPrefix() == null ? "" : e.getPrefix();
                String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
                if (!(prefix.length() == 0 && ns.length() == 0 && undeclared))
                    needed.put(prefix, ns);
                for (int i = 0; i < attrs.size(); i++) {
                    Attr a = (Attr) attrs.elementAt(i);
                    if (a.getPrefix() != null && a.getNamespaceURI() != null)
                        needed.put(a.getPrefix(), a.getNamespaceURI());
                }
                if (prefixList != null) {
                    Map scope = null;
                    for (Enumeration en = prefixList.keys(); en.hasMoreElements();) {
                        String p = (String) en.nextElement();
                        if (p.equals("#default"))
                            p = "";
                        if (scope == null)
                            scope = inScope(e);
                        if (scope.containsKey(p) && !needed.containsKey(p))
                            needed.put(p, scope.get(p));
                    }
                }
                for (java.util.Iterator it = needed.entrySet().iterator(); it.hasNext();) {
                    Map.Entry en = (Map.Entry) it.next();
                    String p = (String) en.getKey();
                    String u = (String) en.getValue();
                    if (p.equals("xml"))
                        continue;
                    String current = (String) ctx.get(p);
                    if (u.length() == 0 && (current == null || current.length() == 0))
                        continue;
                    if (!u.equals(current)) {
                        render.put(p, u);
                        ctx.put(p, u);
                    }
                }
            }
            rendered = ctx;
            writeAttributes(render, attrs, wr);
        }
    }
}
