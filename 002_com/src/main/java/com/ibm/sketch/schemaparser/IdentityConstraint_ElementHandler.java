/*
 * Shared handler for identity constraint elements, where each subclass supplies the concrete
 * constraint through createIndentityConstraint. mainStartElement uses a preset constraint or
 * creates one, registers it and copies the name and id. Schema-namespace children are routed by
 * local name to annotation, selector and field handlers.
 * beforeChangingCurrentTopElementElementHandler then adds their results to idConst.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.XpathContainer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class IdentityConstraint_ElementHandler extends LocalComponent_ElementHandler {
  public static final String copyright =
      "Licensed Materials - Property of Examplesoft " + "(C) Copyright Examplesoft Inc. 2000, " + "2001, 2002   "
          + " All Rights Reserved. " + "US Government Users "
          + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Examplesoft Inc.";

  /**
   * Assigned in mainStartElement and dereferenced when children are attached, so the start must
   * come first.
   */
  protected IdentityConstraint idConst;

  IdentityConstraint_ElementHandler() {
    super();
  }



  protected void beforeChangingCurrentTopElementElementHandler(
      SchemaComponent_ElementHandler topInfo) throws SAXException {
    if (topInfo instanceof Annotation_ElementHandler) {
      Annotation ann = (Annotation) topInfo.getSchemaComponent();

      // Only the first non-null annotation is kept.
      if ((idConst.getAnnotation() == null) && (ann != null))
        idConst.setAnnotation(ann);

    } else if (topInfo instanceof Selector_ElementHandler) {
      XpathContainer xpath = (XpathContainer) topInfo.getSchemaComponent();
      // The selector is passed to setSelector, while each field is appended with addField in the
      // order the children arrive.
      idConst.setSelector(xpath);

    } else if (topInfo instanceof Field_ElementHandler) {
      XpathContainer xpath = (XpathContainer) topInfo.getSchemaComponent();
      idConst.addField(xpath);
    }
  }

  /**
   * Called from mainStartElement only when no constraint has been preset.
   */
  protected abstract IdentityConstraint createIndentityConstraint();

  protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespaceURI,
      String localName, String qName, Attributes handlers) {
    SchemaComponent_ElementHandler handler = null;
    if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI)) {
      // A non-schema namespace, or a name not in the map, leaves the handler null.
      handler = (SchemaComponent_ElementHandler) tagName_DocHandler.get(localName);
    }

    return handler;
  }

  protected void initElementHandlers() {
    if (tagName_DocHandler.size() <= 0) {

      Annotation_ElementHandler annotationHandler = new Annotation_ElementHandler();
      configureAndStore("annotation", annotationHandler);

      Selector_ElementHandler selectorHandler = new Selector_ElementHandler();
      configureAndStore("selector", selectorHandler);

      Field_ElementHandler fieldHandler = new Field_ElementHandler();
      configureAndStore("field", fieldHandler);

    } else {
      this.configureAll();
    }
  }

  protected void mainStartElement(String namespaceURI, String localName, String qName,
      Attributes handlers) throws SAXException {
    initElementHandlers();

    // This class never clears the preset, so the same object is used on every start until
    // setIdentityConstraintWhereToAddInfo is called again.
    if (this.idConstWhereToAddInfo == null) {
      idConst = createIndentityConstraint();
    } else {
      idConst = this.idConstWhereToAddInfo;
    }
    // Registering the component also attaches any pending namespace declarations.
    this.setLocalComponent(idConst);

    String name = handlers.getValue("name");
    String id = handlers.getValue("id");

    if (name != null) {
      idConst.setNCName(name);
    }

    // Set id
    if (id != null) {
      idConst.setID(id);
    }
  }

  private IdentityConstraint idConstWhereToAddInfo;

  public void setIdentityConstraintWhereToAddInfo(IdentityConstraint idConstWhereToAddInfo) {
    this.idConstWhereToAddInfo = idConstWhereToAddInfo;
  }

}
