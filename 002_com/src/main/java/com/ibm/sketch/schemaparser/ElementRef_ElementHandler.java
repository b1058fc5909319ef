/*
 * Handles an element declaration that refers to a global element through ref. On start it builds
 * an ElementRef from the preprocessed ref, sets its id and occurrence bounds, and reports every
 * attribute that cannot appear with ref in one mutually-exclusive error. A missing ref is reported
 * as a required-attribute error. Child elements are refused when no local component exists, and
 * schema-namespace type definitions or identity constraints inside a reference are reported as
 * incompatible with ref.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.ElementRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ElementRef_ElementHandler extends Reference_ElementHandler {
	public static final String copyright = "Licensed Materials - " + "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. US Government Users Restricted Rights - Use" + ", duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";

	protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespaceURI, String localName, String qName, Attributes attrs) {
		// With no local component, as after a missing ref, every child is skipped.
		if (this.getLocalComponent() == null)
			return null;

		SchemaComponent_ElementHandler res = null;
		if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI)) {
			// For qName "xs:simpleType" the prefix is "xs", so the error names "xs:element" as the
			// offending container.
			String prefix = NameWithPrefix.toNameWithPrefix(qName).getPrefix();
			String[] expectedQnameArray = new String[1];
			expectedQnameArray[0] = new NameWithPrefix(prefix, "element").toString();
			String inappropriateAttribute = "ref";
			// an element reference must not declare its own type or identity constraints
			if (localName.equals("simpleType") || localName.equals("complexType") || localName.equals("unique") || localName.equals("key") || localName.equals("keyref")) {
				errHandler.error(new SketchSAXParseException(null, locator, new AttrsIncompatibleWithContentException(expectedQnameArray[0], inappropriateAttribute, qName), getPath(), getPreviousCurrentNode()));
				// Returning null after reporting makes the parser skip the disallowed child.
				return null;
			} else
				res = super.getTopElementElementHandler(namespaceURI, localName, qName, attrs);
		}
		return res;
	}

	protected void mainStartElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException {
		super.mainStartElement(namespaceURI, localName, qName, attrs);
		String id = attrs.getValue("id");
		String ref = attrs.getValue("ref");
		String minOccurs = attrs.getValue("minOccurs");
		String maxOccurs = attrs.getValue("maxOccurs");
		String _default = attrs.getValue("default");
		String fixed = attrs.getValue("fixed");
		String nillable = attrs.getValue("nillable");
		String block = attrs.getValue("block");
		String name = attrs.getValue("name");
		String type = attrs.getValue("type");
		String Final = attrs.getValue("final");
		String substitutionGroup = attrs.getValue("substitutionGroup");
		String abstractVal = attrs.getValue("abstract");
		// Without ref no component is set, so this handler produces nothing for the element.
		if (ref != null) {
			ref = Util.preProcessReference(schema, ref);
			ElementRef elementRef = factory.createElementRef(ref);
			setLocalComponent(elementRef);
			if (id != null)
				elementRef.setID(id);
			Util.setOccurs(this, elementRef, minOccurs, maxOccurs);
			// Only attribute names matter here, so each is added with an empty value.
			AttributesImpl attrsContradictRef = new AttributesImpl();
			if (name != null)
				attrsContradictRef.addAttribute("", "name", "name", "CDATA", "");
			if (type != null)
				attrsContradictRef.addAttribute("", "type", "type", "CDATA", "");
			// nillable="false", abstract="false" and an empty block are allowed alongside ref; any
			// other value, and any presence of the remaining attributes, counts as a conflict.
			if (nillable != null && !nillable.equals("false"))
				attrsContradictRef.addAttribute("", "nillable", "nillable", "CDATA", "");
			if (_default != null)
				attrsContradictRef.addAttribute("", "default", "default", "CDATA", "");
			if (fixed != null)
				attrsContradictRef.addAttribute("", "fixed", "fixed", "CDATA", "");
			if (block != null && !block.equals(""))
				attrsContradictRef.addAttribute("", "block", "block", "CDATA", "");
			if (Final != null)
				attrsContradictRef.addAttribute("", "final", "final", "CDATA", "");
			if (substitutionGroup != null)
				attrsContradictRef.addAttribute("", "substitutionGroup", "substitutionGroup", "CDATA", "");
			if (abstractVal != null && !abstractVal.equals("false"))
				attrsContradictRef.addAttribute("", "abstract", "abstract", "CDATA", "");
			// All conflicting attributes are reported together in one error.
			if (attrsContradictRef.getLength() > 0)
				errHandler.error(new SketchSAXParseException(null, locator, new AttrsMutuallyExclusiveException(qName, "ref", attrsContradictRef), getPath(), getCurrentNode()));
		} else {
			String[] attributesName = new String[1];
			attributesName[0] = "ref";
			AttributeRequiredException attributeRequiredException = new AttributeRequiredException(qName, attributesName);
			errHandler.error(new SketchSAXParseException(null, locator, attributeRequiredException, getPath(), getCurrentNode()));
		}
	}
}
