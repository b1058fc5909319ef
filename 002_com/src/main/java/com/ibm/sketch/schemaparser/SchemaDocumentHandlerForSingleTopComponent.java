/*
 * Reads a schema document looking for one top-level component, given by its type and name, and
 * returns an element handler only for that component or for a redefine.
 * getTopElementElementHandler is consulted for each top-level element. It stops if the progress
 * monitor is canceled, and skips elements outside the XML Schema namespace or already recorded in
 * the schema. It sends compositions to the redefine handler and returns the top component handler
 * for the first element whose tag and name match. mainEndElement clears the match flag and
 * restores the factory's current document.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.ElementItemHeader;
import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.LocationParseState;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.xml.ecm.schema.ProgressMonitor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SchemaDocumentHandlerForSingleTopComponent extends
	SchemaDocumentHandler implements SchemaPartiallyParsed_ElementHandler {

	public static final String
	 copyright =
		"Licensed Materials - Property of IBM (C) Copyright IBM " +
			"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
			"Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	private String NCName;
	private int type;
	/**
	 * Set on the first match so later elements with the same name and tag get no handler; cleared
	 * in mainEndElement.
	 */
	private boolean topComponentRead = false;

	public SchemaDocumentHandlerForSingleTopComponent(
		FactoryForParser factory,
		XMLSchemaData data,
		int type,
		String NCName,
		LocationParseState prevLocatorState) {
		super(factory, data, prevLocatorState);
		this.type = type;
		this.NCName = NCName;
	}
				
	/**
	 * Leaves NCName null, so no element matches until setTopComponentToLookFor is called.
	 */
	public SchemaDocumentHandlerForSingleTopComponent(
		FactoryForParser factory,
		XMLSchemaData data,
		LocationParseState prevLocatorState){
			super( factory, data, prevLocatorState);
		}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler#
	 * 	getTopElementElementHandler(
	 * 		java.lang.String, java.lang.String, java.lang.String, 
	 * 		org.xml.sax.Attributes)
	 */
	 
	protected SchemaComponent_ElementHandler getTopElementElementHandler(
		String uri,
		String ln,
		String raw,
		Attributes attributes) {

		// On cancellation the element gets no handler, so it is not read.
		ProgressMonitor progressMonitor = OCM.getProgressMonitor();
		if (progressMonitor != null && progressMonitor.isCanceled())
			return null;
		
		ElementItemHeader elemItem = null; 
		// Because of short-circuit evaluation, elemItem is built only for schema-namespace
		// elements when no error was flagged; the same object is stored below on a match.
		if ( !error_Schema_Not_Built &&
			com.ibm.sketch.parser.Util.isSchemaNS(uri) &&
				!schema.
				isAlreadyRead(
					elemItem = new ElementItemHeader(
						raw, attributes.getValue("name"), locator))) {
							
			// A handled composition never reaches the name match: it yields the redefine handler
			// only for a redefine with a created statement, otherwise null.
			if (handleComposition(uri, ln, raw, attributes)) {
				if (ln.equals("redefine") && lastRedefinedCreated != null ) {
						redefineHandler.setRedefineStatement(
							lastRedefinedCreated);
				  return redefineHandler;
				} else
					return null;
			}
		} else
			return null;

		String n = attributes.getValue("name");
		// Matches only when the name attribute equals NCName and the local name is the tag
		// SchemaTags gives for the type.
		if ( 
			!topComponentRead &&
			(n != null) &&
			(n.equals(NCName)) &&
			(ln.equals(SchemaTags.getTopComponentTagName(type)))) {
					
			topComponentRead = true;
			// Records the header so the isAlreadyRead check above skips this element later.
			schema.addElementItem(elemItem);
			return (SchemaComponent_ElementHandler)
				tagName_TopComponentElementHandler.get(ln);	
			}
		else
			return null;
	}
	
	/**
	 * Initialize the tag name with their associated element handler for 
	 * top components.
	 */
	protected void initElementHandlers(){
		// Handlers stored by an earlier use are reconfigured; the first time, the top component
		// handlers and a new redefine handler are stored, and redefineHandler keeps the one
		// returned for redefines.
		if ( tagName_TopComponentElementHandler.size() > 0)
			configureAll();
		else {
			configureAndStore_TOPComponent_ElementHandler();
			configureAndStore("redefine", redefineHandler = new RedefineDocumentHandler() );
		}
	}

	public static void main(String[] args) throws Exception {

	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#
	 * 	mainEndElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	protected void mainEndElement(String uri, String ln, String raw)
		throws SAXException {
		
		// Cleared so the next document read with this handler can match again.
		topComponentRead = false;
		factory.setCurrentDocument(prevXMIDocument);
		if (error_Schema_Not_Built)
			return;
	}
	
	/**
	 * Set the top component type and its name to look for.
	 * @param type type of the top component to look for.
	 * @param ncName name of the top component to look for.
	 */
	public void setTopComponentToLookFor( int type, String ncName ){
		// Does not clear topComponentRead, which is only reset at document end.
		this.type = type;
		this.NCName = ncName;
	}
}
