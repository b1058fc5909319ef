/*
 * Records, from SAX start-element events, whether an element is the W3C XML Schema "schema"
 * element and, if so, its targetNamespace attribute as a URI object. mainStartElement is the only
 * callback that does any work; the others are empty. It registers no child handlers, so
 * getTopElementElementHandler returns null and the handler enumeration is empty. Callers read the
 * recorded state afterwards through getSchemaNS, isAW3CSchema or hasAW3CSchema, and hasASchema or
 * getTargetNamespace.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.S_Dispatcher;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SchemaTargetNamespaceFinderImpl extends S_Dispatcher implements SchemaTargetNamespaceFinder{
   public static final String copyright =
      "Licensed Materials - Property of Example Vendor "
         + "(C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure "
         + "restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Stays null until a schema element carrying a targetNamespace attribute is seen;
	 * hasASchema(null) depends on that.
	 */
	private URI targetNamespace;

	private boolean W3CSchemaFound = false;
	/**
	 * Holds the namespace URI of the last element whose local name is "schema", in whatever
	 * namespace it was.
	 */
	private String schemaNS;

	public SchemaTargetNamespaceFinderImpl(){
	}

	protected void mainCharacters(char[] ch, int start, int length) throws SAXException{}

	protected void mainEndElement(String uri, String localName, String qName) throws SAXException{
	}

	protected void mainEndPrefixMapping(String s){
	}

	protected void mainIgnorableWhitespace(char[] changedCharacters, int start, int length) throws SAXException {
	}

	protected void mainProcessingInstruction(String target, String data) throws SAXException{
	}

	protected void mainSkippedEntity(String name){
	}

	protected void mainStartElement(String uri, String localName, String name, Attributes atts) throws SAXException {
		// Reset on each call, so the flag reflects only the latest start element passed in; a
		// later non-schema element turns it back to false.
		W3CSchemaFound = false;
		if(localName.equals("schema")){
			// Recorded before the namespace check, so a "schema" element outside the XML Schema
			// namespace still updates schemaNS.
			schemaNS = uri;
		}
		if(!isSchemaNS(uri))
			return;
		if(!localName.equals("schema"))
			return;
		W3CSchemaFound = true;

		// Always true at this point, because both checks above return early otherwise.
		if(W3CSchemaFound){
			String targetNS = atts.getValue("targetNamespace");
			if(targetNS != null){
			    // A fresh URI object is created through the default XMI document; when the
			    // attribute is absent, any earlier value is kept.
			    targetNamespace = (URI)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.URI_MOFClass);
			    targetNamespace.setValue(targetNS);
			}
		}
	}

	public void mainStartPrefixMapping(String prefix, String uri){
	}

	protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String localName, String qName, Attributes atts){
		return null;
	}


	public boolean isAW3CSchema() {
		return W3CSchemaFound;
	}
	// Cette methode sert a determiner si une uri pass√©e est bien l'espace de nom W3C Xml Schema
	private boolean isSchemaNS(String uri) {
		return com.ibm.sketch.parser.Util.isSchemaNS(uri);
	}

    public boolean hasAW3CSchema(){
	return isAW3CSchema();
    }

    public boolean hasASchema(URI uri){
    	// A null argument matches only when no target namespace was recorded; otherwise the check
    	// falls to URI.equals. For example, hasASchema(null) on a schema without targetNamespace
    	// returns true.
    	if(uri == null)
    		return targetNamespace == null;
	return uri.equals(targetNamespace);
    }

	protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler newElemHandler) throws SAXException {}

	protected Enumeration getAllTopElementElementHandlers() {
		// A new empty Vector each time, so callers get an enumeration with no elements.
		return new Vector().elements();
	}

	public String getSchemaNS(){
		return schemaNS;
	}

	public URI getTargetNamespace(){
		return targetNamespace;
	}
}
