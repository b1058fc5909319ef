/*
 * Collects namespace prefix mappings reported during parsing and attaches them to the next local
 * component registered through setLocalComponent. mainStartPrefixMapping records each prefix and
 * URI in a table created on first use. For a non-null URI on a SchemaForParserImpl schema, it also
 * removes the import without namespace prefix for that URI. setLocalComponent passes the component
 * to the superclass, then copies every pending mapping onto it as a URI object and empties the
 * table.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class LocalComponent_ElementHandler
    extends com.ibm.sketch.parser.LocalComponent_ElementHandler {

  public static final String copyright =
      "Licensed Materials - Property of Examplesoft " + "(C) Copyright Examplesoft Inc. 2000, " + "2001, 2002   "
          + " All Rights Reserved. " + "US Government Users "
          + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Examplesoft Inc.";

  public LocalComponent_ElementHandler() {
    super();
  }

  public LocalComponent_ElementHandler(SchemaForParser schema,
      SchemaComponent_ElementHandler handler) {
    super(schema, handler);
  }

  protected final void addNamespaceDeclaration(SchemaObject schemaObject) {
    Hashtable namespaceDeclarations = this.getNamespaceDeclarations();
    if (namespaceDeclarations != null) {
      Enumeration keys = namespaceDeclarations.keys();
      if (keys != null) {
        String key;
        while (keys.hasMoreElements()) {
          key = (String) keys.nextElement();
          // A new URI object is made for each entry; the Hashtable gives no fixed order, so
          // declarations may be added in any order.
          URI uri = factory.createURI();
          uri.setValue((String) namespaceDeclarations.get(key));
          schemaObject.addNamespaceDeclaration(key, uri);
        }

        // Emptying the table means each mapping is attached to one component only.
        namespaceDeclarations.clear();
      }
    }
  }



  // Prefix mappings waiting to be attached to the next local component.
  private Hashtable namespaceDeclarations;

  private Hashtable getNamespaceDeclarations() {
    if (this.namespaceDeclarations == null) {
      namespaceDeclarations = new Hashtable();
    }
    return namespaceDeclarations;
  }

  // Used to store prefix mapping.
  protected void mainStartPrefixMapping(String prefix, String uri) {
    this.getNamespaceDeclarations().put(prefix, uri);
    if (uri != null) {
      URI newUri = factory.createURI();
      newUri.setValue(uri);
      // The import removal applies only to this schema implementation; other schema types just
      // keep the mapping.
      if (schema instanceof SchemaForParserImpl) {
        ((SchemaForParserImpl) schema).removeImportWithoutNamespacePrefix(newUri);
      }
    }
  }

  protected void setLocalComponent(LocalComponent localComponent) {
    // The superclass registration runs before the declarations are added, so the component is
    // already registered when it receives them.
    super.setLocalComponent(localComponent);
    addNamespaceDeclaration(localComponent);
  }
}
