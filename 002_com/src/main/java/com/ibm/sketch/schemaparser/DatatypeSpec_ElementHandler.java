/*
 * Handles an anonymous local simpleType element. On start it either fills a DatatypeSpec supplied
 * by the parent or creates a new one, makes it the local component, and points its restriction,
 * list and union child handlers at it, so those derivation children write straight into the same
 * spec. A name attribute is reported as an error but parsing continues. On end it runs checkers on
 * the spec and clears the supplied target, so a later use creates a fresh spec unless the setter
 * is called again.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.impl.DatatypeSpecImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DatatypeSpec_ElementHandler extends LocalComponent_ElementHandler {
    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";

    /**
     * Null means mainStartElement creates a new spec; otherwise the parent's spec is filled in
     * place.
     */
    private DatatypeSpec datatypeSpecWhereToAddInfo;

    DatatypeSpec_ElementHandler() {
	super();
    }

    DatatypeSpec_ElementHandler(DatatypeSpec datatypeSpecWhereToAddInfo) {
	super();
	this.datatypeSpecWhereToAddInfo = datatypeSpecWhereToAddInfo;
    }

    protected void beforeChangingCurrentTopElementElementHandler(
	SchemaComponent_ElementHandler elementHandler) throws SAXException {
	DatatypeSpec datatypeSpec = (DatatypeSpec) getLocalComponent();
	if (elementHandler instanceof Annotation_ElementHandler) {
	    Annotation annotation = (Annotation) elementHandler
		.getSchemaComponent();
	    // Only the first non-null annotation is kept.
	    if (datatypeSpec.getAnnotation() == null && annotation != null)
		datatypeSpec.setAnnotation(annotation);
	}
    }

    protected SchemaComponent_ElementHandler getTopElementElementHandler(
	String namespaceURI, String localName, String qName, Attributes attrs) {
	SchemaComponent_ElementHandler res = null;
	if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI))
	    res = (SchemaComponent_ElementHandler) tagName_DocHandler
		.get(localName);
	return res;

    }

    /**
     * The first call builds the four child handlers around datatypeSpec. Later calls reuse the
     * stored handlers and repoint the three derivation handlers, because without this a
     * restriction in a second simpleType would write into the first simpleType's spec.
     */
    protected void initElementHandlers(DatatypeSpec datatypeSpec) {
	if (this.tagName_DocHandler.size() <= 0) {
	    configureAndStore("annotation", new Annotation_ElementHandler());
	    configureAndStore("restriction",
		new DatatypeSpecRestriction_ElementHandler(datatypeSpec));
	    configureAndStore("list",
		new DatatypeSpecList_ElementHandler(datatypeSpec));
	    configureAndStore("union",
		new DatatypeSpecUnion_ElementHandler(datatypeSpec));
	} else {
	    configureAll();
	    ((DatatypeSpecRestriction_ElementHandler) this.tagName_DocHandler
		.get("restriction"))
		.setDatatypeSpecWhereToAddInfo(datatypeSpec);
	    ((DatatypeSpecList_ElementHandler) this.tagName_DocHandler
		.get("list")).setDatatypeSpecWhereToAddInfo(datatypeSpec);
	    ((DatatypeSpecUnion_ElementHandler) this.tagName_DocHandler
		.get("union")).setDatatypeSpecWhereToAddInfo(datatypeSpec);

	}
    }

    protected void mainCharacters(char[] buf, int offset, int len)
	throws SAXException {
	super.mainCharacters(buf, offset, len);
    }

    protected void mainEndElement(String namespaceURI, String localName, String rawName)
	throws SAXException {
	super.mainEndElement(namespaceURI, localName, rawName);
	// The local component is read after the superclass end handling has run.
	DatatypeSpec datatypeSpec = (DatatypeSpec) getLocalComponent();

	if (datatypeSpec instanceof DatatypeSpecImpl) {
	    com.ibm.sketch.parser.Util
		.runCheckersNeverActivateInInteractiveMode((DatatypeSpecImpl) datatypeSpec);
	}
	// Clearing the target keeps a cached handler from writing a later simpleType into this spec.
	this.datatypeSpecWhereToAddInfo = null;
    }

    protected void mainIgnorableWhitespace(char[] ch, int start, int length)
	throws SAXException {
	super.mainIgnorableWhitespace(ch, start, length);
    }

    protected void mainProcessingInstruction(String target, String data)
	throws SAXException {
	super.mainProcessingInstruction(target, data);
    }

    protected void mainStartElement(String namespaceURI, String localName,
	String qName, Attributes attrs) throws SAXException {
	String name = attrs.getValue("name");
	DatatypeSpec datatypeSpec;
	// A target set by the parent wins; otherwise the factory supplies a new spec.
	if (this.datatypeSpecWhereToAddInfo == null)
	    datatypeSpec = factory.createDatatypeSpec();
	else
	    datatypeSpec = this.datatypeSpecWhereToAddInfo;
	setLocalComponent(datatypeSpec);
	// The child handlers are given the same spec that is now the local component.
	initElementHandlers(datatypeSpec);
	// a local simple type must be anonymous
	if (name != null)
	    errHandler.error(new SketchSAXParseException(null, locator,
		new AnonymousTypeExpectedException(qName), getPath(),
		getCurrentNode()));

	// The id is still recorded when the name error was reported.
	String id = attrs.getValue("id");
	if (id != null)
	    getLocalComponent().setID(id);
    }

    public void setDatatypeSpecWhereToAddInfo(
	DatatypeSpec datatypeSpecWhereToAddInfo) {
	this.datatypeSpecWhereToAddInfo = datatypeSpecWhereToAddInfo;
    }
}
