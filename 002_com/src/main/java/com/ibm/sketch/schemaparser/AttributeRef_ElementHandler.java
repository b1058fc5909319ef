/*
 * Builds an AttributeRef from an attribute element that points at a global declaration through
 * ref. mainStartElement lets the base reference handler start, creates the reference and copies
 * id, value and use. Each of name, form and type found beside ref is reported as a separate
 * mutually exclusive pair. A missing ref is reported instead, and no reference is created here.
 * getTopElementElementHandler refuses an inline simpleType and defers other schema-namespace
 * children to the base class.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.AttributeRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * OVERVIEW:
 * <p>
 * A class for handling an AttributeRef of XML Schema
 *
 * @see com.ibm.xml.ecm.schema.AttributeRef
 * @see com.ibm.sketch.schemaparser.Reference_ElementHandler
 */
public class AttributeRef_ElementHandler extends Reference_ElementHandler
{
	public static final String copyright = "Licensed Materials - Property of IBM " +
                                           "(C) Copyright IBM Corp. 2000, 2001, 2002  " +
                                           "  All Rights Reserved. " +
                                           "US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with IBM Corp.";


    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String local, String qName, Attributes atts)
    {

	if (! com.ibm.sketch.parser.Util.isSchemaNS( uri ))
	    return null;

	// Without a local component, for example after an element lacking ref, children get no
	// handler.
	if (getLocalComponent() == null)
	    return null;


	NameWithPrefix nwp = NameWithPrefix.toNameWithPrefix( qName );
	String prefix = nwp.getPrefix();


	if (local.equals( "simpleType" ))
	{
		// A reference does not accept a simpleType child.
		AttrsIncompatibleWithContentException exc = new AttrsIncompatibleWithContentException( new NameWithPrefix(prefix, "attribute").toString(), "ref", qName );
		// The error is tied to the previous current node, and the child gets no handler.
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getPreviousCurrentNode()));
		return null;
	}


	return super.getTopElementElementHandler(uri, local, qName, atts);
    }


    protected void mainStartElement(String uri, String local, String qName, Attributes atts) throws SAXException
    {
    	super.mainStartElement( uri, local, qName, atts );


    	String i = atts.getValue( "id" );
	String r = atts.getValue( "ref" );
	String v = atts.getValue( "value" );
	String u = atts.getValue( "use" );
    	String n = atts.getValue( "name" );
	String f = atts.getValue( "form" );
	String t = atts.getValue( "type" );


    	if (r != null)
	{
	    // The ref value is normalised by preProcessReference against the current schema. The
	    // component is set before the checks, so later errors still leave a reference in place.
	    r = Util.preProcessReference(schema, r);
	    AttributeRef comp = factory.createAttributeRef( r );
	    setLocalComponent(comp);


	    // Bind ID
	    if (i != null)
		comp.setID( i );

	    // Bind Value
	    if (v != null)
		comp.setValue( v );

	    // Bind Use
	    if (u != null)
	    {
		// Unrecognised use strings come back as -1 and are replaced by use 0 instead of being
		// ignored.
		int use = SchemaTags.getAttributeUse( u );
		if (use != -1)
		    comp.setUse( use );
		else
		    comp.setUse( 0 ); // default value.
	    }


	    // If "name" is found, it's an error
            if (n != null)
	    {
		// Each conflict builds its own two-entry list naming only the clashing attributes, with
		// empty values. An element with name, form and type beside ref therefore yields three
		// separate errors.
		AttributesImpl list = new AttributesImpl();
		list.addAttribute( "", "name", "name", "CDATA", "" );
		list.addAttribute( "", "ref",  "ref",  "CDATA", "" );
		AttrsMutuallyExclusiveException exc = new AttrsMutuallyExclusiveException(qName, list);
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	    }


	    // If "form" is found, it's an error
            if (f != null)
	    {
		AttributesImpl list = new AttributesImpl();
		list.addAttribute( "", "form", "form", "CDATA", "" );
		list.addAttribute( "", "ref",  "ref",  "CDATA", "" );
		AttrsMutuallyExclusiveException exc = new AttrsMutuallyExclusiveException(qName, list);
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	    }

	    // If "type" is found, it's an error
            if (t != null)
	    {
		AttributesImpl list = new AttributesImpl();
		list.addAttribute( "", "type", "type", "CDATA", "" );
		list.addAttribute( "", "ref",  "ref",  "CDATA", "" );
		AttrsMutuallyExclusiveException exc = new AttrsMutuallyExclusiveException(qName, list);
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	    }
	}
    	else    // Error "AttributeRequired._REF"
	{
	    // Reported with the required attribute named; none of the other attributes are read in
	    // this case.
	    AttributeRequiredException exc = new AttributeRequiredException(qName, new String[] {"ref"} );
	    errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	}
    }
}
