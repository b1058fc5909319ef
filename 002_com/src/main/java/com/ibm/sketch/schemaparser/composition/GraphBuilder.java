/*
 * Builds a graph of schema documents linked by import, include and redefine by parsing a root
 * document with SAX and, for each such element carrying a schemaLocation, resolving the location
 * against the current document, adding a vertex and a weighted edge, and parsing the referenced
 * document with a new GraphBuilder. All builders in one run share the graph, the locationStates
 * table and the errors list. locationStates records every document whose top element has been
 * seen, so a location already present is not parsed again; its recorded target namespace is
 * checked against the new edge at once. modifyGraphDependingOnSourceAndDestinationNamespace
 * re-weights or removes each edge once both namespaces are known, and setAddInvalidComposition
 * decides whether edges that fail those checks are kept.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.sketch.graph.ComponentsInDifferentGraphsException;
import com.ibm.sketch.graph.GraphImpl;
import com.ibm.sketch.graph.VertexAlreadyInGraphException;
import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.S_Dispatcher;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.Util;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.gen.FactoryGen;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public
class GraphBuilder
    extends S_Dispatcher
{
    public static final java.lang.String copyright =
        "Licensed Materials - Property of Northwind Systems " +
        "(C) Copyright Northwind Systems 2000, 2001, 2002" +
        "    All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * State values held in LocationInfo: DISCOVERED is stored when a document's top element starts
     * and FINISHED when mainEndElement runs.
     */
    protected static final Integer DISCOVERED = new Integer(1);
    protected static final Integer FINISHED   = new Integer(2);

    private GraphImpl graph;
    /**
     * Shared by every builder of one run; maps a document's absolute location URI to its
     * LocationInfo, so each location is parsed at most once and cycles between documents end.
     */
    private Hashtable locationStates;
    private URI       location;
    /**
     * Namespace the referencing document expects this one to have: the import namespace attribute,
     * or the includer's own targetNamespace for include and redefine.
     */
    private URI       sourceTargetNamespace;
    /**
     * This document's targetNamespace attribute; it stays null when the top element has none.
     */
    private URI       targetNamespace;
    /**
     * Vertex of the document this builder parses; outgoing composition edges are attached to it.
     */
    private VertexImpl root;
    /**
     * Vertex of the referencing document; null for the top-level builder.
     */
    private VertexImpl source;
    /**
     * Edge from source to root that led here; null for the top-level builder, so its namespace
     * check does nothing.
     */
    private CompositionEdgeEnd edge; // parent edge
    
    /**
     * Set when the top element lies outside the schema namespace; the namespace check is then
     * skipped.
     */
    private boolean fatalError    = false; // is it really a schema?
    /**
     * Keys of the edges already attached to root, ordered by EdgeEndComparator, so the same kind
     * of composition with the same namespace and location is added only once.
     */
    private TreeSet edgesOfRoot   = new TreeSet(new EdgeEndComparator());
    
    private static boolean DEBUG = false;

    private LocationInfo locationInfo;

    /**
     * Error objects from every builder of one run; getExceptions hands them out as an array.
     */
    private Vector errors;

    // how to handle a wrong import or include declaration
    private boolean addInvalidComposition = false;

    /**
     * Per-location record of parse progress and the target namespace the document declared, stored
     * in locationStates.
     */
    private class LocationInfo
    {
        private Integer state;
        private URI     targetNamespace;

        private LocationInfo(Integer state, URI targetNamespace)
        {
            this.state           = state;
            this.targetNamespace = targetNamespace;
        }
    
        public
        URI getTargetNamespace()
        {
            return (targetNamespace);
        }
    
        public
        Integer getState()
        {
            return (state);
        }
    
        private
        void setState(Integer state)
        {
            this.state = state;
        }

        public static final java.lang.String copyright =
            "Licensed Materials - Property of Northwind Systems " +
            "(C) Copyright Northwind Systems 2000, 2001, 2002" +
            "    All Rights Reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Northwind Systems.";
    }

    /**
     * Orders edge ends by a string key of weight, a presence flag, namespace and absolute
     * location, so two edges with the same kind, namespace and document compare equal.
     */
    private
    class EdgeEndComparator
        implements Comparator
    {
        /**
         * Returns a string representation of an edge
         *
         * @param edge the edge to be transformed into a string
         */
        public
        String toString(CompositionEdgeEnd edge)
        {
            // The flag is 0 with an empty namespace part when getObject is null; otherwise it is 1
            // followed by the edge's target namespace.
            try
            {
                // get name of referenced object
                URI refLocation =
                    (URI)edge.getVertex().getObject();
    
                if ( edge.getObject() == null )
                    return (edge.getWeight() + ":" + 0 + ":" + ":" +
                            getAbsoluteURI(refLocation, true));
                else
                    return (edge.getWeight() + ":" + 1 + ":" + 
                            edge.getTargetNamespace() + ":" + 
                            getAbsoluteURI(refLocation, true));
            }
            catch( MalformedURLException eMalformedURL )
            {
                // Comparator methods cannot throw checked exceptions, so the URL error is wrapped
                // in an unchecked one.
                throw (new RuntimeException(eMalformedURL.toString()));
            }
        }

        public
        int compare(Object objOne, Object objTwo)
        {
            // Each compare rebuilds both keys; the ordering is plain string order, so the weight
            // prefix decides before namespace or location.
            String   edgeOne              = toString( (CompositionEdgeEnd)objOne);
            String   edgeTwo              = toString( (CompositionEdgeEnd)objTwo);
            return (edgeOne.compareTo(edgeTwo));
        }

        public static final java.lang.String copyright =
            "Licensed Materials - Property of Northwind Systems " +
            "(C) Copyright Northwind Systems 2000, 2001, 2002" +
            "    All Rights Reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Northwind Systems.";
    }

    /**
     * Starts a run at one document: the location is made absolute, fresh shared tables and an
     * empty graph are created, and the root vertex is added.
     */
    public
    GraphBuilder(URI location)
        throws MalformedURLException
    {
        if ( location == null )
            throw (new NullPointerException());

        this.location = getAbsoluteURI(location, true);
        
        locationStates = new Hashtable();
        errors         = new Vector();
        graph          = new GraphImpl(new LocationComparator());
        
        try
        {
            // The graph is new here, so the vertex cannot already be present; the exception is
            // only printed in debug mode.
            root = new VertexImpl(graph, this.location);
        }
        catch( VertexAlreadyInGraphException eVertexInGraph )
        {
            if ( Debug.DEBUG )
                eVertexInGraph.printStackTrace(System.err);
        }
    }

    /**
     * Used for a referenced document: it reuses the caller's shared tables and graph, and its own
     * location comes from the vertex that the edge points to.
     */
    protected
    GraphBuilder(Hashtable                locationStates,
                 Vector                   errors,
                 GraphImpl                graph,
                 VertexImpl               source,
                 URI                      sourceTargetNamespace,
                 CompositionEdgeEnd       edge)
        throws MalformedURLException
    {
        this.locationStates       = locationStates;
        this.source               = source;
        this.edge                 = edge;
        this.graph                = graph;
        // The edge's vertex is the referenced document, which becomes this builder's root.
        this.root                 = (VertexImpl)edge.getVertex();
        this.location             = getAbsoluteURI((URI)this.root.getObject(),
                                                   true);
        this.sourceTargetNamespace = sourceTargetNamespace;
        this.errors               = errors;
    }

    protected
    void beforeChangingCurrentTopElementElementHandler(
        SchemaComponent_ElementHandler newSchemaComponent_ElementHandler)
        throws SAXException
    {
    }

    /**
     * Returns a fresh URI whose value is the text of location's absolute URL, so URIs built from
     * relative and absolute forms of the same place get the same value.
     */
    public static
    URI getAbsoluteURI(URI location, boolean removeRef)
        throws MalformedURLException
    {
        FactoryGen gen = FactoryImpl.instance();

        String     absoluteLocation = location.getAbsoluteURL().toString();

        URI        uriWithTrimmedRef;
        
        uriWithTrimmedRef = gen.createURI();
        uriWithTrimmedRef.setValue(absoluteLocation);
        
        return (uriWithTrimmedRef);
    }

    public
    boolean getAddInvalidComposition()
    {
        return (addInvalidComposition);
    }

    /**
     * No top-element handlers are kept, so there is nothing to enumerate.
     */
    protected
    Enumeration getAllTopElementElementHandlers()
    {
        return (null);
    }

    /**
     * Returns null, not an empty array, when no error was recorded; otherwise a copy of the shared
     * list in insertion order.
     */
    public
    com.ibm.sketch.utilities.Error[] getExceptions()
    {
        if (errors.size() > 0)
        {
            com.ibm.sketch.utilities.Error[] errorArray = new com.ibm.sketch.utilities.Error[errors.size()];

            errors.copyInto(errorArray);

            return (errorArray);
        }

        return (null);
    }

    public
    GraphImpl getGraph()
    {
        return (graph);
    }

    public
    VertexImpl getRoot()
    {
        return (root);
    }

    /**
     * Runs for elements it is handed and always returns null, so no child handler is installed;
     * its work is the side effect of adding edges and parsing referenced documents depth first.
     */
    protected
    SchemaComponent_ElementHandler getTopElementElementHandler(
        java.lang.String   namespaceURI,
        java.lang.String   localName,
        java.lang.String   rawName,
        org.xml.sax.Attributes attrs)
    {
        String                     location;
        URI                        absoluteLocation;
        URI                        lclTargetNamespace;

        VertexImpl                 location_VertexImpl;

        CompositionEdgeEnd         location_CompositionEdgeEnd;
        CompositionEdgeEnd         currentEdge;
        LocationInfo               lclLocationInfo;

        XMLReader                  new_XMLReader;
        InputSource                new_InputSource;

        GraphBuilder               new_GraphBuilder;
        
        // Only import, include and redefine in the schema namespace are followed; any other
        // element is ignored.
        if ( !Util.isSchemaNS(namespaceURI) )
            return (null);

        if ( !localName.equals("import") && ! localName.equals("include")
	     && ! localName.equals("redefine") )
            return (null);

        // A composition element without schemaLocation names no document to follow, so no edge is
        // made.
        location = attrs.getValue("schemaLocation"); // optional attribute
        if ( location == null )
            return (null);

        new_XMLReader   = null;
        new_InputSource = null;
        location_CompositionEdgeEnd = null;
        
        try
        {
            FactoryGen  gen = FactoryImpl.instance();
            URI         uri = gen.createURI();
                
            // The relative location is resolved against this document's absolute URL, then
            // normalized so it matches the keys used in the graph and locationStates.
            uri.setValue(location);
            uri.setContext(this.location.getAbsoluteURL());

            absoluteLocation = getAbsoluteURI(uri, true);

            try
            {
                // A document referenced from several places shares one vertex; a vertex is created
                // only on first sight.
                location_VertexImpl = graph.getVertex(absoluteLocation);
                if ( location_VertexImpl == null )
                    location_VertexImpl = new VertexImpl(graph, absoluteLocation);
            }
            catch( VertexAlreadyInGraphException eVertexAlreadyInGraph )
            {
                if ( Debug.DEBUG )
                {
                    eVertexAlreadyInGraph.printStackTrace(System.err);
                }
                //this is a bug because we just checked if the graph has this 
                //vertex with getVertex
                throw (new RuntimeException("Fatal Application Error : " +
                            eVertexAlreadyInGraph.getMessage() ));
            }

            // The locator records where in this document the composition element appears.
            location_CompositionEdgeEnd = new CompositionEdgeEnd(location_VertexImpl);
            location_CompositionEdgeEnd.setLocator(getLocator());

            // Include and redefine expect the referenced document to carry this document's
            // targetNamespace.
            lclTargetNamespace = targetNamespace;

            // An import whose namespace equals this document's targetNamespace, or where both are
            // absent, returns before any edge is added unless invalid compositions are kept; every
            // other import gets weight 5.
            if ( localName.equals("import") ) 
            {	
                String namespace =attrs.getValue("namespace");
                if ( namespace == null )
                    lclTargetNamespace = null;
                else {
                    lclTargetNamespace = FactoryImpl.instance().createURI();
                    lclTargetNamespace.setValue(namespace);
                }
                if ( (( targetNamespace == null )&&(lclTargetNamespace == null))
                     || ((targetNamespace != null)&& targetNamespace.equals(lclTargetNamespace)) ) 
                    if ( !addInvalidComposition )
                        return null;
                    else
                        location_CompositionEdgeEnd.setWeight(5);
                else
                    location_CompositionEdgeEnd.setWeight(5);
            }
            else if ( localName.equals("include") )
            {
                // Weights mark the kind: 1 for include, 3 for redefine, 5 for import; the
                // namespace check may later turn 1 into 2 and 3 into 4.
                location_CompositionEdgeEnd.setWeight(1);
            }
	    else if ( localName.equals("redefine") ) 
            {
		location_CompositionEdgeEnd.setWeight(3);
	    }
            location_CompositionEdgeEnd.setTargetNamespace(lclTargetNamespace);

            // A separate copy is put in the sorted set, so later changes to the weight or
            // namespace of the attached edge do not alter the set's keys.
            currentEdge = new CompositionEdgeEnd((VertexImpl)location_CompositionEdgeEnd.getVertex(),
                                                 location_CompositionEdgeEnd.getWeight(),
                                                 location_CompositionEdgeEnd.getObject());

            currentEdge.setTargetNamespace(location_CompositionEdgeEnd
                                            .getTargetNamespace());
            // add returns false for a duplicate key; a second include of the same location is then
            // not attached to root again.
            if ( edgesOfRoot.add(currentEdge) )
                root.add(location_CompositionEdgeEnd);

            lclLocationInfo =
            (LocationInfo)locationStates.get(getAbsoluteURI(absoluteLocation,
                                                            true));

            // The document was already seen, possibly higher in a cycle such as a.xsd including
            // b.xsd which includes a.xsd, so it is not parsed again; the namespace it declared is
            // checked against this edge now.
            if ( lclLocationInfo != null )
            {
                modifyGraphDependingOnSourceAndDestinationNamespace(
                    root,
                    lclTargetNamespace,
                    location_CompositionEdgeEnd,
                    lclLocationInfo.getTargetNamespace());
            } 
            else
            {
                URL         from_URL;

                // The URL is mapped through the location correspondence before it is opened.
                from_URL = absoluteLocation.getAbsoluteURL();

                // file: URLs never reach the URL handler factory, so the location correspondence is applied here.
                from_URL = ((com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl) com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl.getInstance()).getLocationCorrespondance().getUse(from_URL);
                new_InputSource = new InputSource(from_URL.openStream());
                //use SAX Parser Connection Pool to get a SAX Parser
                new_XMLReader = ParserConnectionPool.instance().acquireImpl();
            
                // Namespace processing makes namespaceURI and localName available to the
                // schema-namespace and element-name checks.
                new_XMLReader.setFeature("http://xml.org/sax/features/namespaces",
                                         true);
                new_XMLReader.setFeature("http://xml.org/sax/features/namespace-prefixes",
                                         true);
                // Parsing stops at the first fatal error, which reaches the SAXException handler
                // below.
                new_XMLReader.setFeature("http://apache.org/xml/features/continue-after-fatal-error",
                                         false);
                // External entities and external DTDs are not fetched while the referenced
                // document is read.
                new_XMLReader.setFeature("http://xml.org/sax/features/external-general-entities",
                                         false);
                new_XMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities",
                                         false);
                new_XMLReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                                         false);
                // The child builder shares this run's tables and graph; root becomes its source
                // and lclTargetNamespace the namespace it must match.
                new_GraphBuilder = new GraphBuilder(locationStates,
                                                    errors,
                                                    graph,
                                                    root,
                                                    lclTargetNamespace,
                                                    location_CompositionEdgeEnd);

                // The flag is passed on so every level removes or keeps invalid edges alike.
                new_GraphBuilder.setAddInvalidComposition(addInvalidComposition);
                new_XMLReader.setContentHandler(new_GraphBuilder);
                // The parse is synchronous, so the referenced document and everything it
                // references are in the graph before this method returns.
                new_XMLReader.parse(new_InputSource);
            }
        }
        catch( IOException               eIO )
        {
            // A document that cannot be opened or read leaves no edge unless invalid compositions
            // are kept.
            if (!addInvalidComposition && location_CompositionEdgeEnd != null)
                root.remove(location_CompositionEdgeEnd); // remove composition edge to location
            if ( Debug.DEBUG || DEBUG)
                 eIO.printStackTrace(System.err);
        }
        catch( ComponentsInDifferentGraphsException eComponentsInDifferentGraphs )
        {
            // Any of these exceptions ends the whole run as an unchecked exception.
            throw (new RuntimeException(eComponentsInDifferentGraphs.toString()));
        }
        catch( SAXNotSupportedException  eSAXNotSupported )
        {
            throw (new RuntimeException(eSAXNotSupported.toString()) );
        }
        catch( SAXNotRecognizedException eSAXNotRecognized )
        {
            throw (new RuntimeException(eSAXNotRecognized.toString()) );
        }
        catch( SAXException              eSAX )
        {
            // A referenced document that does not parse is recorded, for getExceptions, as a
            // fatal error of that document. Its edge stays: the schema parse reads it and reports it too.
            errors.add(new com.ibm.sketch.utilities.Error(null, com.ibm.sketch.utilities.Error.createLocator(
                location_CompositionEdgeEnd.getVertex().getObject().toString(), null, -1, -1), 0, 2, eSAX));
            if ( Debug.DEBUG || DEBUG )
                eSAX.printStackTrace(System.err);
        }
        finally
        {
            // The reader goes back to the pool and the opened stream is closed on every path,
            // including failures.
            if ( new_XMLReader != null)
                ParserConnectionPool.instance().releaseImpl(new_XMLReader);
            if ( new_InputSource != null && new_InputSource.getByteStream() != null )
            {
                try
                {
                    new_InputSource.getByteStream().close();
                }
                catch( IOException eClose )
                {
                    if ( Debug.DEBUG || DEBUG )
                        eClose.printStackTrace(System.err);
                }
            }
        }
        // Every path gives null, since no handler is needed for these children.
        return (null);
    }

    /**
     * Command-line entry: builds the graph for the location in args[0], then prints the parse time
     * in milliseconds and the graph.
     */
    public static
    void main(String[] args)
        throws Exception
    {
        XMLReader          xmlReader = ParserConnectionPool.instance()
                                                           .acquireImpl();
        GraphBuilder       tReporter = null;
        Factory gen = FactoryImpl.instance();
    
        xmlReader.setFeature("http://xml.org/sax/features/namespaces",
                             true);
        xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes",
                             true);
        xmlReader.setFeature("http://apache.org/xml/features/continue-after-fatal-error",
                             false);
        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities",
                             false);
        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities",
                             false);
        xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                             false);

        tReporter = new GraphBuilder
                              (gen.createURI(args[0]));
        xmlReader.setContentHandler(tReporter);

	// Wall-clock milliseconds are taken before and after the parse; their difference is printed.
	long t1 = java.util.Calendar.getInstance().getTime().getTime();
        xmlReader
            .parse(args[0]);
	System.out.println( java.util.Calendar.getInstance().getTime().getTime() - t1 );
        System.out.println(tReporter.getGraph());
    }

    /**
     * Character data and the other empty callbacks below carry nothing the graph needs.
     */
    protected
    void mainCharacters(char[] ch, int start, int length)
        throws SAXException
    {
    }

    /**
     * Marks this document as finished; mainStartElement must have run first to create
     * locationInfo.
     */
    protected
    void mainEndElement(String namespaceURI, String localName, String rawname)
        throws SAXException
    {
        locationInfo.setState(FINISHED);
        if ( DEBUG )
            System.out.println(location + " finished");
    }

    protected
    void mainEndPrefixMapping(String prefix)
        throws SAXException
    {
    }

    protected
    void mainIgnorableWhitespace(char[] ch, int start, int length)
        throws SAXException
    {
    }

    protected
    void mainProcessingInstruction(String target, String data)
        throws SAXException
    {
    }

    protected
    void mainSkippedEntity(String name)
        throws SAXException
    {
    }

    /**
     * Handles the document's top element: records its targetNamespace and marks the location
     * discovered before any child reference is followed, so a cycle back to it finds the entry.
     */
    protected
    void mainStartElement(String namespaceURI, String localName, String rawName,
                          Attributes attrs)
        throws SAXException
    {
        java.lang.String targetNamespaceValue;
        FactoryGen gen = FactoryImpl.instance();

        // Without the attribute targetNamespace keeps its earlier value, which is null for a fresh
        // builder.
        if ( ( targetNamespaceValue = attrs.getValue("targetNamespace") ) != null )
        {
            targetNamespace = gen.createURI();
            targetNamespace.setValue(targetNamespaceValue);
        }
        locationInfo = new LocationInfo(DISCOVERED, targetNamespace);
        locationStates.put(location, locationInfo);
        if ( DEBUG) 
            System.out.println(location + " discovered");
        // A top element outside the schema namespace is not a schema; the flag is set and the edge
        // that led here is left unchecked.
        if ( !Util.isSchemaNS(namespaceURI) )
        {
            fatalError = true;
            return;
        }
        // Checks the edge from the referencing document now that this document's own namespace is
        // known.
        modifyGraphDependingOnSourceAndDestinationNamespace
                                (source,
                                 sourceTargetNamespace,
                                 edge,
                                 targetNamespace);
    }

    protected
    void mainStartPrefixMapping(java.lang.String prefix, java.lang.String uri)
        throws SAXException
    {
    }

    /**
     * Applies the namespace rules to one edge: lclSourceTargetNamespace is the expected namespace
     * and lclTargetNamespace the one the referenced document declares. Failing edges are removed
     * from lclSource unless invalid compositions are kept.
     */
    protected
    void modifyGraphDependingOnSourceAndDestinationNamespace
           (VertexImpl                  lclSource,
            URI                         lclSourceTargetNamespace,
            CompositionEdgeEnd          lclEdge,
            URI                         lclTargetNamespace)
    {
        if ( lclEdge != null )
        {
            float edgeWeight = lclEdge.getWeight();
            // Include: no expected namespace but a declared one fails; an expected namespace with
            // none declared passes as weight 2 with no namespace; two different namespaces fail.
            if ( edgeWeight == 1.0f )
            {
                if ( lclSourceTargetNamespace == null )
                {
                    if ( lclTargetNamespace != null )
                        if ( !addInvalidComposition ) 
                            lclSource.remove(lclEdge);
                }
                else if ( lclTargetNamespace == null )
                {
                    // For example, a document with targetNamespace urn:a including one without
                    // targetNamespace leaves an edge of weight 2 and null namespace.
                    lclEdge.setWeight(2.0f);
                    lclEdge.setTargetNamespace(null);
                }
                else if ( !lclTargetNamespace.equals(lclSourceTargetNamespace))
                    if ( !addInvalidComposition ) 
                        lclSource.remove(lclEdge);
            }
            else if ( edgeWeight == 3.0f )
            {
                // Redefine follows the same rules as include, with weight 4 for a referenced
                // document that declares no namespace.
                if ( lclSourceTargetNamespace == null )
                {
                    if ( lclTargetNamespace != null )
                        if ( !addInvalidComposition ) 
                            lclSource.remove(lclEdge);
                }
                else if ( lclTargetNamespace == null )
                {
                    lclEdge.setWeight(4.0f);
                    lclEdge.setTargetNamespace(null);
                }
                else if ( !lclTargetNamespace.equals(lclSourceTargetNamespace) )
                    if ( !addInvalidComposition ) 
                        lclSource.remove(lclEdge);
            }
            else if ( edgeWeight == 5.0f )
            {
                // Import: the declared namespace must equal the import's namespace attribute, and
                // when the attribute is absent the document must declare none.
                if ( (lclSourceTargetNamespace == null) && (lclTargetNamespace != null))
                {
                    if ( !addInvalidComposition ) 
                        lclSource.remove(lclEdge);
                }
                else if ( (lclSourceTargetNamespace != null) && (!lclSourceTargetNamespace.equals(lclTargetNamespace)) )
                {
                    // For example, an import with namespace urn:b of a document declaring urn:c is
                    // removed.
                    if ( !addInvalidComposition ) 
                        lclSource.remove(lclEdge);
                }
            }
        }
    }

    /**
     * Must be set before the parse starts to affect it; child builders copy the value when they
     * are created.
     */
    public
    void setAddInvalidComposition(boolean value)
    {
        addInvalidComposition = value;
    }
}
