/*
 * Builds an AttributeWildcard from an anyAttribute element. mainStartElement creates the wildcard,
 * registers the annotation child handler, and converts the namespace and processContents
 * attributes through helpers. The first annotation child found is kept on the wildcard.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.URI;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * OVERVIEW:
 * <p>
 * A class for handling an AttributeWildcard of XML Schema
 *
 * @see com.ibm.xml.ecm.schema.AttributeWildcard
 */
public class AttributeWildcard_ElementHandler extends LocalComponent_ElementHandler
{
	public static final String copyright = "Licensed Materials - Property of IBM " +
                                           "(C) Copyright IBM Corp. 2000, 2001, 2002  " +
                                           "  All Rights Reserved. " +
                                           "US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with IBM Corp.";


    AttributeWildcard_ElementHandler()
    {
	super();
    }


    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler topEH) throws SAXException
    {
	// Annotation

	if (topEH instanceof Annotation_ElementHandler)
	{
	    Annotation annotation = ((Annotation)topEH.getSchemaComponent());
	    // Only the first annotation is stored; a later one finds the slot already filled.
	    if (getLocalComponent().getAnnotation() == null && annotation != null)
		getLocalComponent().setAnnotation( annotation );
	}
    }


    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String local, String qName, Attributes atts)
    {
	if (! com.ibm.sketch.parser.Util.isSchemaNS( uri ))
	    return null;

	// Only annotation is registered, so other schema-namespace children find no entry in the map.
	return (SchemaComponent_ElementHandler)tagName_DocHandler.get( local );
    }


    protected void initElementHandlers()
    {
	// Handlers are created on first use and only reconfigured after that.
	if (tagName_DocHandler.size() <= 0)
	{
	    configureAndStore( "annotation", new Annotation_ElementHandler() );
	}
	else
	    configureAll();
    }


    protected void mainStartElement(String uri, String local, String qName, Attributes atts) throws SAXException
    {
	initElementHandlers();


	String i = atts.getValue( "id" );
    	String n = atts.getValue( "namespace" );
    	String p = atts.getValue( "processContents" );


    	AttributeWildcard comp = factory.createAttributeWildcard();
    	setLocalComponent(comp);


	// Set ID
	if (i != null)
    	{
	    comp.setID( i );
    	}


	// Set Namespace
	if (n != null)
    	{
	    // getWildcardCategory returns the wildcard category and fills this list with any URIs
	    // named in the value; each one is then added to the wildcard in list order.
	    Vector valueOfList = new Vector();
	    comp.setType( Util.getWildcardCategory(this, n, qName,  valueOfList, factory) );
	    if (valueOfList.size() > 0)
	    {
		for (int j = 0; j < valueOfList.size(); j++)
		    comp.addNamespace( (URI)valueOfList.get(j) );
	    }
	}

      	// Set ProcessContents
	if (p != null)
	{
	    // A -1 result marks an unrecognised value, which leaves the wildcard's processContents
	    // setting untouched.
	    int pc = Util.getProcessContentsCategory( p );
	    if (pc != -1)
		comp.setProcessContents( pc );

	}
    }
}
