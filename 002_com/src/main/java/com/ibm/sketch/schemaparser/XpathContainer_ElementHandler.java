/*
 * Handles a schema element that carries an "xpath" attribute during SAX parsing. On its start tag
 * it builds an XpathContainer through the factory, copies the xpath and id attributes onto it and
 * makes it the local component. Child elements in the schema namespace are dispatched by local
 * name through tagName_DocHandler. Before control moves to a child handler, an annotation child is
 * attached to the container.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class XpathContainer_ElementHandler extends LocalComponent_ElementHandler {

	/**
	 * Created anew by each mainStartElement call and also held as the local component, so
	 * getLocalComponent returns the same object.
	 */
	protected XpathContainer xpathContainer;


	XpathContainer_ElementHandler() {
	}


	protected void beforeChangingCurrentTopElementElementHandler( SchemaComponent_ElementHandler scEH ) throws SAXException {

		SchemaComponentGen currentSC = getLocalComponent();
		if (scEH instanceof Annotation_ElementHandler) {
			Annotation anno = (Annotation)scEH.getSchemaComponent();

			// Only the first annotation is kept
			if (currentSC.getAnnotation() == null && anno != null) {
				currentSC.setAnnotation( anno );
			}
		}
	}


	protected SchemaComponent_ElementHandler getTopElementElementHandler( String namespaceURI, String localName, String qName,  Attributes attrs ) {

  	// Elements outside the schema namespace get no handler (null); schema-namespace names not in
  	// the map also yield null.
  	if (!com.ibm.sketch.parser.Util.isSchemaNS( namespaceURI )) {
  		return null;
   	}
  	else {
			return (SchemaComponent_ElementHandler)tagName_DocHandler.get( localName );
		}
	}


	protected void initElementHandlers() {

		// The first call finds the map empty and registers only the annotation handler; later
		// calls reconfigure the handlers already stored.
		if (tagName_DocHandler.size() <= 0) {
			configureAndStore( "annotation", new Annotation_ElementHandler() );
		}
		else {
			configureAll();
		}
	}


	protected  void mainCharacters( char[] ch, int start, int length ) throws SAXException {

	  super.mainCharacters( ch, start, length );
	}


	protected void mainStartElement( String namespaceURI, String localName, String qName, Attributes attrs ) throws SAXException {

		// Handlers must be ready before any child element arrives, which is why this runs first.
		this.initElementHandlers();

		this.xpathContainer = this.factory.createXpathContainer();

		String value = attrs.getValue("xpath");
	  String id = attrs.getValue("id");

		if (value != null) {
			this.xpathContainer.setValue(value);
		}
	    // The container is registered before its id is set, so a missing id leaves it registered
	    // with only its xpath value, if any.
	    this.setLocalComponent( this.xpathContainer );
	    if (id != null) {
			this.xpathContainer.setID(id);
		}
		
	}
}
