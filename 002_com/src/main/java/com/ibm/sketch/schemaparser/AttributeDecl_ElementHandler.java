/*
 * Builds a LocalAttributeDecl from an XML Schema attribute element and fills it in as child
 * elements arrive. mainStartElement creates the component, registers child handlers for annotation
 * and simpleType, and copies the element's attributes onto it. getTopElementElementHandler then
 * picks the handler for each schema-namespace child. beforeChangingCurrentTopElementElementHandler
 * takes the annotation or datatype that a child handler produced. A parent supplied through
 * setParent is attached at start and detached again at end.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.AttrsIncompatibleWithContentException;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * OVERVIEW:
 * <p>
 * A class for handling a local attribute declaration of XML Schema
 *
 * @see com.ibm.xml.ecm.schema.LocalAttributeDecl
 */
public class AttributeDecl_ElementHandler extends LocalComponent_ElementHandler
{
	public static final String copyright = "Licensed Materials - Property of IBM " +
                                           "(C) Copyright IBM Corp. 2000, 2001, 2002  " +
                                           "  All Rights Reserved. " +
                                           "US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by " +
                                           "GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Initialized by setParent({@link com.ibm.xml.ecm.schema.SchemaObject}) method.
     */
    private SchemaObject parent;


    AttributeDecl_ElementHandler()
    {
	super();
    }


    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler topEH) throws SAXException
    {
	// Relies on mainStartElement having run first, since that is where the local component is
	// created.
	LocalAttributeDecl comp = (LocalAttributeDecl)getLocalComponent();


	// A simpleType child supplies the attribute's type; a null spec leaves the current type
	// unchanged.
	if (topEH instanceof DatatypeSpec_ElementHandler)
	{
	    DatatypeSpec spec = (DatatypeSpec)topEH.getSchemaComponent();
	    if (spec != null)
		comp.setType( spec );
	}

	else if (topEH instanceof Annotation_ElementHandler)
	{
	    Annotation annotation = (Annotation)topEH.getSchemaComponent();
	    // Only the first annotation is kept; later ones are dropped because the slot is already
	    // filled.
	    if (comp.getAnnotation() == null && annotation != null)
		comp.setAnnotation( annotation );
	}
    }


    protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespace, String localName, String qName, Attributes atts)
    {
	LocalAttributeDecl comp = (LocalAttributeDecl)getLocalComponent();
	SchemaComponent_ElementHandler result;


	// Children outside the XML Schema namespace get no handler, so they are not processed as
	// schema content.
	if (! com.ibm.sketch.parser.Util.isSchemaNS( namespace ))
	    return null;


	String prefix = NameWithPrefix.toNameWithPrefix( qName ).getPrefix();


	if (localName.equals( "simpleType" ))
	{
	    // A type attribute and an inline simpleType cannot both define the type, so the error is
	    // reported and the child gets no handler.
	    if (comp.getTypeRef() != null)
	    {
		AttrsIncompatibleWithContentException exc = new AttrsIncompatibleWithContentException( new NameWithPrefix(prefix, "attribute").toString(), "type", qName );
		errHandler.error(new SketchSAXParseException(null, locator, exc, getPath(), getCurrentNode()));
		return null;
	    }

	    result = (SchemaComponent_ElementHandler)tagName_DocHandler.get( localName );
	    if (result instanceof DatatypeSpec_ElementHandler)
	    {
		// The parent is taken from the enclosing handler, so the declaration is attached to it
		// when its type is set below.
		SchemaComponent parentComponent = null;
		if (prevDocHandler != null)
		    parentComponent = prevDocHandler.getSchemaComponent();
		if (parentComponent != null)
		    comp.setParent( parentComponent );

		// The fresh spec becomes the declaration's type now and is handed to the simpleType
		// handler, which fills it in as the child is parsed.
		DatatypeSpec spec = factory.createDatatypeSpec();
                // Removes size limit (if any) imposed by CheckerManager temporarily
                CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
                int max = manager.getMaxCost();
                manager.setMaxCost(-1);
                try
                {
                    comp.setType( spec );
                }
                finally
                {
                    // Restoring in finally puts the previous limit back even if setType throws.
                    manager.setMaxCost(max);
                }
		((DatatypeSpec_ElementHandler)result).setDatatypeSpecWhereToAddInfo( spec );
	    }
	}
	else
	    result = (SchemaComponent_ElementHandler)tagName_DocHandler.get( localName );


	return result;
    }


    protected void initElementHandlers()
    {
	// The handler map is built once; on later elements the existing handlers are only reconfigured
	// with configureAll.
	if (tagName_DocHandler.size() <= 0)
	{
	    configureAndStore( "annotation", new Annotation_ElementHandler() );
	    configureAndStore( "simpleType", new DatatypeSpec_ElementHandler() );

	}
	else
	    configureAll();
    }


    /**
     * Character data, ignorable whitespace and processing instructions directly inside the element
     * are discarded by these empty handlers.
     */
    protected void mainCharacters(char[] ch, int start, int length) throws SAXException
    {}


    protected void mainEndElement(String namespace, String localName, String qName) throws SAXException
    {
       	// The superclass finishes the element first; the parent link set from setParent is removed
       	// afterwards.
       	super.mainEndElement( namespace, localName, qName );

	if (parent != null && getLocalComponent() != null)
	    getLocalComponent().setParent( null );
    }


    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException
    {}

    protected void mainProcessingInstruction(String target, String data) throws SAXException
    {}


    protected void mainStartElement(String namespace, String localName, String qName, Attributes atts) throws SAXException
    {
    	// A new declaration is created for each attribute element, so a reused handler never
    	// carries values over from the previous one.
    	LocalAttributeDecl comp = factory.createLocalAttributeDecl();


	initElementHandlers();
    	setLocalComponent(comp);


    	String n = atts.getValue( "name" );
    	String f = atts.getValue( "fixed" );
    	String d = atts.getValue( "default" );
    	String u = atts.getValue( "use" );
    	String t = atts.getValue( "type" );
    	String form = atts.getValue( "form" );

    	if (parent != null)
	    comp.setParent( parent );
    	if (n != null)
	    comp.setNCName(n);
    	if (t != null)
	{
            // The type name is passed through preProcessReference against the current schema and
            // stored as an unresolved DatatypeRef.
            String typeStr = Util.preProcessReference( schema, t );
	    comp.setType( factory.createDatatypeRef( typeStr ) );
        }
    	if (f != null)
	    comp.setFixed(f);
    	if (d != null)
	    comp.setDefault(d);
    	if (u != null && u != null)
	{
	    // An unrecognised use value comes back as -1 and falls back to use 0 instead of being
	    // skipped.
	    int use = SchemaTags.getAttributeUse( u );
	    if (use != -1)
	    comp.setUse( use );
	    else
		comp.setUse( 0 ); // default value.
	}
	if (form != null)
	{
	    // Any other form value is ignored, and the component keeps its own form setting.
	    if (form.equals( "qualified" ))
		comp.setFormQualified( true );
	    else if (form.equals( "unqualified" ))
		comp.setFormQualified( false );
	}

	String id = atts.getValue( "id" );
	if ( id != null ) getLocalComponent().setID( id );
    }




    /**
     * Stores the parent used by the next mainStartElement.
     */
    public void setParent(SchemaObject parent)
    {
	this.parent = parent;
    }
}
