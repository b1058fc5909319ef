package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.xml.XMLConstants;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

final class C14nUtil {

    //////////////////////////////////////////////////////////////////////
    // private static data

    private final static int TEXT_TAB_SIZE = 64; // 0 to 63
    private final static String[] textTab = {
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, "&#xD;", null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, "&amp;", null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, "&lt;", null, "&gt;", null
    };

    //////////////////////////////////////////////////////////////////////
    // text
    //////////////////////////////////////////////////////////////////////
    static final void serializeText(String s, Writer writer) throws IOException {
        int ui;
        char ch;
        String ref;

        ui = -1;
        int length = s.length();
        for (int index = 0; index < length; index++) {
            ch = s.charAt(index);
            if (ch < TEXT_TAB_SIZE)
                ref = textTab[ch];
            else {
                ref = null;
            }
            if (ref != null) {        // reference?
                // flush pending characters
                if (ui >= 0) {
                    writer.write(s, ui, index - ui);
                    ui = -1;
                }
                writer.write(ref);
            } else if (ui < 0)    // new pending characters?
                ui = index;
        }
        // flush pending characters
        if (ui >= 0)
            writer.write(s, ui, length - ui);
    }

    //////////////////////////////////////////////////////////////////////
    // processing instruction
    //////////////////////////////////////////////////////////////////////
    static final void serializePI(Node node, Writer writer) throws IOException {
        boolean cr = false;
        boolean lf = false;
        if (node.getParentNode().getNodeType() == Node.DOCUMENT_NODE) {
            Node sibling = node;
            do {
                sibling = sibling.getPreviousSibling();
            } while (sibling != null && sibling.getNodeType() !=
                Node.ELEMENT_NODE);

            if (sibling == null)
                cr = true;
            else
                lf = true;
        }

        // <?target data?>
        ProcessingInstruction pi = (ProcessingInstruction) node;
        if (lf) writer.write("\n");
        writer.write("<?");
        writer.write(pi.getTarget());
        if (pi.getData() != null && pi.getData().length() > 0) {
            writer.write(" ");
            // The only character in XML content and PIs which requires
            // escaping in XML output is U+000D.

            String s = pi.getData();
            int ui = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == '\r') {
                    if (i > ui) {
                        writer.write(s, ui, i - ui);
                    }
                    ui = i + 1;
                    writer.write("&#xD;");
                }
            }
            if (ui < s.length()) {
                writer.write(s, ui, s.length() - ui);
            }
        }
        writer.write("?>");
        if (cr) writer.write("\n");
    }

    //////////////////////////////////////////////////////////////////////
    // comments
    //////////////////////////////////////////////////////////////////////
    static final void serializeComment(Node node, Writer writer) throws IOException {
        boolean cr = false;
        boolean lf = false;
        if (node.getParentNode().getNodeType() == Node.DOCUMENT_NODE) {
            Node sibling = node;
            do {
                sibling = sibling.getPreviousSibling();
            } while (sibling != null && sibling.getNodeType() !=
                Node.ELEMENT_NODE);

            if (sibling == null)
                cr = true;
            else
                lf = true;
        }
        // <!--data-->
        if (lf) writer.write("\n");
        writer.write("<!--");
        writer.write(node.getNodeValue());
        writer.write("-->");
        if (cr) writer.write("\n");
    }

    //////////////////////////////////////////////////////////////////////
    // attributes
    //////////////////////////////////////////////////////////////////////

    static final void serializeAttribute(Node node, Writer writer, boolean checkURI) throws IOException {
        serializeAttribute(node.getNodeName(), node.getNodeValue(),
                           writer, checkURI);
    }

    private final static int ATTR_TAB_SIZE = 64; // 0 to 63
    private final static String[] attrTab = {
        null, null, null, null, null, null, null, null,
        null, "&#x9;", "&#xA;", null, null, "&#xD;", null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, "&quot;", null, null, null, "&amp;", null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, "&lt;", null, null, null
    };

    static final void serializeAttribute(String name, String value,
                                   Writer writer, boolean checkURI) throws IOException {
        int ui;
        char ch;
        String ref;

        ui = -1;
        int length = value.length();
        boolean logicalURI = false;
        writer.write(" ");
        writer.write(name);
        writer.write("=\"");
        for (int index = 0; index < length; index++) {
            ch = value.charAt(index);
            if (ch < ATTR_TAB_SIZE)
                ref = attrTab[ch];
            else {
                ref = null;
            }
            if (ref != null) {    // reference?
                // flush pending characters
                if (ui >= 0) {
                    writer.write(value, ui, index - ui);
                    ui = -1;
                }
                writer.write(ref);
            } else {
                if (ui < 0)    // new pending characters?
                    ui = index;
                if (checkURI) {
                    if (ch == ':') {
                        logicalURI = true;
                    } else if (ch == '/' && !logicalURI) {
                        throw new IOException("Found a relative URI: "
                                              + name + "='" + value
                                              + "'\n"
                                              +
                        "Relative URI namespaces are not permitted.\n" +
                        "http://www.w3.org/TR/2001/REC-xml-c14n-20010315#DataModel\n" +
                        "<quote>\n" +
                        "Note: This specification supports the recent XML plenary decision\n" +
                        "to deprecate relative namespace URIs as follows: implementations\n" +
                        "of XML canonicalization MUST report an operation failure on\n" +
                        "documents containing relative namespace URIs. XML canonicalization\n" +
                        "MUST NOT be implemented with an XML parser that converts relative\n" +
                        "URIs to absolute URIs.\n" +
                        "</quote>\n");
                    }
                }
            }
        }
        // flush pending characters
        if (ui >= 0)
            writer.write(value, ui, length - ui);
        if (value.length() > 0) {
            if (checkURI && !logicalURI) {
                throw new IOException("Found a relative URI: "
                                      + name + "='" + value
                                      + "'\n"
                                      +
                "Relative URI namespaces are not permitted.\n" +
                "http://www.w3.org/TR/2001/REC-xml-c14n-20010315#DataModel\n" +
                "<quote>\n" +
                "Note: This specification supports the recent XML plenary decision\n" +
                "to deprecate relative namespace URIs as follows: implementations\n" +
                "of XML canonicalization MUST report an operation failure on\n" +
                "documents containing relative namespace URIs. XML canonicalization\n" +
                "MUST NOT be implemented with an XML parser that converts relative\n" +
                "URIs to absolute URIs.\n" +
                "</quote>\n");
            }
        }
        writer.write("\"");
    }

    static void heapSort(int[] keys, String[] values, int poolSize) {

        for (int i = poolSize / 2; i >= 0; i--) {
            fall(keys, values, poolSize, i);
        }

        for (int i = poolSize - 1; i > 0; i--) {

            int t = keys[0];
            keys[0] = keys[i];
            keys[i] = t;

            fall(keys, values, i, 0);
        }
    }

    private static void fall(int[] keys, String[] values, int poolSize,
                             int index) {

        int child = index * 2 + 1;
        if (child < poolSize) {
            if (child + 1 < poolSize && compareInUCS(values[keys[child]], values[keys[child + 1]]) < 0) {
                child++;
            }

            int max = index;
            if (compareInUCS(values[keys[max]], values[keys[child]]) < 0) {
                int t = keys[max];
                keys[max] = keys[child];
                keys[child] = t;
                fall(keys, values, poolSize, child);
            }
        }
    }

    private static final int compareInUCS(String s1, String s2) {
        int len1 = s1.length(); int len2 = s2.length();
        int n = len1 < len2 ? len1 : len2;
        int i1 = 0; int i2 = 0;
        while (n-- != 0) {
            char c1 = s1.charAt(i1++);
            char c2 = s2.charAt(i2++);
            c1 += fixTable[(int) c1 >> 11];
            c2 += fixTable[(int) c2 >> 11];
            if (c1 != c2) {
                return c1 - c2;
            }
        }
        return len1 - len2;
    }

    private static final int[] fixTable = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8192, -2048, -2048, -2048, -2048
    };

    static String createSortedString(Attr attr, Node parent) {
        if (attr.getNodeType() != Node.ATTRIBUTE_NODE) {
            throw new IllegalArgumentException("Requires an Attr node.");
        }
        String q = attr.getNodeName();
        if (q.equals(XMLConstants.XMLNS_ATTRIBUTE)) {
            return "\u0000";
        }
        String p = attr.getPrefix();
        if (p == null) {
            return "\u0001" + q;
        }
        if (p.equals(XMLConstants.XMLNS_ATTRIBUTE)) {
            return "\u0000" + attr.getLocalName();
        }
        String ns = attr.getNamespaceURI();
        String key;
        if (ns == null || ns.length() == 0) {
            key = "\u0001" + q;
        } else {
            key = ns + "\u0001" + attr.getLocalName();
        }
        return key;
    }
    static boolean isAncestor(Object nodeOrAttr, Node grandPa) {
        Node parent;
        if (nodeOrAttr instanceof Attributes) {
            parent = ((Attributes)nodeOrAttr).parent;
        } else {
            parent = (Node)nodeOrAttr;
        }
        while (parent != grandPa) {
            if (parent.getNodeType() == Node.ATTRIBUTE_NODE) {
                parent = ((Attr)parent).getOwnerElement();
            } else {
                parent = parent.getParentNode();
            }
            if (parent == null) {
                return false;
            }
        }
        return true;
    }
    // Utility methods to evaluate elegible attributes
    // against the nearest rendered oldXmlns
    static class Attributes {

        Node parent;
        Hashtable attributes;
        // Changed by rendering a matching xmlns
        Hashtable rendered;

        Attributes
                (Node parentElement, Hashtable attributeSet) {
            parent = parentElement;
            attributes = attributeSet;
            if (attributes == null) {
                attributes = new Hashtable();
            }
            rendered = null;
        }
        boolean contains(String name) {
            return attributes.containsKey(name);
        }
        private boolean rendered(String name) {
            if (rendered == null) {
                return false;
            }
            return rendered.containsKey(name);
        }
        private void setRendered(String name, Attr a) {
            if (rendered == null) {
                rendered = new Hashtable();
            }
            rendered.put(name, a);
        }
        void serialize
                (Attributes oldXmlns, Writer writer) throws IOException {
            int size = attributes.size();
            String[] keys = new String[size];
            int[] pointers = new int[size];
            Attr[] attrs = new Attr[size];
            Enumeration elements = attributes.elements();
            for (int i = 0; i < size; i++) {
                Attr attr = (Attr) elements.nextElement();
                pointers[i] = i;
                attrs[i] = attr;
                keys[i] = C14nUtil.createSortedString(attr, parent);
            }
            C14nUtil.heapSort(pointers, keys, size);
            for (int i = 0; i < size; i++) {
                boolean checkURI = false;
                Attr a = attrs[pointers[i]];
                String name = a.getNodeName();
                if (name.equals("xmlns:xml")) {
                    // Exclusive canonicalization does not render
                    // or assign any significance to the attribute
                } else if (name.equals("xmlns") || name.startsWith("xmlns:")) {
                    checkURI = true;
                    if (oldXmlns != null && oldXmlns.contains(name) &&
                            oldXmlns.get(name).getNodeValue().equals
                            (a.getNodeValue())) {
                        // if the parent node also has the prefix, the attribute is
                        // superfluous, ignore it.
                    } else {
                        C14nUtil.serializeAttribute(a, writer, checkURI);
                    }
                } else {
                    C14nUtil.serializeAttribute(a, writer, checkURI);
                }
            }
        }
        Enumeration enumerated() {
            return attributes.elements();
        }
        Attr get(String name) {
            return (Attr) attributes.get(name);
        }
        private void remove(String name) {
            if (attributes.remove(name) == null) {
                System.err.println
                    ("Internal logic error: No attribute named " +
                    name);
            }
        }
        // compare prefix to prefix in attributes as specified in InclusiveNamespaces
        private boolean usePrefix(String prefix) {
            if (prefix.length() == 0) {
                // the default namespace is never matched
                return false;
            }
            Enumeration attrs = enumerated();
            while (attrs.hasMoreElements()) {
                String pfx = ((Attr)attrs.nextElement()).getPrefix();
                if (pfx != null && pfx.equals(prefix)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean renderedInAncestors
                (Stack newXmlns, String name, String value) {
            if (newXmlns == null || newXmlns.isEmpty()) {
                return false;
            }

            // Traverse the stack starting at the top
            for (int i = newXmlns.size() - 1; i >= 0; i--) {
                Attributes xmlns = (Attributes) newXmlns.elementAt(i);
                if (xmlns.rendered(name) &&
                        xmlns.get(name).getNodeValue().equals(value)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Method utilizedInNearest
         *
         * Method determines if the given attr is actually utilized by the closest
         * N/S declaring attributes.
         *
         * @param ancestors the stack of ancestor attribute sets
         * @param xmlns the namespace declaration to check
         * @return true if the nearest ancestor using the prefix declares the same value
         */
        private boolean utilizedInNearest(Stack ancestors, Attr xmlns) {
            if (ancestors == null || ancestors.isEmpty()) {
                return false;
            }
            // We have to compare only with the first attribute per prefix along the
            // stack, since the other more from outer NS decls are shadowed.
            String prefix = xmlns.getName().equals
                    (XMLConstants.XMLNS_ATTRIBUTE) ?
                    "" : xmlns.getLocalName();
            for (int i = ancestors.size() - 1; i >= 0; i--) {
                Attributes attrs = (Attributes) ancestors.elementAt(i);
                if (attrs.parent != null) {
                    String attrPfx = attrs.parent.getPrefix();
                    if (attrPfx == null) {
                        attrPfx = "";
                    }
                    if (prefix.equals(attrPfx) || attrs.usePrefix(prefix)) {
                        return attrs.contains(xmlns.getNodeName()) &&
                                attrs.get(xmlns.getNodeName()).getNodeValue().equals(xmlns.getNodeValue());
                    }
                }
            }
            return false;
        }

        // Serialize attributes that are utilized in the XPath subset by either
        // this element, or its attributes directly
        // Prune namespace declarations that are superfluous or conflict with
        // an InclusiveNamespaces Prefix list
        void serialize
                (Stack oldXmlns, List inclusiveNamespacePrefixes,
                 String thisPrefix, Writer writer) throws IOException {

            // Sort the attributes because namespace declarations
            // need to be rendered in order of the namespace prefix
            // Attributes belonging to the default namespace will
            // end up in the zero index
            // Attributes are sorted by URI then by localname
            // Non-prefix attributes are sorted before prefixed ones
            int size = attributes.size();
            String[] keys = new String[size];
            int[] pointers = new int[size];
            Attr[] attrs = new Attr[size];
            Enumeration elements = attributes.elements();
            for (int i = 0; i < size; i++) {
                Attr attr = (Attr) elements.nextElement();
                pointers[i] = i;
                attrs[i] = attr;
                keys[i] = C14nUtil.createSortedString(attr, parent);
            }
            C14nUtil.heapSort(pointers, keys, size);
            for (int i = 0; i < size; i++) {
                boolean checkURI = false;
                Attr a = attrs[pointers[i]];
                String name = a.getNodeName();
                if (name.equals("xmlns:xml")) {
                    // Exclusive canonicalization does not render
                    // or assign any significance to the attribute
                } else if (name.equals("xmlns") || name.startsWith("xmlns:")) {
                    // 6 is the length of "xmlns:" so we don't have to search
                    // for the colon
                    String prefix = name.equals("xmlns")
                            ? "" : name.substring(6);
                    checkURI = true;

                    if (inclusiveNamespacePrefixes != null &&
                            inclusiveNamespacePrefixes.contains
                            (prefix.length() == 0 ?
                            "#default" : prefix)) {
                        Attributes parentOldXmlns = null;
                        if (oldXmlns != null && !oldXmlns.isEmpty()) {
                            // Take the nearest ancestor's attributes
                            parentOldXmlns =
                                    (Attributes) oldXmlns.elementAt(oldXmlns.size() - 1);
                        }
                        if (parentOldXmlns != null && parentOldXmlns.contains(name)
                                &&
                                parentOldXmlns.get(name).getNodeValue().equals
                                (a.getNodeValue())) {
                            // if the parent node also has the prefix, the attribute is
                            // superfluous, ignore it.
                        } else {
                            // The InclusiveNamespaces Prefix List can force rendering
                            // of a N/S that otherwise appears to be superfluous
                            setRendered(name, a);
                            C14nUtil.serializeAttribute(a, writer, checkURI);
                        }
                    } else {
                        // Omit rendering an attribute that is already rendered
                        // by a parent.
                        if (thisPrefix != null &&
                                (!renderedInAncestors(oldXmlns, name, a.getNodeValue()) ||
                                // also render it when the nearest ancestor using the
                                // prefix does not declare the same namespace
                                !utilizedInNearest(oldXmlns, a)) &&
                                // To avoid duplicate declaration of a
                                // Prefixed xmlns.
                                // If this element uses the namespace, or is utilizing
                                // Another attribute in the namespace, then a declaration
                                // is rendered
                                (thisPrefix.equals(prefix) ||
                                usePrefix(prefix))) {
                            setRendered(name, a);
                            C14nUtil.serializeAttribute(a, writer, checkURI);
                        }
                    }
                } else {
                    C14nUtil.serializeAttribute(a, writer, checkURI);
                }
            }
        }
        public String toString() {
            return "Attributes[#=" + attributes.size() + "]";
        }
    }

    static class NodeListImpl implements NodeList {

        Vector vector = null;

        public NodeListImpl() {
        }

        public NodeListImpl(int capacity) {
            vector = new Vector(capacity);
        }

        public NodeListImpl(Iterator iterator) {
            while (iterator.hasNext()) {
                add((Node) iterator.next());
            }
        }

        public void add(Node node) {
            if (vector == null) {
                vector = new Vector();
            }
            vector.addElement(node);
        }

        public Node item(int index) {
            return (vector == null ||
                    index < 0 ||
                    vector.size() <= index) ?
                    null : (Node) vector.elementAt(index);
        }

        public int getLength() {
            return vector == null ? 0 : vector.size();
        }
    }

}
