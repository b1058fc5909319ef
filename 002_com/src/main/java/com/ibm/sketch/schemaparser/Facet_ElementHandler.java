/*
 * Handles a facet element inside a simple type restriction. The element's local name picks a facet
 * kind through SchemaTags, a Facet of that kind is created and made the local component, and its
 * value, fixed flag and id come from attributes. Annotation is the only child handler registered,
 * and only the first non-null annotation is kept.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.Facet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Facet_ElementHandler extends LocalComponent_ElementHandler {
    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";

    /**
     * Overwritten on each start from the element's local name.
     */
    private int facetType = 0;

    Facet_ElementHandler() {
	super();
    }

    protected void beforeChangingCurrentTopElementElementHandler(
	SchemaComponent_ElementHandler elementHandler) throws SAXException {
	if (elementHandler instanceof Annotation_ElementHandler) {
	    Annotation annotation = (Annotation) elementHandler
		.getSchemaComponent();
	    if (getLocalComponent().getAnnotation() == null && annotation != null)
		getLocalComponent().setAnnotation(annotation);
	}
    }

    protected SchemaComponent_ElementHandler getTopElementElementHandler(
	String namespaceURI, String localName, String qName, Attributes attrs) {

	// Non-schema children get null, and so do schema children with no registered handler, since
	// the map lookup finds nothing.
	if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI))
	    return (SchemaComponent_ElementHandler) tagName_DocHandler
		.get(localName);
	else
	    return null;

    }

    protected void initElementHandlers() {
	if (this.tagName_DocHandler.size() <= 0) {
	    configureAndStore("annotation", new Annotation_ElementHandler());
	} else
	    configureAll();

    }

    protected void mainStartElement(String namespaceURI, String localName,
	String qName, Attributes attrs) throws SAXException {
	initElementHandlers();
	facetType = SchemaTags.getFacetType(localName);
	Facet facet = factory.createFacet(facetType);
	setLocalComponent(facet);

	String value = attrs.getValue("value");
	String fixed = attrs.getValue("fixed");
	// An absent value leaves the facet value as the factory created it.
	if (value != null) {
	    facet.setValue(value);
	}

	// Only the exact string "true" fixes the facet; "1", "TRUE" or no attribute all give false.
	if (fixed != null && fixed.equals("true")) {
	    facet.setFixed(true);
	} else {
	    facet.setFixed(false);
	}

	String id = attrs.getValue("id");
	if (id != null)
	    getLocalComponent().setID(id);

    }
}
