/*
 * Partially parses a schema document to find one top component of a given category and name. For
 * each schema-namespace start tag, getTopElementElementHandler returns a top-component handler
 * only when the name attribute equals NCName, the tag matches the category's tag name and the
 * schema has not already read that element. The element is then recorded on the schema. When
 * beforeChangingCurrentTopElementElementHandler receives the handler, the component it built is
 * kept for getTopComponent. A cancelled progress monitor stops any further match, composition is
 * reported as not handled, and prefix mappings are ignored.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.ElementItemHeader;
import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.FindATopComponent;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.TopComponentElementHandler;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.ProgressMonitor;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *	Looks for a single top component of a given category and name
 *	and parses only that component.
 */
public class TopComponent_ElementHandler
	extends SchemaDocumentHandler 
	implements FindATopComponent,
	SchemaPartiallyParsed_ElementHandler {

/**
 * Category code; SchemaTags.getTopComponentTagName turns it into the tag name to match.
 */
private int type;
private String NCName;
/**
 * Set when a match is handed out and cleared on every end element this handler receives, so a
 * later match can be accepted.
 */
private boolean topComponentRead = false; 
private TopComponent topComponent;
public TopComponent_ElementHandler( SchemaForParser schema, int type, String NCName) {
	// The schema's XMI document must be an XMIDocumentImpl whose factory is a FactoryForParser, or
	// these casts throw ClassCastException.
	super( 
			(FactoryForParser) ((XMIDocumentImpl) schema.getXMIDocument()).getFactory(), 
				schema.getXMLSchemaData(),
			null );
	this.schema = schema;
	
	this.type = type;
	this.NCName = NCName;	
}
protected void beforeChangingCurrentTopElementElementHandler( SchemaComponent_ElementHandler docHandler)
{ 
	if (Debug.DEBUG) System.out.println( this + 
		" -inside beforeChangingCurrentTopElementDocHandler  args: " + docHandler );		
		
	// The only handlers returned come from tagName_TopComponentElementHandler, and each is cast to
	// TopComponentElementHandler to read its result.
	topComponent = ( (TopComponentElementHandler) docHandler ).getTopComponent();
	
}
public String getNCNameToLookFor() {
	return NCName;
}
public Schema getSchema() {
	return schema;
}
public URI getTargetNamespaceToLookFor() {
	return schema.getTargetNamespace();
}
public TopComponent getTopComponent() {
	return topComponent;
}
public int getTopComponentCategoryToLookFor() {
	return type;
}
protected SchemaComponent_ElementHandler getTopElementElementHandler(
	String namespaceURI, 
	String local, 
	String qName, 
	Attributes atts) {

	ProgressMonitor pm = OCM.getProgressMonitor();
	// Once the user cancels, no element is matched.
	if( pm != null && pm.isCanceled()) {
		return null;
	}


		// Read before the namespace check, so atts must not be null even for foreign tags.
		String name = atts.getValue("name");
		if ( ! com.ibm.sketch.parser.Util.isSchemaNS( namespaceURI ) ) {
			return null;
		}
		if ( ! topComponentRead 
			&& name != null
			&& name.equals(  this.NCName) 
			&&  local.equals( SchemaTags.getTopComponentTagName( type) ) ) {

			ElementItemHeader header = new ElementItemHeader
				( qName, atts.getValue("name"), locator );
			// An element the schema has already read is skipped, so the same component is not
			// parsed twice.
			if( schema.isAlreadyRead( header ) )
			{
				return null;
			}
			schema.addElementItem( header );
			
			topComponentRead = true; 
			return (SchemaComponent_ElementHandler) tagName_TopComponentElementHandler.get( local ); 
		} 	
	return null;
}
protected boolean handleComposition(String namespaceURI, String local, String qName, Attributes atts) {

	return false;	
}
protected void initElementHandlers( ) {
	if ( tagName_TopComponentElementHandler.size( ) <= 0 ) {
		
		configureAndStore_TOPComponent_ElementHandler();
	} else {
		
		configureAll(); 
		
	}
}
public static void main(String[] args) throws Exception  
{
}
protected void mainEndElement(String namespaceURI, String local, String qName) 
		throws org.xml.sax.SAXException {
	topComponentRead = false;
}
protected void mainStartElement( 
		String namespaceURI, 
		String local, 
		String qName, 
		Attributes atts ) 
		throws org.xml.sax.SAXException {

	if (Debug.DEBUG) System.out.println( "SchemaDocumentHandler - inside main start Element : " + qName);	

	// Fills the handler table before any child tag is looked up.
	initElementHandlers();	

	if (Debug.DEBUG) System.out.println( "schemaNS prefix = " + schema.getSchemaXMLNSPrefix() );

	if (Debug.DEBUG) System.out.println( "looking for = " + type + ":" + NCName );

}
/**
 * Empty override, so namespace prefix mappings are not recorded here.
 */
protected void mainStartPrefixMapping(String prefix, String uri) {

}
/**
 *	Sets the top component to look for.
 *
 *	@param type	type int	the top component category.
 *	@param name type String	the name of the top component
 *
 */
public void setTopComponentToLookFor( int type , String name) {
	// Lets the handler be reused for another search; topComponent and topComponentRead are left as
	// they are.
	this.NCName = name;
	this.type = type;	
}
}
