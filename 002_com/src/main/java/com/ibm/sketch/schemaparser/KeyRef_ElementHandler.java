/*
 * Handles a key reference constraint on top of the shared identity constraint handling. At start,
 * the refer attribute is split into a prefix and a name on the KeyRef, which is then checked as a
 * reference. At the end, after the superclass processing, a utility checker pass runs on the
 * finished component.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.KeyRef;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyRef_ElementHandler extends IdentityConstraint_ElementHandler {
  public static final String copyright =
      "Licensed Materials - Property of Examplesoft " + "(C) Copyright Examplesoft Inc. 2000, " + "2001, 2002   "
          + " All Rights Reserved. " + "US Government Users "
          + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Examplesoft Inc.";


  KeyRef_ElementHandler() {
    super();
  }

  protected IdentityConstraint createIndentityConstraint() {
    return factory.createKeyRef();
  }

  protected void mainEndElement(String namespaceURI, String localName, String qName)
      throws SAXException {
    super.mainEndElement(namespaceURI, localName, qName);
    // This guard skips the checker pass when no component was registered.
    if (getLocalComponent() != null) {

      com.ibm.sketch.parser.Util
          .runCheckersNeverActivateInInteractiveMode((SchemaObjectImpl) getLocalComponent());

    }
  }

  protected void mainStartElement(String namespaceURI, String localName, String qName,
      Attributes handlers) throws SAXException {
    super.mainStartElement(namespaceURI, localName, qName, handlers);
    // The cast holds for objects from createIndentityConstraint; a preset constraint must also be
    // a KeyRef.
    KeyRef idConst = (KeyRef) getLocalComponent();
    String refer = handlers.getValue("refer");
    if (refer != null) {
      // Prefix and name are stored separately on the constraint.
      NameWithPrefix nameWithPrefix = NameWithPrefix.toNameWithPrefix(refer);
      idConst.setPrefix(nameWithPrefix.getPrefix());
      idConst.setReferNCName(nameWithPrefix.getName());
      // The reference check runs only when refer is present.
      Util.checkReference(idConst);
    }
  }
}
