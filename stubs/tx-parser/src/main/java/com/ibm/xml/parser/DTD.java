// Stand-in for the TX parser API's DTD: the element and attribute-list declarations of a DTD,
// read from its text, and the content-model queries on them. Comments, processing instructions
// and internal parameter entities are handled; other declarations are skipped.
package com.ibm.xml.parser;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DTD {

    private final Map<String, ElementDecl> elements = new LinkedHashMap<String, ElementDecl>();
    private final Map<String, String> paramEntities = new HashMap<String, String>();
    private final Map<String, Map<String, AttDef>> attLists = new HashMap<String, Map<String, AttDef>>();

    /** Table keys for the end of content, an invalid content so far, and text. */
    static final String EOC = " *EOC* ", ERROR = " *ERROR* ", PCDATA = "#PCDATA";

    /** The ElementDecl objects in declaration order. */
    public Enumeration getElementDeclarations() {
        return new Vector(elements.values()).elements();
    }

    public ElementDecl getElementDeclaration(String name) {
        return elements.get(name);
    }

    /** The content model of a declared element, null for an undeclared one. */
    public ContentModel getContentModel(String name) {
        ElementDecl d = elements.get(name);
        return d == null ? null : d.getContentModel();
    }

    /** ElementDecl.EMPTY, ANY, MIXED or MODEL_GROUP; 0 for an undeclared element. */
    public int getContentType(String name) {
        ElementDecl d = elements.get(name);
        return d == null ? 0 : d.getContentModel().getType();
    }

    /** The declaration of an attribute of an element, or null when it is not declared. */
    public AttDef getAttributeDeclaration(String elementName, String attributeName) {
        Map<String, AttDef> l = attLists.get(elementName);
        return l == null ? null : l.get(attributeName);
    }

    /**
     * A table (name -> InsertableElement, all with status false) of the element names that can occur
     * in the content of the element, with the entries " *EOC* ", " *ERROR* " and, for text content,
     * "#PCDATA". An ANY element lists every declared element.
     */
    public Hashtable prepareTable(String elementName) {
        Hashtable t = new Hashtable();
        t.put(EOC, new InsertableElement(EOC));
        t.put(ERROR, new InsertableElement(ERROR));
        int type = getContentType(elementName);
        List<String> names = new ArrayList<String>();
        if (type == ElementDecl.ANY) {
            names.addAll(elements.keySet());
            names.add(PCDATA);
        } else if (type == ElementDecl.MIXED || type == ElementDecl.MODEL_GROUP) {
            leaves(getContentModel(elementName).getContentModelNode(), names);
        }
        for (String n : names)
            t.put(n, new InsertableElement(n));
        return t;
    }

    /**
     * Sets the status of each table entry from the children the parent has now: an element (or
     * "#PCDATA") may be appended as the next child; " *EOC* " the content may end here;
     * " *ERROR* " the children are already invalid. Returns false in that last case.
     */
    public boolean getAppendableElements(Element parent, Hashtable table) {
        String name = parent.getTagName();
        int type = getContentType(name);
        boolean mixed = type == ElementDecl.MIXED;
        List<String> children = new ArrayList<String>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE)
                children.add(((Element) c).getTagName());
            else if ((c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
                     && (mixed || type == ElementDecl.ANY || c.getNodeValue().trim().length() > 0))
                children.add(PCDATA);
        }
        Rx r;
        if (type == ElementDecl.ANY)
            r = Rx.ANYTHING;
        else if (type == ElementDecl.EMPTY || type == 0)
            r = Rx.EPS;
        else {
            r = Rx.of(getContentModel(name).getContentModelNode());
            if (mixed && !(getContentModel(name).getContentModelNode() instanceof CM1op))
                r = Rx.star(r);
        }
        for (String c : children)
            r = r.derive(c);
        boolean error = r.isVoid();
        for (Object o : table.values()) {
            InsertableElement ie = (InsertableElement) o;
            if (ie.name.equals(ERROR))
                ie.status = error;
            else if (ie.name.equals(EOC))
                ie.status = r.nullable();
            else
                ie.status = !r.derive(ie.name).isVoid();
        }
        return !error;
    }

    private static void leaves(CMNode n, List<String> out) {
        if (n instanceof CMLeaf) {
            if (!out.contains(((CMLeaf) n).getName()))
                out.add(((CMLeaf) n).getName());
        } else if (n instanceof CM1op) {
            leaves(((CM1op) n).getNode(), out);
        } else if (n instanceof CM2op) {
            leaves(((CM2op) n).getLeft(), out);
            leaves(((CM2op) n).getRight(), out);
        }
    }

    /** A content model as a regular expression over child names, matched by derivatives. */
    private static abstract class Rx {
        static final Rx VOID = new Rx() {
            boolean nullable() { return false; }
            Rx derive(String s) { return this; }
        };
        static final Rx EPS = new Rx() {
            boolean nullable() { return true; }
            Rx derive(String s) { return VOID; }
        };
        static final Rx ANYTHING = new Rx() {
            boolean nullable() { return true; }
            Rx derive(String s) { return this; }
        };

        abstract boolean nullable();

        abstract Rx derive(String symbol);

        boolean isVoid() { return this == VOID; }

        static Rx of(CMNode n) {
            if (n instanceof CMLeaf) {
                final String name = ((CMLeaf) n).getName();
                return new Rx() {
                    boolean nullable() { return false; }
                    Rx derive(String s) { return name.equals(s) ? EPS : VOID; }
                };
            }
            if (n instanceof CM1op) {
                Rx x = of(((CM1op) n).getNode());
                int op = ((CM1op) n).getType();
                return op == '*' ? star(x) : op == '+' ? seq(x, star(x)) : alt(x, EPS);
            }
            CM2op b = (CM2op) n;
            return b.getType() == ',' ? seq(of(b.getLeft()), of(b.getRight())) : alt(of(b.getLeft()), of(b.getRight()));
        }

        static Rx seq(final Rx l, final Rx r) {
            if (l.isVoid() || r.isVoid())
                return VOID;
            if (l == EPS)
                return r;
            if (r == EPS)
                return l;
            return new Rx() {
                boolean nullable() { return l.nullable() && r.nullable(); }
                Rx derive(String s) {
                    Rx d = seq(l.derive(s), r);
                    return l.nullable() ? alt(d, r.derive(s)) : d;
                }
            };
        }

        static Rx alt(final Rx l, final Rx r) {
            if (l.isVoid())
                return r;
            if (r.isVoid())
                return l;
            return new Rx() {
                boolean nullable() { return l.nullable() || r.nullable(); }
                Rx derive(String s) { return alt(l.derive(s), r.derive(s)); }
            };
        }

        static Rx star(final Rx x) {
            return new Rx() {
                boolean nullable() { return true; }
                Rx derive(String s) { return seq(x.derive(s), this); }
            };
        }
    }

    void parse(String text) {
        int i = 0;
        while ((i = text.indexOf('<', i)) >= 0) {
            if (text.startsWith("<!--", i)) {
                i = skipPast(text, i, "-->");
            } else if (text.startsWith("<?", i)) {
                i = skipPast(text, i, "?>");
            } else if (text.startsWith("<!", i)) {
                int end = declEnd(text, i);
                String decl = expand(text.substring(i + 2, end).trim());
                declaration(decl);
                i = end + 1;
            } else {
                i++;
            }
        }
    }

    private static int skipPast(String text, int from, String end) {
        int e = text.indexOf(end, from);
        if (e < 0)
            throw new IllegalArgumentException("unterminated markup at " + from);
        return e + end.length();
    }

    /** Index of the '>' that ends the declaration at from, skipping quoted text. */
    private static int declEnd(String text, int from) {
        char quote = 0;
        for (int i = from + 2; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '>') {
                return i;
            }
        }
        throw new IllegalArgumentException("unterminated declaration at " + from);
    }

    private String expand(String s) {
        if (s.startsWith("ENTITY"))
            return s;
        StringBuilder b = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            int semi = s.indexOf(';', i);
            if (c == '%' && semi > i + 1 && paramEntities.containsKey(s.substring(i + 1, semi))) {
                b.append(' ').append(expand(paramEntities.get(s.substring(i + 1, semi)))).append(' ');
                i = semi + 1;
            } else {
                b.append(c);
                i++;
            }
        }
        return b.toString();
    }

    private void declaration(String decl) {
        if (decl.startsWith("ENTITY")) {
            String[] t = decl.substring(6).trim().split("\\s+", 3);
            if (t.length == 3 && t[0].equals("%") && (t[2].startsWith("\"") || t[2].startsWith("'"))) {
                String v = t[2].trim();
                paramEntities.put(t[1], v.substring(1, v.lastIndexOf(v.charAt(0))));
            }
        } else if (decl.startsWith("ATTLIST")) {
            attList(decl.substring(7).trim());
        } else if (decl.startsWith("ELEMENT")) {
            String rest = decl.substring(7).trim();
            int sp = 0;
            while (sp < rest.length() && !Character.isWhitespace(rest.charAt(sp)) && rest.charAt(sp) != '(')
                sp++;
            String name = rest.substring(0, sp);
            String spec = rest.substring(sp).trim();
            ContentModel cm;
            if (spec.equals("EMPTY"))
                cm = new ContentModel(ElementDecl.EMPTY, null);
            else if (spec.equals("ANY"))
                cm = new ContentModel(ElementDecl.ANY, null);
            else {
                int[] pos = {0};
                CMNode node = particle(spec.replaceAll("\\s+", ""), pos);
                cm = new ContentModel(spec.replaceAll("\\s+", "").startsWith("(#PCDATA")
                                      ? ElementDecl.MIXED : ElementDecl.MODEL_GROUP, node);
            }
            // A repeated ELEMENT declaration for a name already declared is dropped without a
            // report, so the first one stays; XML 1.0 makes declaring the same element type twice
            // a validity error.
            if (!elements.containsKey(name))
                elements.put(name, new ElementDecl(name, cm));
        }
    }

    /** "el name TYPE DEFAULT name TYPE DEFAULT ..."; the first declaration of an attribute wins. */
    private void attList(String s) {
        List<String> t = new ArrayList<String>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"' || c == '\'') {
                int e = s.indexOf(c, i + 1);
                t.add(s.substring(i, e + 1));
                i = e + 1;
            } else if (c == '(') {
                int e = s.indexOf(')', i);
                t.add(s.substring(i, e + 1).replaceAll("\\s+", ""));
                i = e + 1;
            } else {
                int e = i;
                while (e < s.length() && !Character.isWhitespace(s.charAt(e)) && s.charAt(e) != '"' && s.charAt(e) != '\'')
                    e++;
                t.add(s.substring(i, e));
                i = e;
            }
        }
        Map<String, AttDef> l = attLists.get(t.get(0));
        if (l == null)
            attLists.put(t.get(0), l = new LinkedHashMap<String, AttDef>());
        i = 1;
        while (i + 1 < t.size()) {
            String name = t.get(i++), type = t.get(i++);
            if (type.equals("NOTATION") && i < t.size() && t.get(i).startsWith("("))
                type = type + " " + t.get(i++);
            String dt = null, value = null;
            if (i < t.size() && t.get(i).startsWith("#")) {
                dt = t.get(i++);
            }
            if ((dt == null || dt.equals("#FIXED")) && i < t.size()) {
                String v = t.get(i++);
                value = v.substring(1, v.length() - 1);
            }
            if (!l.containsKey(name))
                l.put(name, new AttDef(name, type, dt, value));
        }
    }

    /** A name or a parenthesised group, with an optional '*', '+' or '?'. */
    private static CMNode particle(String s, int[] pos) {
        CMNode node;
        if (s.charAt(pos[0]) == '(') {
            pos[0]++;
            node = particle(s, pos);
            while (s.charAt(pos[0]) == ',' || s.charAt(pos[0]) == '|') {
                char op = s.charAt(pos[0]++);
                node = new CM2op(op, node, particle(s, pos));
            }
            if (s.charAt(pos[0]) != ')')
                throw new IllegalArgumentException("bad content model: " + s);
            pos[0]++;
        } else {
            int start = pos[0];
            while (pos[0] < s.length() && "(),|*+?".indexOf(s.charAt(pos[0])) < 0)
                pos[0]++;
            node = new CMLeaf(s.substring(start, pos[0]));
        }
        if (pos[0] < s.length() && "*+?".indexOf(s.charAt(pos[0])) >= 0)
            node = new CM1op(s.charAt(pos[0]++), node);
        return node;
    }
}
