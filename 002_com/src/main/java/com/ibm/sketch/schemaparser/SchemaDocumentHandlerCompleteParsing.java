/*
 * Finishes parsing a SchemaForParser whose parse was left incomplete. The constructor takes the
 * XMLSchemaData and target namespace from that schema, saves the factory's current document, and
 * builds a URL from the data's system id. At the root element, the document's targetNamespace is
 * checked with accept, and element handlers are set up only if it passes. At the root end, the
 * saved document is restored; unless the namespace was rejected, the schema is marked completed
 * and its locator cleared.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.xml.ecm.schema.URI;

import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SchemaDocumentHandlerCompleteParsing extends 
	SchemaDocumentHandler {

	public static final String
	 copyright =
		"Licensed Materials - Property of IBM (C) Copyright IBM " +
			"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
			"Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	public SchemaDocumentHandlerCompleteParsing(
		SchemaForParser schema,
		FactoryForParser factory) {
		super(
			factory,
			schema.getXMLSchemaData(),
			null);
		this.factory = factory;
		this.schema = schema;
		// Saved so mainEndElement can put the factory's current document back after this document
		// is read.
		prevXMIDocument = this.factory.getCurrentDocument();
		this.error_Schema_Not_Built = false;

		// Initilize schemaLocationURL - XMLSchemaData.getSystemId()..
		try {
			// With a null system id no URL is built.
			if (schemaData.getSystemId() != null) {
				schemaLocationURL =
					new URL(schemaData.getSystemId());
			}
		} catch (MalformedURLException e) {
			// A malformed system id is only reported as a warning; parsing goes on without a URL.
			schemaLocationURL = null;
			errHandler.warning(new SketchSAXParseException(null, locator, e, null, null));
		}
		
		// Calls the base version directly, because this class's own override ignores the call.
		super.setTargetNamespaceToLookFor(schema.getTargetNamespace());

	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#
	 * 	handleComposition(java.lang.String, java.lang.String, 
	 * 							java.lang.String, org.xml.sax.Attributes)
	 */
	 
	protected boolean handleComposition(
		String uri,
		String ln,
		String raw,
		Attributes attributes) {
		// Always reports that no composition element was handled.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#
	 * 	mainEndElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	protected void mainEndElement(String uri, String ln, String raw)
		throws SAXException {

		// Restored before the error check, so the factory is reset even when the document was
		// rejected.
		factory.setCurrentDocument(prevXMIDocument);

		if (error_Schema_Not_Built)
			return;
		// Make the schema parsing completed.
		schema.makeParsingCompleted(true);
		// Clearing the locator follows marking completion, and both are skipped for a rejected
		// namespace.
		schema.setLocator(null);
	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#
	 * 	mainStartElement(java.lang.String, java.lang.String, 
	 * 							java.lang.String, org.xml.sax.Attributes)
	 */
	protected void mainStartElement(
			String uri,
			String ln,
			String raw,
			Attributes attributes)
			throws SAXException {
		
		if ( Debug.DEBUG )
			System.out.println(
				"SchemaDocumentHandlerCompleteParsing - " + 
				"inside main start Element : " + raw);
			
		String targetNS = attributes.getValue("targetNamespace");
		// A rejected targetNamespace skips handler setup here and completion in mainEndElement.
		this.error_Schema_Not_Built = ! accept( targetNS );
		if (this.error_Schema_Not_Built)
			return;
		
		initElementHandlers();
	}

	/**
	 * These overrides drop their arguments, so the namespace and data fixed at construction stay
	 * in force.
	 */
	public void setTargetNamespaceToLookFor(URI targetNamespaceToLookFor) {
		// do nothing.
	}
	
	public void processAnyNamespace( boolean processAny ){
		// do nothing.
	}
	
	public void setXMLSchemaData( XMLSchemaData data ){
		// do nothing
	}
	
	public void setForbiddenTargetNamespace(URI[] forbiddenNamespace) {
		//do nothing.
	}
}
