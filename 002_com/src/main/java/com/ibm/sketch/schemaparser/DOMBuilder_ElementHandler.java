/*
 * Lets a DOM-building content handler stand where the parser expects a schema component element
 * handler. SAX events go to the inherited DOMBuilder methods, which append elements, text and
 * processing instructions under the given document. Every getter of the handler interface returns
 * null, and every setter and reset does nothing.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.SketchErrorHandler;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.SchemaComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.Locator;

public class DOMBuilder_ElementHandler extends DOMBuilder implements SchemaComponent_ElementHandler {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * <p>
	 * Constructor.</p>
	 * @param aDocument - is the document that will create the DOM document
	 */
	public DOMBuilder_ElementHandler(Document aDocument) {
		// The document itself becomes the starting current node, so the first element is appended
		// directly under it.
		super(aDocument);
	}


	public Node getCurrentNode() {
		return null;
	}


	public Factory getFactory() {
		return null;
	}


	public Locator getLocator() {
		return null;
	}


	public SchemaComponent[] getPath() {
		return null;
	}


	public Node getPreviousCurrentNode() {
		return null;
	}


	public SchemaComponent_ElementHandler getPreviousSchemaComponentElementHandler() {
		return null;
	}


	public SchemaForParser getSchema() {
		return null;
	}


	/**
	 * No schema component is built here, so callers get null instead of a component.
	 */
	public SchemaComponent getSchemaComponent() {
		return null;
	}


	public SketchErrorHandler getSketchErrorHandler() {
		return null;
	}


	public void reset() {
	}


	public void setFactory(Factory newFactory) {
	}


	public void setPreviousSchemaComponentElementHandler(SchemaComponent_ElementHandler previousSchemaComponentElementHandler) {
	}


	public void setSchema(SchemaForParser aSchema) {
	}


	public void setSketchErrorHandler(SketchErrorHandler newSketchErrorHandler) {
	}

}
