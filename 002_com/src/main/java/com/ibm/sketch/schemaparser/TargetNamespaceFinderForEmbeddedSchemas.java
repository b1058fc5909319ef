/*
 * Watches a document for embedded schemas. accept hands each schema-namespace "schema" element to
 * a new SchemaTargetNamespaceFinderImpl. When that finder is passed to
 * beforeChangingCurrentContentHandler, a finder that reports a W3C schema sets the flag and adds
 * its target namespace to a sorted set, which hasAW3CSchema and hasASchema then answer from.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.DispatcherForEmbeddedComponents;
import com.ibm.sketch.util.URIComparator;
import com.ibm.xml.ecm.schema.URI;

import java.util.TreeSet;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

/**
 *	Collects the target namespaces of schemas embedded in a document.
 */
public class TargetNamespaceFinderForEmbeddedSchemas 
	extends DispatcherForEmbeddedComponents
	implements SchemaTargetNamespaceFinder {
		
	/**
	 * Ordered by URIComparator, so contains matches by that comparator rather than by equals.
	 */
	private TreeSet targetNamespaces = new TreeSet( new URIComparator() );
	private boolean W3CSchemaFound = false;
	
	public TargetNamespaceFinderForEmbeddedSchemas ( ) {
		super();
	}
public boolean hasAW3CSchema() {
	return W3CSchemaFound;
}
public boolean hasASchema( URI targetNS ) {
	return targetNamespaces.contains( targetNS );
}
protected ContentHandler accept(String namespaceURI, String local, String qName, Attributes attrs) {
	
	if ( com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI) && "schema".equals(local) ) {
		return new SchemaTargetNamespaceFinderImpl();
	}
	return null;
}
protected void beforeChangingCurrentContentHandler(ContentHandler h) {
	// Finders that found no W3C schema add nothing.
	if ( h instanceof SchemaTargetNamespaceFinderImpl) {
		SchemaTargetNamespaceFinderImpl m = (SchemaTargetNamespaceFinderImpl)h; 
		if (  m.hasAW3CSchema() ) {
			W3CSchemaFound = true;
			targetNamespaces.add( m.getTargetNamespace() );			
		}
	}
}
}
