/*
 * Handles a named, top-level complexType element by building a ComplexTypeDef and delegating the
 * body of the definition to a ComplexTypeSpec_ElementHandler. mainStartElement creates the
 * definition and its spec, prepares the delegate, reads the attributes that belong to the
 * definition itself, and passes the rest on to the delegate. The character, whitespace,
 * processing-instruction and end callbacks run the superclass step first and then forward to the
 * delegate. The delegate is created by the first initElementHandlers call, so no forwarding method
 * may run before mainStartElement.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.NameAttributeRequiredForTopComponent;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;

import java.util.Arrays;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * OVERVIEW:
 * <p>
 * A class for handling ComplexTypeDef of XML Schema.
 * <p>
 * This is used when ComplexTypeDef is a TopComponent.
 *
 * @see com.ibm.xml.ecm.schema.ComplexTypeDef
 * @see com.ibm.sketch.schemaparser.TOPCOMPONENT_ElementHandlerImpl
 */
public class COMPLEXTYPEDEF_ElementHandler extends TOPCOMPONENT_ElementHandlerImpl
{
	public static final String copyright = "Licensed Materials - Property of IBM " +
                                           "(C) Copyright IBM Corp. 2000, 2001, 2002  " +
                                           "  All Rights Reserved. " +
                                           "US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Fills the ComplexTypeSpec; it is also stored in the handler map under complexType and
     * retargeted at a new spec for each element.
     */
    protected ComplexTypeSpec_ElementHandler complexTypeSpec_EH;


    public COMPLEXTYPEDEF_ElementHandler()
    {
        super();
    }


    COMPLEXTYPEDEF_ElementHandler(Document targetDocument)
    {
	super(targetDocument);
    }


    COMPLEXTYPEDEF_ElementHandler(Document targetDocument, boolean generateOwner)
    {
	super(targetDocument, generateOwner);
    }


    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler topEH) throws SAXException
    {
	// Child results go straight to the delegate, which owns the spec they belong to.
	complexTypeSpec_EH.beforeChangingCurrentTopElementElementHandler(topEH);
    }


    protected SchemaComponent_ElementHandler getTopElementElementHandler(String uri, String local, String qName, Attributes atts)
    {
	super.getTopElementElementHandler(uri, local, qName, atts); // the superclass result is discarded

	// The delegate alone decides which handler a child gets.
	return complexTypeSpec_EH.getTopElementElementHandler(uri, local, qName, atts);
    }


    protected void initElementHandlers(ComplexTypeSpec comp)
    {
	// On the first element the delegate is built around the spec. On later ones it is reused and
	// only retargeted to the new spec before all handlers are reconfigured.
	if (tagName_DocHandler.size() <= 0)
	{
	    complexTypeSpec_EH = new ComplexTypeSpec_ElementHandler(comp);


	    configureAndStore( "complexType", complexTypeSpec_EH );
	}
	else
	{
	    complexTypeSpec_EH.setComplexTypeWhereToAddInfo( comp );
	    configureAll();
	}
    }


    protected void mainCharacters(char[] ch, int start, int length) throws SAXException
    {
	super.mainCharacters(ch, start, length);

	complexTypeSpec_EH.mainCharacters( ch, start, length);
    }


    protected void mainEndElement(String uri, String local, String qName) throws SAXException
    {
	super.mainEndElement( uri, local, qName );

	complexTypeSpec_EH.mainEndElement( uri, local, qName);
    }


    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
	super.mainIgnorableWhitespace( ch, start, length );

	complexTypeSpec_EH.mainIgnorableWhitespace( ch, start, length);
    }


    protected void mainProcessingInstruction(String target, String data) throws SAXException
    {
	super.mainProcessingInstruction( target, data );

	complexTypeSpec_EH.mainProcessingInstruction( target, data);
    }


    protected void mainStartElement(String uri, String local, String qName, Attributes atts) throws SAXException
    {
	super.mainStartElement(uri, local, qName, atts);

	// The spec is linked to the definition and handed to the delegate before the definition
	// becomes the top component, so both refer to the same spec.
	ComplexTypeSpec ctspec = factory.createComplexTypeSpec();
	ComplexTypeDef cdef = factory.createComplexTypeDef();
	cdef.setComplexTypeSpec( ctspec );
	initElementHandlers(ctspec);
	setTopComponent( cdef );


    	String n = atts.getValue( "name" );
    	String i = atts.getValue( "id" );
    	String f = atts.getValue( "final" );
    	String a = atts.getValue( "abstract" );
    	String b = atts.getValue( "block" );


    	if (n != null)
    	    cdef.setNCName( n );
	// else : if name attribute is not found, it's a static error
	else
	{
	    // A missing name is reported, but the definition is still registered below, so parsing
	    // continues with an unnamed type.
	    NameAttributeRequiredForTopComponent exc = new NameAttributeRequiredForTopComponent(qName);
	    errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
	}

	addTopComponent( cdef );

	if (i != null)
    	    cdef.setID( i );
    	if (a != null)
    	    cdef.setAbstract( a.equals("true") || a.equals("1") );	// convert the string representation to a boolean value
						        	// cf. "true" or "1" is "true"; "false" or "0" is "false"
    	if (f != null)
	{
	    // #all is matched after trimming; otherwise the value is split on whitespace, so
	    // "extension restriction" adds two final entries.
	    if (f.trim().equals("#all"))
	    	cdef.allFinal();
	    else
	    {
	    	StringTokenizer st = new StringTokenizer(f);
	    	while (st.hasMoreTokens())
	        {
		    cdef.addFinal(st.nextToken());
	    	}
	    }
	}
    	if (b != null)
        {
	    // Same rule as final: a trimmed #all blocks everything, otherwise each
	    // whitespace-separated token is added.
	    if (b.trim().equals("#all"))
		cdef.allBlock();
	    else
	    {
		StringTokenizer st = new StringTokenizer(b);
	    	while (st.hasMoreTokens())
	        {
		    cdef.addBlock(st.nextToken());
		}
	    }
	}


	// Remove the attributes of this component if they exist.
	// These attributes have been processed up to now.

	AttributesImpl attrs_CT = new AttributesImpl();

	// binarySearch needs this array kept in sorted order; an entry out of order could be missed
	// and passed on to the delegate.
	String atts_CT[] = new String[] {"abstract", "block", "final", "id", "name"};

	for (int j = 0; j < atts.getLength(); j++)
	{
	    String attr_name = atts.getLocalName( j );
	    // Attributes not consumed here, such as mixed, are copied with their values under their
	    // local names and an empty namespace.
	    if (Arrays.binarySearch( atts_CT, attr_name ) < 0)	// if not found
		// add all the remaining attributes that are the subset of atts
		attrs_CT.addAttribute( "", attr_name, attr_name, "CDATA", atts.getValue( j ) );
    	}


	// Let the ComplexTypeSpec_ElementHandler start with the remnant attributes.

	complexTypeSpec_EH.mainStartElement( uri, local, qName, attrs_CT );
    }
}
