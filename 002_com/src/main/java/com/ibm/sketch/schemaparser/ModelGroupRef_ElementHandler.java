/*
 * Handles a schema group element that points at a named model group. The start tag builds a
 * ModelGroupRef from the ref attribute and its occurrence bounds. Child elements that would give
 * the reference its own content model are rejected. Every problem goes to errHandler instead of
 * being thrown, so parsing goes on after a missing ref, a name beside ref, or a nested particle.
 * Children that pass the check use the Reference_ElementHandler lookup.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.ModelGroupRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ModelGroupRef_ElementHandler extends Reference_ElementHandler {

  static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName,
      String qName, Attributes atts) {
    // Elements outside the XML Schema namespace get no handler.
    if (!com.ibm.sketch.parser.Util.isSchemaNS(uri))
      return null;
    // When no ModelGroupRef was created, for example because ref was absent, every child is
    // ignored.
    if (getLocalComponent() == null)
      return null;

    String prefix = NameWithPrefix.toNameWithPrefix(qName).getPrefix();
    if (localName.equals("element") || localName.equals("group") || localName.equals("all")
        || localName.equals("choice") || localName.equals("sequence") || localName.equals("any")) {
      // a group reference must not have its own content model
      AttrsIncompatibleWithContentException e = new AttrsIncompatibleWithContentException(
          (new NameWithPrefix(prefix, "group")).toString(), "ref", qName);
      // The error is reported against the previous current node, and returning null skips the
      // offending child.
      errHandler.error(new SketchSAXParseException(null, locator, e, getPath(),
          getPreviousCurrentNode()));
      return null;
    }

    // Remaining children, such as annotation, are looked up in the handler map.
    return super.getTopElementElementHandler(uri, localName, qName, atts);

  }

  protected void mainStartElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException {

    // The superclass call registers the child handlers before any attribute is read.
    super.mainStartElement(uri, localName, qName, atts);

    String id = atts.getValue("id");
    String ref = atts.getValue("ref");
    String minOccurs = atts.getValue("minOccurs");
    String maxOccurs = atts.getValue("maxOccurs");
    String name = atts.getValue("name");

    if (ref != null) {
      // The reference is normalized against the schema before the factory builds the component
      // from it.
      ref = Util.preProcessReference(schema, ref);
      ModelGroupRef modelGroupRef = factory.createModelGroupRef(ref);
      // Setting the component here lets later children pass the null check in
      // getTopElementElementHandler and take an annotation.
      setLocalComponent(modelGroupRef);

      if (id != null)
        modelGroupRef.setID(id);
      Util.setOccurs(this, modelGroupRef, minOccurs, maxOccurs);

      // name and ref together are reported as mutually exclusive, but the reference is still kept;
      // the attribute list only names the two clashing attributes, so their values are left empty.
      if (name != null) {
        AttributesImpl attrs = new AttributesImpl();
        attrs.addAttribute("", "name", "name", "CDATA", "");
        attrs.addAttribute("", "ref", "ref", "CDATA", "");

        AttrsMutuallyExclusiveException e = new AttrsMutuallyExclusiveException(qName, attrs);
        errHandler.error(new SketchSAXParseException(null, locator, e, getPath(), getCurrentNode()));
      }
    } else {
      // Without ref no component is set, so the children of this element are dropped as well.
      AttributeRequiredException e = new AttributeRequiredException(qName,
          new String[] { "ref" });
      errHandler.error(new SketchSAXParseException(null, locator, e, getPath(), getCurrentNode()));
    }

  }

}
