/*
 * Handles the children of a datatype specification and merges what each one yields into
 * datatypeSpecWhereToAddInfo. getTopElementElementHandler picks a child handler for each
 * schema-namespace tag from tagName_DocHandler, which initElementHandlers fills with shared
 * handlers keyed "annotation", "FACET" and "simpleType". When
 * beforeChangingCurrentTopElementElementHandler receives a child handler, its component is merged
 * into the target spec: a facet through Util.setFacet, the first non-null annotation, or a nested
 * datatype spec as a used type. The target spec must be set, by the constructor or the setter,
 * before any child is merged, and a nested simpleType is only accepted when allowSimpleTypeAsChild
 * is true.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetCategory;
import com.ibm.xml.ecm.schema.SchemaException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *	Description of the SimpleInheritanceDatatypeSpec_ElementHandler class.
 *
 *   <p>
 *	<pre>
 *		Collects facets, annotations and nested simple types into a DatatypeSpec.
 *	</pre>
 */
public abstract class SimpleInheritanceDatatypeSpec_ElementHandler extends LocalComponent_ElementHandler {

	public static final String copyright = "Licensed Materials - Property of Example Corp "
		+ "(C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Spec that every child component is merged into; the setter can re-point it, as done for
	 * nested simpleType handlers.
	 */
	protected DatatypeSpec datatypeSpecWhereToAddInfo;
	/**
	 * False by default, so a simpleType child gets no handler unless a subclass turns this on.
	 */
	protected boolean allowSimpleTypeAsChild = false;

SimpleInheritanceDatatypeSpec_ElementHandler( DatatypeSpec datatypeSpecWhereToAddInfo ) {
	super();
	this.datatypeSpecWhereToAddInfo = datatypeSpecWhereToAddInfo;
}
protected void beforeChangingCurrentTopElementElementHandler( SchemaComponent_ElementHandler subelementHandler )
	throws org.xml.sax.SAXException
{

	// A null facet is skipped; otherwise the facet and this handler are passed to Util.setFacet,
	// which stores it on the target spec.
	if ( subelementHandler instanceof Facet_ElementHandler ) {

		Facet facet = (Facet) ((Facet_ElementHandler) subelementHandler ).getSchemaComponent();
		if ( facet == null ) {
			return;
		}

		Util.setFacet(      
				datatypeSpecWhereToAddInfo, 
				facet, 
				this 
			);

	} else if (subelementHandler instanceof Annotation_ElementHandler)  {
			
		Annotation annotation = (Annotation) 
			((Annotation_ElementHandler) subelementHandler).getSchemaComponent();
		// Only the first non-null annotation is kept; later annotation children leave the spec
		// unchanged.
		if ( datatypeSpecWhereToAddInfo.getAnnotation() == null && annotation != null) {
			datatypeSpecWhereToAddInfo.setAnnotation( annotation );
		}
		
	} else if ( subelementHandler instanceof DatatypeSpec_ElementHandler) {

		// If getSchemaComponent or addUsedtype throws SchemaException, it is reported to the error
		// handler and parsing goes on. The trace prints only when Debug.DEBUG is set.
		try {
			DatatypeSpec dataTypeSpec = (DatatypeSpec) 
				((DatatypeSpec_ElementHandler) subelementHandler ).getSchemaComponent( ); 			
			// The nested spec is recorded on the enclosing spec as a type it uses.
			datatypeSpecWhereToAddInfo.addUsedtype( dataTypeSpec );							
			
		} catch (SchemaException ex ) {

			if (Debug.DEBUG) ex.printStackTrace( System.err );
			errHandler.error( new SketchSAXParseException( null, locator, ex, getPath(), getCurrentNode() ) );
			
		}
	}
}
protected SchemaComponent_ElementHandler getTopElementElementHandler(
	String uri, 
	String localName, 
	String qName, 
	Attributes          attributes
) {
	// Tags outside the schema namespace never get a handler.
	if ( ! com.ibm.sketch.parser.Util.isSchemaNS( uri ) ) {
		return null;
	}
	SchemaComponent_ElementHandler hdler;
	
	// a non-zero facet type means the element is a facet; all facets share the "FACET" handler
	int type = SchemaTags.getFacetType( localName );
	// Any tag that SchemaTags maps to a known facet category goes to the one handler stored under
	// "FACET", not to a handler keyed by its own name.
	if ( type != FacetCategory.UNKNOWN)  {

		if ( tagName_DocHandler != null) {
			return (Facet_ElementHandler) tagName_DocHandler.get( "FACET" );
		} else {
			if (Debug.DEBUG) System.out.println( "tagName_DocHandler is null" );
            return null;
		}
	} else if (localName == null) {

		if (Debug.DEBUG) System.out.println( "localName is null" );
        return null;

	} else {

		// Keeps a literal "FACET" element from reaching the facet handler through the table key it
		// is stored under.
		if ( localName.equals( "FACET" ) ) {
			return null;
		}

		if ( localName.equals( "simpleType" ) ) {
			if (allowSimpleTypeAsChild) {

				if ( tagName_DocHandler == null) {

					if (Debug.DEBUG) System.out.println( "tagName_DocHandler is null" );
					return null;
				
				} else if ( factory == null ) {
				
					if (Debug.DEBUG) System.out.println( "factory is null" );
				} else {

					DatatypeSpec base = factory.createDatatypeSpec();
					if (base == null) {
						if (Debug.DEBUG) System.out.println( "base is null" );
					} else {
						// Links the fresh spec to the enclosing one before the nested type is
						// parsed into it.
						base.setParent( datatypeSpecWhereToAddInfo );

						// The table holds one shared handler per tag, so it is re-pointed at the
						// fresh spec each time a nested simpleType starts.
						hdler = (SchemaComponent_ElementHandler) tagName_DocHandler.get( localName ); 
						if (hdler != null) {
							((DatatypeSpec_ElementHandler) hdler).setDatatypeSpecWhereToAddInfo( base );
							return hdler;
						} else {
							if (Debug.DEBUG) System.out.println( "hdler is null" );
							return null;
						}
					}
				}
			} else {

				return null;
			}

		}
	}
	if ( tagName_DocHandler == null) {

		return null;

	}

	// Remaining tags, such as "annotation", resolve straight from the table; a tag with no entry
	// yields null.
	return (SchemaComponent_ElementHandler) tagName_DocHandler.get( localName ); 
}


protected void initElementHandlers( ) {
	
	// Handlers are created only while the table is empty; later calls reconfigure the existing
	// ones through configureAll.
	if ( tagName_DocHandler.size( ) <= 0 ) {
		
		configureAndStore( "annotation", 					new Annotation_ElementHandler()  );
		configureAndStore( "FACET", 						new Facet_ElementHandler()  );
		configureAndStore( "simpleType", 					new DatatypeSpec_ElementHandler() );
	
	} else {
		
		configureAll();

	}
}
public void setDatatypeSpecWhereToAddInfo ( DatatypeSpec base ) {

	datatypeSpecWhereToAddInfo = base;
	
}
}
