/*
 * Buffers namespace prefix mappings reported during parsing and copies them onto the top component
 * when setTopComponent is called. The buffer is a lazily created table of prefix to URI string. It
 * is cleared after each copy, so mappings reach only the next top component set. Each mapping with
 * a non-null URI also has the schema drop an import without namespace prefix when the schema is a
 * SchemaForParserImpl.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 *	Base handler for top components; collects namespace declarations
 *	and hands them to the top component once it is set.
 */
public abstract class TOPCOMPONENT_ElementHandlerImpl 
	extends com.ibm.sketch.parser.TOPCOMPONENT_ElementHandlerImpl {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "(C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Prefix to URI string, kept until the next setTopComponent call copies and clears it.
	 */
	private Hashtable namespaceDeclarations;

public TOPCOMPONENT_ElementHandlerImpl ( ) {

	super();

}
public TOPCOMPONENT_ElementHandlerImpl(Document docArg) {
	super( docArg );
}
public TOPCOMPONENT_ElementHandlerImpl(Document docArg, boolean validating ) {
	super ( docArg, validating );
}
protected void addTopComponent( TopComponent comp ) {
	schema.addTopComponent(comp);
}
private Hashtable getNamespaceDeclarations() {
	if ( namespaceDeclarations == null)
		namespaceDeclarations = new Hashtable();
	return namespaceDeclarations;
}
protected void mainStartPrefixMapping(String prefix, String uri) { 
	getNamespaceDeclarations().put( prefix, uri );
	if( uri != null ) {
		// Wraps the URI string in a URI object so the schema can match it against its imports.
		com.ibm.xml.ecm.schema.URI attrSchemaPrefix = factory.createURI();
		attrSchemaPrefix.setValue( uri );
		if(schema instanceof SchemaForParserImpl) {
			((SchemaForParserImpl)schema).removeImportWithoutNamespacePrefix(attrSchemaPrefix);
		}
	}
}
protected void setTopComponent(TopComponent comp) {
	this.topComponent = comp;

	Hashtable map = getNamespaceDeclarations();

	// copy the collected namespace declarations onto the top component

	Enumeration keys = map.keys();
	while( keys.hasMoreElements() ) {
		String prefix = (String )keys.nextElement();
		// A new URI object is made per prefix, so the component gets its own instances rather than
		// the buffered strings.
		URI uri = factory.createURI( );
		uri.setValue( (String )map.get( prefix ));
		comp.addNamespaceDeclaration( prefix, uri);
	}

	// Emptied so the same mappings are not copied again onto a later top component.
	map.clear();
}
}
