/*
 * Builds an AttributeGroupRef from an attributeGroup element that uses ref. mainStartElement lets
 * the base reference handler start, then creates the reference from the ref value. It also reports
 * a missing ref, or a name given together with ref. getTopElementElementHandler rejects attribute
 * content as children, because a reference cannot declare its own attributes, and leaves other
 * children to the base class.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttributeRequiredException;
import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.AttrsMutuallyExclusiveException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.AttributeGroupRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * OVERVIEW:
 * <p>
 * A class for handling an AttributeGroupRef of XML Schema
 *
 * @see com.ibm.xml.ecm.schema.AttributeGroupRef
 * @see com.ibm.sketch.schemaparser.Reference_ElementHandler
 */
public class AttributeGroupRef_ElementHandler extends Reference_ElementHandler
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

	// Without a local component, for example after a start element that lacked ref, children are
	// given no handler.
	if (getLocalComponent() == null)
		return null;

	NameWithPrefix nwp = NameWithPrefix.toNameWithPrefix( qName );
	String prefix = nwp.getPrefix();

	// Each of these children would define attributes inside a reference; it is reported against
	// the ref attribute, using the previous current node, and skipped.
	if (local.equals( "attribute" ) ||
		local.equals( "attributeGroup" ) ||
		local.equals( "anyAttribute" ))
	{
		AttrsIncompatibleWithContentException exc = new AttrsIncompatibleWithContentException( new NameWithPrefix(prefix, "attributeGroup").toString(), "ref", qName );
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getPreviousCurrentNode()));
		return null;
	}

	return super.getTopElementElementHandler(uri, local, qName, atts);
    }


    protected void mainStartElement(String uri, String local, String qName, Attributes atts) throws SAXException
    {
	super.mainStartElement( uri, local, qName, atts );

	String id = atts.getValue( "id" );
	String r = atts.getValue( "ref" );
	String n = atts.getValue( "name" );

	if (r != null)
    	{
	    // The ref value is passed through preProcessReference against the current schema. The
	    // component is set before the checks below, so it exists even when an error is reported.
	    String ref = Util.preProcessReference(schema, r);
    	    AttributeGroupRef comp = factory.createAttributeGroupRef( ref );
    	    setLocalComponent(comp);

	    if (id != null)
		comp.setID( id );

	    if (n != null)    // Error "MutuallyExclusiveAttrs"
	    {
		// The list only names the two conflicting attributes for the message; their values are
		// left empty.
		AttributesImpl list = new AttributesImpl();
		list.addAttribute( "", "name", "name", "CDATA", "" );
		list.addAttribute( "", "ref",  "ref",  "CDATA", "" );
		AttrsMutuallyExclusiveException exc = new AttrsMutuallyExclusiveException(qName, list);
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	    }
	}
	else    // Error "AttributeRequired._REF"
	{
	    // Reported with the required attribute named; when ref is missing, this method creates no
	    // reference component.
	    AttributeRequiredException exc = new AttributeRequiredException(qName, new String[] {"ref"} );
	    errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	}
    }
}
