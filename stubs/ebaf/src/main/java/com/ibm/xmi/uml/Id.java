// Stand-in for the UML model API (com.ibm.xmi.uml): one model element (package, class, attribute,
// association, ...) with its properties, tool tags, owned elements by kind, and links.
// com.ibm.psh.rb30.RoseUtil fills these from a Rose petal file.
package com.ibm.xmi.uml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Id {
    private final Type kind;
    private final EnumMap<Property, String> properties = new EnumMap<>(Property.class);
    private final Map<String, String> tags = new HashMap<>();
    private final EnumMap<Type, Vector<Id>> owned = new EnumMap<>(Type.class);
    private final EnumMap<Link, Vector<Id>> links = new EnumMap<>(Link.class);

    public Id(Type kind) {
        this.kind = kind;
    }

    /** The kind of element this is. */
    public Type getKind() {
        return kind;
    }

    /** A property value, or null when the element has none. */
    public String get(Property p) throws UMLException {
        return properties.get(p);
    }

    /**
     * A tool tag as written in the model, quotes kept (e.g. "\"enumeration\""); tool "" and "Rose"
     * name the model's own tags. Null when not set.
     */
    public String get(String tool, String tag) throws UMLException {
        return tags.get(tagKey(tool, tag));
    }

    /** The owned elements of one kind, in model order; null when there are none (flag: no effect). */
    public Vector get(Type t, boolean flag) throws UMLException {
        Vector<Id> v = owned.get(t);
        return (v == null || v.isEmpty()) ? null : new Vector<Id>(v);
    }

    /** The targets of a link; null when there are none (flag: no effect). */
    public Vector get(Link l, boolean flag) throws UMLException {
        Vector<Id> v = links.get(l);
        return (v == null || v.isEmpty()) ? null : new Vector<Id>(v);
    }

    public void set(Property p, String value) {
        if (value == null)
            properties.remove(p);
        else
            properties.put(p, value);
    }

    public void setTag(String tool, String tag, String value) {
        tags.put(tagKey(tool, tag), value);
    }

    public void add(Type t, Id element) {
        owned.computeIfAbsent(t, k -> new Vector<Id>()).addElement(element);
    }

    public void add(Link l, Id target) {
        links.computeIfAbsent(l, k -> new Vector<Id>()).addElement(target);
    }

    private static String tagKey(String tool, String tag) {
        String t = (tool == null || tool.equals("Rose")) ? "" : tool;
        return t + "\u0000" + tag;
    }

    public String toString() {
        return kind + " " + properties.get(Property.NAME);
    }
}
