/*
 * Abstract base for annotation content handlers that capture arbitrary child markup. On start it
 * creates an Info through the subclass's createInfo, records an optional source URI, and routes
 * every child element to one DOM builder. When the builder finishes, the element it built as the
 * root of the shared document is detached and added to the Info. Character data becomes text nodes
 * in the same Info, so text and elements keep their document order.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.URI;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class DocInfo_ElementHandler extends LocalComponent_ElementHandler {
    public static final String copyright = "Licensed Materials - "
	+ "Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use"
	+ ", duplication or disclosure restricted by GSA ADP Schedule"
	+ " Contract with IBM Corp.";

    protected Info docInfo;

    private DOMBuilder_ElementHandler domBuilder;

    /**
     * Static, so every instance shares one document; it holds at most one root element, which is
     * detached after each child so the next can be built.
     */
    protected static Document fDocument = new DocumentImpl();

    DocInfo_ElementHandler() {
	super();
    }

    protected void beforeChangingCurrentTopElementElementHandler(
	SchemaComponent_ElementHandler elementHandler) throws SAXException {

	// Only the DOM builder's completion moves nodes; other handlers are ignored.
	if (elementHandler != domBuilder)
	    return;
	// move the element built by the DOM builder into the info
	Element node = fDocument.getDocumentElement();
	if (node != null) {
	    fDocument.removeChild(node);
	    docInfo.addNode(node);
	}
    }

    protected abstract Info createInfo();

    protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespaceURI, String localName, String qName, Attributes attrs) {
	// Every child element, whatever its namespace or name, goes to the builder.
	return domBuilder;
    }

    protected void initElementHandlers() {
	if (this.tagName_DocHandler.size() <= 0) {
	    // Stored under an empty key because lookup by tag name is never used here.
	    configureAndStore("", domBuilder = new DOMBuilder_ElementHandler(fDocument));
	} else
	    configureAll();
    }

    protected void mainCharacters(char[] buf, int offset, int len) throws SAXException {
	docInfo.addNode(fDocument.createTextNode(new String(buf, offset, len)));
    }

    protected void mainStartElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException {
	initElementHandlers();
	docInfo = createInfo();
	setLocalComponent(docInfo);
	String sourceValue = attrs.getValue("source");
	if (sourceValue != null) {
	    URI uri = factory.createURI();
	    uri.setValue(sourceValue);
	    docInfo.setSource(uri);
	}
    }
}
