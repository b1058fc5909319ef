package com.ibm.sketch.schemaparser;

import com.ibm.sketch.graph.GraphImpl;
import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.DispatcherForEmbeddedComponents;
import com.ibm.sketch.schemaparser.composition.GraphBuilderForEmbeddedSchemas;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import java.net.MalformedURLException;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XSDParserForEmbeddedSchemas extends XSDParserImpl
 * 
 * This class is used for parsing embedded schemas.
 *
 */
public class XSDParserForEmbeddedSchemas extends XSDParserImpl {
    //
    // Constructors
    //
    public XSDParserForEmbeddedSchemas() {
        // Both constructors switch on validation against the schema for schemas.
        setValidationAgainstSchemaForSchema( true);
    }

    public XSDParserForEmbeddedSchemas(
                                    String base,
                                    String include) {
        super( base, include);
        setValidationAgainstSchemaForSchema( true);
    }

    //
    // Methods
    //

    /**
     * Returns graph corresponding to the specified input document.
     * @param input Input document.
     * @return Graph corresponding to the input.
     */
    public GraphImpl buildGraph( InputSource input){
        // Returns null when the location cannot be made into a URL, so callers must handle null.
        URI result = getLocation( input);
        try {
            return GraphBuilderForEmbeddedSchemas.buildGraph( result);
        } catch ( MalformedURLException e) {
            if ( Debug.DEBUG) {
                e.printStackTrace( System.err);
            }
        }
        // Returns null if any error.
        return null;
    }

    /**
     * Get tree roots of the specified namespace.
     * @param namespace Namespace of the searched tree roots.
     * @return Array of the tree roots.
     */
    protected VertexImpl[] getRoots( URI namespace) throws MalformedURLException {
        return GraphBuilderForEmbeddedSchemas.getRoots( graphImpl,
                                                        namespace);
    }

    /**
     * @param vertex Vertex representing the target namespace to be read.
     * @return Always true.
     */
    protected boolean readASpecificNamespace( VertexImpl vertex) {
    	// Every vertex is read, whatever namespace it stands for.
    	return true;
    }

    /**
     * @param vertex Vertex representing the target namespace to be read.
     * @return TargetNamespace of the schema doc at the vertex.
     */
    protected URI getTargetNamespaceToRead( VertexImpl vertex) {
        // The vertex object must be the ExtendedLocation built by GraphBuilderForEmbeddedSchemas;
        // anything else throws ClassCastException.
        return ( (GraphBuilderForEmbeddedSchemas.ExtendedLocation)
                                  vertex.getObject()).getTargetNamespace();
    }

    /**
     * Returns a new MultiSchemaDocumentHandler.
     * @param schemaHandler Handler for handling the content of a schema element.
     * @return MultiSchemaDocumentHandler.
     */
    protected
    MultiSchemaDocumentHandler getMultiSchemaDocumentHandler( SchemaDocumentHandler schemaHandler) {
        // Notify schemaHandler that parser is instantiated with
        // embeded handling capability.
        schemaHandler.setEmbeddedSchemas( true);
        return new SchemaDocumentHandlerWrapper( schemaHandler);
    }

    /**
     * Embedded schemas are always accepted.
     * @return If embedded attribute is allowed to this schema.
     */
    protected boolean acceptEmbeddedSchema() {
        // Accept embedded schema.
        return true;
    }

    //
    // class SchemaDocumentHandlerWrapper
    //
    
    /**
     * Wrapper class of SchemaDocumentHandler
     * for handling multiple schema documents before composition.
     */
    protected
    class SchemaDocumentHandlerWrapper extends DispatcherForEmbeddedComponents
                                        implements MultiSchemaDocumentHandler {
        private SchemaDocumentHandler schemaHandler;
        /**
         * Schemas accumulate for the wrapper's whole life; startDocument does not clear them.
         */
        private Vector schemas = new Vector();
        private Object parseID;

        protected SchemaDocumentHandlerWrapper( SchemaDocumentHandler schemaHandler) {
            this.schemaHandler = schemaHandler;
        }

        /**
         * Returns parsed Schemas.
         * @return Array of parsed schemas.
         */
        public Schema[] getSchemas() {
            // Returns null, not an empty array, when no schema was parsed.
            if ( schemas.size() == 0) {
                return null;
            }
            Schema[] result = new Schema[schemas.size()];
            return ( Schema[])schemas.toArray( result);
        }

        /**
         * Return schemaHandler or null based on specified namespaceURI,
         * localName, qName, and attributes.
         * @param namespaceURI Namespace URI of the element encountered.
         * @param localName Local name of the element encountered.
         * @param qName Qualified name of the element encountered.
         * @param attributes Attributes of the element encountered.
         * @return Selected content handler.
         */
        protected
        ContentHandler accept( String namespaceURI,
                               String localName,
                               String qName,
                               Attributes attributes) {
            // Only schema elements in the schema namespace are dispatched; for every other element
            // null is returned and it gets no handler.
            if ( com.ibm.sketch.parser.Util.isSchemaNS( namespaceURI)
                  && ( "schema".equals( localName))) {
                return schemaHandler;
            }
            // not accepted
            return null;
        }

        /**
         * Invokes before changing currentContentHandler in order to keep
         * the parsed schema.
         * @param nextHandler The next content handler
         */
        protected
        void beforeChangingCurrentContentHandler( ContentHandler nextHandler) {
            // Schemas are collected when control passes to the schema handler, and each one is
            // tagged with the current document's parse ID.
            if ( nextHandler instanceof SchemaDocumentHandler) {
                Schema schema = ( ( SchemaDocumentHandler)nextHandler).getSchema();
                if ( schema != null) {
                    schemas.add( schema);
                }
                if ( schema instanceof SchemaForParserImpl) {
                    ( ( SchemaForParserImpl)schema).setDocParseID( parseID);
                }
            }
        }

        public void startDocument() throws SAXException {
            super.startDocument();
            // A fresh object per document gives identity-based IDs. Schemas from the same document
            // share one ID and never match one from another document.
            parseID = new Object();
        }

    } // class SchemaDocumentHandlerWrapper
}
