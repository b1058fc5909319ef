/*
 * Handler for a top component whose only permitted child is an annotation. initElementHandlers
 * registers a single Annotation_ElementHandler, so getTopElementElementHandler returns a handler
 * only for a schema-namespace "annotation" tag. When beforeChangingCurrentTopElementElementHandler
 * receives that handler, its annotation is stored on topComponent unless one is already set. The
 * remaining main* overrides only forward to the superclass, except mainStartElement, which also
 * makes sure the handler table is filled.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *	Template element handler for top components that only accept an annotation.
 */
public class TEMPLATE_ElementHandler
	extends TOPCOMPONENT_ElementHandlerImpl {

	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "(C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
public TEMPLATE_ElementHandler( ) {
	super( );
}
TEMPLATE_ElementHandler(Document docArg) {
	super(docArg);
}
TEMPLATE_ElementHandler( Document docArg, boolean validating ) {
	super ( docArg, validating );
}
protected void  beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler docHandler)
	throws org.xml.sax.SAXException {

	// Only the first non-null annotation is kept; later ones are dropped.
	if (docHandler instanceof Annotation_ElementHandler)  {
			
		Annotation element = (Annotation)
			((Annotation_ElementHandler) docHandler).getSchemaComponent();
		if ( topComponent.getAnnotation() == null &&
				element != null) {
			topComponent.setAnnotation( element );
		}
	}
}
protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespaceURI, String local, String qName, Attributes attributes) {
			// The superclass result is discarded; the namespace check and table lookup below
			// decide what is returned.
			super.getTopElementElementHandler(namespaceURI, local, qName, attributes);
	if ( ! com.ibm.sketch.parser.Util.isSchemaNS( namespaceURI ) ) {
		return null;
	}
	
	SchemaComponent_ElementHandler hdler = (SchemaComponent_ElementHandler) 
		tagName_DocHandler.get( local ); 
	// Any tag other than "annotation" has no entry and so gets null.
	if ( hdler == null)
		return null;
	
	return hdler; 
}
protected void initElementHandlers( ) {
		
	// Fills the table only when empty; unlike the other handlers there is no configureAll branch
	// for an already-filled table.
	if ( tagName_DocHandler.size( ) <= 0 ) {
		
		configureAndStore( "annotation", 				new Annotation_ElementHandler()  );
	}
}
protected void mainCharacters(char[] ch, int start, int length) 
		throws org.xml.sax.SAXException {
	super.mainCharacters(ch, start, length);
}
protected void mainEndElement(String uri, String local, String qName) 
		throws org.xml.sax.SAXException {
	super.mainEndElement(uri, local, qName);
}
protected void mainIgnorableWhitespace(char[] ch, int start, int length)
		throws org.xml.sax.SAXException {
	super.mainIgnorableWhitespace(ch, start, length);
}
protected void mainProcessingInstruction( String target, String data ) 
		throws org.xml.sax.SAXException {
	super.mainProcessingInstruction(target, data );
}
protected void mainStartElement( String uri, String localName, String qName, Attributes attributes ) 
	throws org.xml.sax.SAXException {
	super.mainStartElement( uri, localName, qName, attributes );	

	// Runs after the superclass has handled the start tag; once the table holds its entry, later
	// calls add nothing.
	initElementHandlers();

}
}
