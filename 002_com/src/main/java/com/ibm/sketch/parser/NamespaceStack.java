package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps track of a hierarchy of sets of prefix-URI bindings. 
 * Finds the URI binding encountered by searching backwards 
 * from the newest set (stack top) to the oldest set.
 */
public class NamespaceStack
{
  public static final String copyright =
  "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
  "2001, 2002    All Rights Reserved. US Government Users Restricted " +
  "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
  "Contract with Acme Ltd.";

  /** A stack of the prefix-URI bindings. */
  private Stack namespaces = new Stack();
  
  /**
   * Gets the saved URI bindings for the given prefix
   *
   * @param prefix the prefix
   * @return the saved URI bindings for the given prefix
   */
  public URI getNamespace(String prefix) {
    // Search backwards from the newest set to the oldest set.
    URI result = null;
    // Search newest to oldest so a prefix declared in an inner scope shadows the same prefix from
    // an outer one. The loop stops at the first set that binds it; with no binding, or an empty
    // stack, null is returned.
    for (int i = namespaces.size()-1;  i >= 0;  i--) {
      result = ((NamespaceDeclarations)namespaces.elementAt(i)).getNamespace(prefix);
      if (result != null) break;
    }
    return result;
  }
  
  /** 
   * Removes the newest set of prefix-URI bindings from the stack.
   *
   * @return the most recently added set.
   *
   */
  public NamespaceDeclarations pop() {
    // Throws EmptyStackException when nothing has been pushed; each push must be matched by one
    // pop, in reverse order.
    return (NamespaceDeclarations)namespaces.pop();
  }
  
  /**
   * Puts the given map of prefix-URI bindings onto the stack.
   *
   * @param nd the map of prefix-URI bindings
   *
   */
  public void push(NamespaceDeclarations nd) {
    namespaces.push(nd);
  }
  
  /**
   * Creates a new Map object with the prefix-URI bindings
   * effective at this scope.
   *
   * If a prefix is defined multiple times in the stack,
   * only the most recent mapping is returned.
   *
   * @return the prefix-URI bindings in effect
   *
   */
  public Map getScope() {
    Map result = new HashMap();
    // Copy oldest to newest so a later put overwrites an earlier one. If an outer and an inner set
    // both bind "p", the inner URI is kept, as in getNamespace. Values are URI strings, not URI
    // objects.
    for (int i=0;  i<namespaces.size();  i++) {
      NamespaceDeclarations nd = (NamespaceDeclarations)namespaces.get(i);
      for (Iterator iter=nd.prefixes().iterator();  iter.hasNext();  ) {
        String prefix = (String)iter.next();
        result.put(prefix, nd.getNamespace(prefix).toString());
      }
    }
    return result;
  }

  /**
   * Adds the given prefix-URI binding to the newest set on the stack.
   *
   * @param prefix the prefix to be added to the stack
   * @param uri the URI to be added to the stack
   *
   */
  public void startPrefixMapping(String prefix, URI uri) {
    ((NamespaceDeclarations)namespaces.peek()).put(prefix, uri);
  }

  /**
   * Adds the given prefix-URI binding to the newest set on the stack.
   *
   * @param prefix the prefix to be added to the stack
   * @param namespace the URI value to be added to the stack
   *
   */
  public void startPrefixMapping(String prefix, String namespace) {
    // The string is wrapped in a factory-made URI and added to the newest set, so a set must
    // already be pushed or peek throws EmptyStackException.
    URI uri = FactoryImpl.instance().createURI();
    uri.setValue(namespace);
    startPrefixMapping(prefix, uri);
  }
  
  /**
   * Removes the prefix from the newest set on the stack.
   *
   * @param prefix the prefix to be removed
   *
   */
  public void endPrefixMapping(String prefix) {
    ((NamespaceDeclarations)namespaces.peek()).remove(prefix);
  }

}
