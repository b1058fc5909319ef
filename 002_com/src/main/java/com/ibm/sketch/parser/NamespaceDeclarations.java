/*
 * Keeps a mutable table from namespace prefixes to namespace names, backed by a HashMap, where
 * callers add, replace, remove and look up bindings one prefix at a time.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.URI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * maps namespace prefixes to namespace names.
 * 
 */
public class NamespaceDeclarations {
    
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    
    private Map namespaces = new HashMap();
    
    /**
     * Returns null when the prefix has no binding.
     */
    public URI getNamespace(String prefix){
        return ((URI) namespaces.get(prefix));
    }
    /**
     * A later put for the same prefix replaces its earlier namespace.
     */
    public void put(String prefix, URI namespace){
        namespaces.put(prefix, namespace);
    }
    public void remove(String prefix){
        namespaces.remove(prefix);
    }
    /**
     * This is the map's live key view, so removing a prefix from it also removes that binding.
     */
    public Set prefixes(){
        return namespaces.keySet();
    }
}
