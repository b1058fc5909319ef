package com.ibm.sketch.util.xpath;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.xni.NamespaceContext;

import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;

/**
 * The prefixes in scope at a schema object, as the xpath parser sees them: a prefix is resolved
 * with SchemaObject.getNamespace, which searches up the tree. The scope is read-only.
 */
public class NamespacesScope implements NamespaceContext {
    private SchemaObject scope;

    public NamespacesScope(SchemaObject scope) {
        this.scope = scope;
    }

    public String getURI(String prefix) {
        if (prefix == null)
            return null;
        if (prefix.equals("xml"))
            return XML_URI;
        URI ns = scope.getNamespace(prefix);
        if (ns == null || ns.getValue() == null)
            return null;
        return ns.getValue().intern();
    }

    public String getPrefix(String uri) {
        return null;
    }

    public Enumeration getAllPrefixes() {
        Vector v = new Vector();
        String[] prefixes = scope.listPrefix();
        if (prefixes != null)
            for (int i = 0; i < prefixes.length; i++)
                v.add(prefixes[i]);
        return v.elements();
    }

    public void pushContext() {
    }

    public void popContext() {
    }

    public boolean declarePrefix(String prefix, String uri) {
        return false;
    }

    public int getDeclaredPrefixCount() {
        return 0;
    }

    public String getDeclaredPrefixAt(int index) {
        return null;
    }

    public void reset() {
    }
}
