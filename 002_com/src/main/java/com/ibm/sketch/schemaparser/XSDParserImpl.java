/*
 * Parses XML Schema documents in two passes over a graph of schema locations. buildGraph first
 * runs a silent, non-validating SAX pass that records the composition links between documents as a
 * GraphImpl. parse then finds the root vertex for the input and reads each schema with checks
 * switched off. handleComposition wires the referenced schemas in, and ValidationVisitor re-reads
 * each one with validation. The state shared between calls (graphImpl, transposeGraph,
 * locURI2XMLSchemaData and the OCM's temporary namespace locations) lives only while
 * numberOfFilesBeingParsed is above zero, and is cleared when the outermost parse returns. SAX
 * readers come from ParserConnectionPool, which is primed with the schema for schemas and any
 * cached grammars, and every method that takes a reader releases it in a finally block.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphImpl;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.MarkEdgesToIndicateStronglyConnectedVerticesVisitor;
import com.ibm.sketch.graph.SequenceVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.AbstractParser;
import com.ibm.sketch.parser.DefaultSketchErrorHandler;
import com.ibm.sketch.parser.DispatcherForEmbeddedComponents;
import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.FindATopComponent;
import com.ibm.sketch.parser.LocationParseState;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.SilentErrorHandler;
import com.ibm.sketch.parser.SilentInvalidStateHandler;
import com.ibm.sketch.parser.SilentSketchErrorHandler;
import com.ibm.sketch.parser.SketchErrorHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.sketch.schemaparser.composition.CompositionEdgeEnd;
import com.ibm.sketch.schemaparser.composition.CompositionHandler;
import com.ibm.sketch.schemaparser.composition.CompositionHandlerFactory;
import com.ibm.sketch.schemaparser.composition.CompositionHandlerFactoryImpl;
import com.ibm.sketch.schemaparser.composition.FatalCompositionException;
import com.ibm.sketch.schemaparser.composition.GraphBuilder;
import com.ibm.sketch.schemaparser.composition.GraphBuilderForEmbeddedSchemas;
import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.sketch.util.LocationComparator;
import com.ibm.sketch.utilities.LintInvalidStateHandler;
import com.ibm.sketch.utilities.LintSAXErrorHandler;
import com.ibm.sketch.utilities.LintSketchErrorHandler;
import com.ibm.sketch.viewandvisitor.ReferenceToHeadOfSubstitutionGroupResolver;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.NoEmbeddedSchemaDeclarationFoundException;
import com.ibm.xml.ecm.schema.NoSchemaDeclarationFoundException;
import com.ibm.xml.ecm.schema.ProgressMonitor;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.URIGen;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.CompositionStatementImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.IdContraintAndIdConstraintIdentifierComparator;
import com.ibm.xml.ecm.schema.impl.IncludeStatementImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;
import com.ibm.xml.ecm.schema.impl.Resources;
import com.ibm.xml.ecm.schema.impl.SchemaEdgeEnd;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;
import com.ibm.xml.ecm.schema.impl.SchemaVertex;
import com.ibm.xml.ecm.schema.impl.TopComponentImplComparatorAcrossSchemas;
import com.ibm.xml.ecm.schema.impl.VeryFastAlreadyDefinedIdentityConstraint_Checker;
import com.ibm.xml.ecm.schema.impl.VeryFastAlreadyDefinedTopComponent_Checker;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.xerces.dom.ASDOMImplementationImpl;
import org.apache.xerces.dom.DOMInputImpl;
import org.apache.xerces.dom3.as.ASModel;
import org.apache.xerces.dom3.as.DOMASBuilder;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.LocatorImpl;

/**
 * The public entry points are the parse overloads and buildGraph. Subclasses change behavior
 * through the protected hooks acceptEmbeddedSchema, readASpecificNamespace,
 * getTargetNamespaceToRead, getRoots and getMultiSchemaDocumentHandler. The large parse method and
 * several helpers are synchronized on this instance, so one parser serves one parse tree at a
 * time.
 */
public class XSDParserImpl extends AbstractParser {

    /**
     * Creates location URIs and holds the invalid-state handler that the silent first pass swaps
     * out; setFactory also derives OCM from it, so the two stay paired.
     */
    private FactoryForParser factory;
    private SketchErrorHandler sketchErrorHandler;
    /**
     * SAX-level handler passed to validating reads and used to report failures in parse; getErrors
     * reads it only when it is a LintSAXErrorHandler.
     */
    private ErrorHandler saxErrorHandler;
    /**
     * Document handler of the read in progress; the parseInternalSubset methods swap it in and
     * restore the previous one in finally, and getLocator reads it.
     */
    private SchemaDocumentHandler docHandler;
    /**
     * When set, getLocator prefers this finder's locator over the document handler's.
     */
    private FindATopComponent topComponentFinder;
    private CompositionHandlerFactory compositionHandlerFactory;
    protected GraphImpl graphImpl;
    /**
     * Open/close manager taken from the factory in setFactory; used to find schemas already built
     * for a location and to record temporary namespace locations during a parse.
     */
    private OpenCloseManagerImpl OCM; // cache
    /**
     * Nesting depth of parse(boolean, URI, XMLSchemaData), which re-enters itself through the OCM;
     * shared state is reset only when the depth returns to 0, and cross-schema duplicate checks
     * run only at depth 1.
     */
    private int numberOfFilesBeingParsed = 0;
    /**
     * Keyed by the location URI built from the system id, or else the public id, so
     * getXMLSSchemaData returns the same data object for a repeated location until the outermost
     * parse finishes and clears the map.
     */
    private Map locURI2XMLSchemaData = new HashMap();
    /**
     * Local debug switch, checked alongside Debug.DEBUG before printing progress and timings.
     */
    private static boolean DEBUG = false;
    /**
     * Copy of graphImpl with every edge reversed, built in the same step; exposed through
     * transposedGraph() and cleared together with graphImpl.
     */
    private GraphImpl transposeGraph;

    /**
     * When true, ValidationCondition follows only some composition edges, and parse skips
     * registering composed locations in the OCM.
     */
    private boolean requireEachDocumentValid = false;
    /**
     * Chooses whether validating reads also turn on Xerces schema validation; plain SAX validation
     * is on in either case.
     */
    private boolean validationAgainSchemaForSchema = true;
    private String externalSchemaLocation;
    private String externalNoNamespaceSchemaLocation;
    /**
     * Static, so all instances share it; the constructor fills it from
     * Resources.SCHEMA4SCHEMA_LOCATION the first time it is null.
     */
    protected static URL cachedSchemaForSchemaLocation = null;
    /**
     * Grammar for the schema for schemas, loaded once for all instances and added to every pooled
     * reader in getSAXParser; stays null if loading failed.
     */
    protected static ASModel schema4schemas = null;

    /**
     * Grammars keyed by their URL; getSAXParser adds every value to each pooled reader it hands
     * out.
     */
    private HashMap cachedSchemas = new HashMap();
    /**
     * Most recent grammar from cacheSchema; getASModel builds later grammars on top of it so that
     * shared namespaces reuse one grammar.
     */
    private ASModel lastCachedSchema;
    private ASDOMImplementationImpl domImpl = new ASDOMImplementationImpl();

    // location URI to the graph already computed for it
    private Map locURI2GraphImpl = new HashMap();

    /**
     * Feature identifiers; the methods below pass the same strings as literals, so a change here
     * does not reach them.
     */
    protected static final String NAMESPACES_FEATURE_ID = "http://xml.org/sax/features/namespaces";
    protected static final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
    protected static final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
    protected static final String SCHEMA_FULL_CHECKING_FEATURE_ID = "http://apache.org/xml/features/validation/schema-full-checking";

    /**
     * Hook for the grammar builder used by getASModel; each call returns a new builder from the
     * shared domImpl.
     */
    protected DOMASBuilder createDOMASBuilder() {
        return domImpl.createDOMASBuilder();
    }

    /**
     * Parses schemaURL into a grammar and stores it under that URL for every reader handed out
     * later. A parse failure propagates from getASModel before the map or lastCachedSchema is
     * touched.
     */
    public void cacheSchema(URL schemaURL) throws Exception {
        ASModel schema = getASModel(schemaURL.toString());
        cachedSchemas.put(schemaURL, schema);
        lastCachedSchema = schema;
    }

    public void removeCachedSchema(URL schemaURL) {
        cachedSchemas.remove(schemaURL);
    }

    public void removeAllCachedSchemas() {
        cachedSchemas.clear();
    }

    /**
     * Returns null rather than an empty array when nothing is cached; the order follows the
     * HashMap, so it is not stable between calls.
     */
    public URL[] getCachedSchemas() {
        Collection values = cachedSchemas.keySet();
        if (values.size() == 0) {
            return null;
        }
        return ((URL[]) values.toArray(new URL[values.size()]));
    }

    /**
     * Builds a grammar with namespaces, validation and schema validation on and full schema
     * checking off. The location string is parsed as a URI by the DOM builder.
     */
    private ASModel getASModel(String location) throws Exception {
        DOMASBuilder builderDOM = createDOMASBuilder();
        DOMConfiguration domConfig = builderDOM.getDomConfig();

        domConfig.setParameter("http://xml.org/sax/features/namespaces",Boolean.TRUE);
        domConfig.setParameter("http://xml.org/sax/features/validation",Boolean.TRUE);
        domConfig.setParameter("http://apache.org/xml/features/validation/schema",Boolean.TRUE);
        domConfig.setParameter("http://apache.org/xml/features/validation/schema-full-checking",Boolean.FALSE);

        // Redirects the XML namespace schema to the bundled copy; every other resource is resolved
        // by the builder's default resolution.
        domConfig.setParameter("resource-resolver",new EntityResolverImpl());
        // Built on the schemas cached before, so that a namespace two cached schemas share (the
        // WSDL one, imported by the binding schemas) has a single grammar in the readers' pools.
        if (lastCachedSchema != null)
            builderDOM.setAbstractSchema(lastCachedSchema);
        return builderDOM.parseASURI(location);
    }

    public XSDParserImpl() {
        this(null, null);
    }

    /**
     * Chooses the pooled SAX parser class, installs a DefaultSketchErrorHandler and the singleton
     * factory (which also sets OCM), and loads the schema for schemas once for all instances. A
     * loading failure is printed to System.err rather than thrown, which leaves schema4schemas
     * null, and the next constructor then retries.
     */
    public XSDParserImpl(String externalSchemaLocation,
                         String externalNoNamespaceSchemaLocation) {
        setSAXParserClass(("com.ibm.sketch.connection.ParserConnectionPool.SAXParserImpl"));
        setSketchErrorHandler(new DefaultSketchErrorHandler());
        this.setFactory((FactoryForParser )FactoryImpl.instance());
        // Created after setFactory because the handler factory is given this parser.
        compositionHandlerFactory = new CompositionHandlerFactoryImpl(this);
        try {
            if (cachedSchemaForSchemaLocation == null) {
                cachedSchemaForSchemaLocation = Resources.SCHEMA4SCHEMA_LOCATION;
            }
            if (schema4schemas == null) {
                schema4schemas = getASModel(cachedSchemaForSchemaLocation.toString());
            }
        } catch (Exception exception) {
            System.err.println("Error while reading schema for schemas : " + exception.getMessage());
            exception.printStackTrace(System.err);
        }
        // Null arguments leave the external locations unset, so getSAXParser sets neither Xerces
        // property.
        if (externalSchemaLocation != null) {
            setExternalSchemaLocation(externalSchemaLocation);
        }
        if (externalNoNamespaceSchemaLocation != null) {
            setExternalNoNamespaceSchemaLocation(externalNoNamespaceSchemaLocation);
        }
    }

    /**
     * Parses the input with validation off and a SilentErrorHandler, so only the composition
     * structure is collected by GraphBuilder. Malformed URL, SAX and I/O failures are swallowed,
     * and whatever graph GraphBuilder had built is still returned. Null is returned only when the
     * GraphBuilder itself could not be created.
     */
    public GraphImpl buildGraph(
        InputSource inputSource
    ) {
        URI location = getLocation(inputSource);
        XMLReader xmlReader = null;
        GraphBuilder graphBuilder = null;
        try {
            graphBuilder = new GraphBuilder(location);
            xmlReader = getSAXParser();
            xmlReader.setFeature("http://xml.org/sax/features/validation", false);
            xmlReader.setFeature("http://apache.org/xml/features/validation/schema", false);

            // create a default silent error handler, because we don't really care about errors when parsing the schema
            // at this level.
            xmlReader.setErrorHandler(new SilentErrorHandler());
            xmlReader.setContentHandler(graphBuilder);
            xmlReader.parse(inputSource);
        } catch (MalformedURLException exception) {
            if (Debug.DEBUG) {
                exception.printStackTrace(System.err);
            }
            // errors are reported later, when the schema itself is parsed
        } catch (SAXException exception) {
            if (Debug.DEBUG) {
                exception.printStackTrace(System.err);
            }
        } catch (IOException exception) {
            if (Debug.DEBUG) {
                exception.printStackTrace(System.err);
            }
        } finally {
            if (xmlReader != null) {
                // The reader goes back to the pool even when the parse failed, because the pool
                // hands the same instances out again.
                ParserConnectionPool.getInstance().releaseImpl(xmlReader);
            }
        }
        return (graphBuilder != null) ? graphBuilder.getGraph() : null;
    }

    /**
     * Uses the URL's string form as the system id, so a relative location is resolved as the URL
     * already is.
     */
    public GraphImpl buildGraph(java.net.URL u) {
        return buildGraph(new InputSource(u.toString()));
    }

    /**
     * Reports items that two or more referenced collections define but the main collection does
     * not. The first item of each equivalence class in main seeds a sorted set. Items from
     * others[1] onward that are not in that set are merged, and the merge's duplications are
     * returned. Example: main {a}, others[1] {a,b}, others[2] {b,c}: a is dropped, b is added
     * twice, c once, so only b is reported. Null comes back when others has fewer than two
     * entries.
     */
    private Object[][] findDuplicationsAcrossSchemas(
        CollectionWithDuplications main,
        CollectionWithDuplications[] others,
        Comparator comparator
    ) {
        // With zero or one collection there is nothing beyond index 0 to compare, so the method
        // returns null.
        if (others != null && others.length > 1) {
            TreeSet sortedMajor = new TreeSet(comparator);
            CollectionWithDuplications.EquivalenceClass[] allECs = main.getAllEquivalenceClasses();
            if (allECs != null) {
                for (int i = 0; i < allECs.length; i++) {
                    sortedMajor.add(allECs[i].first());
                }
            }
            //
            // Collect what the other collections define beyond the main one.
            //
            CollectionWithDuplications[] newCollections = new CollectionWithDuplications[others.length - 1];
            // Drops index 0 of others; only the collections from index 1 on take part in the
            // comparison.
            System.arraycopy(
                others,
                1,
                newCollections,
                0,
                others.length - 1
            );
            CollectionWithDuplications restMerged = new CollectionWithDuplications(comparator);
            for (int i = 0; i < newCollections.length; i++) {
                CollectionWithDuplications.EquivalenceClass[] ecs = newCollections[i].getAllEquivalenceClasses();
                if (ecs != null) {
                    for (int j = 0; j < ecs.length; j++) {
                        Object first = ecs[j].first();
                        // Equality here follows the comparator, not equals, because the set is a
                        // TreeSet.
                        if (!sortedMajor.contains(first)) {
                            restMerged.add(first);
                        }
                    }
                }
            }
            return (restMerged.getDuplications());
        }
        return (null);
    }

    /**
     * Walks the schema graph from schema once, with both collectors run side by side by a
     * SequenceVisitor. One collector gathers top components and the other identity constraints,
     * each per schema. Each group of components defined more than once across schemas is then
     * reported as its own ComponentDefinedMoreThanOnceException to the schema's invalid-state
     * handler.
     */
    private void findDuplicationsAcrossSchemas(SchemaImpl schema) {
        final VeryFastAlreadyDefinedTopComponent_Checker.TopComponentCollector tcCollector = new VeryFastAlreadyDefinedTopComponent_Checker.TopComponentCollector();
        final VeryFastAlreadyDefinedIdentityConstraint_Checker.IdentityCollector icCollector = new VeryFastAlreadyDefinedIdentityConstraint_Checker.IdentityCollector();
        SequenceVisitor v = new SequenceVisitor(new GraphVisitor[]{tcCollector, icCollector});
        // Keeps the walk from taking marked edges that lead back to schema, so its own definitions
        // are not collected again through a cycle.
        DuplicationElementCollectorCondition condition = new DuplicationElementCollectorCondition(schema);
        CollectionWithDuplications mainTCCollection = schema.getCollectionOfExplicitlyDefinedTopComponents();
        CollectionWithDuplications mainICCollection = schema.getIdentityConstraints();
        DepthFirstTraversal traversal = new DepthFirstTraversal();
        traversal.setCondition(condition);
        traversal.traverse(new SchemaVertex(schema), v);

        // Top components and identity constraints use different comparators, because each defines
        // "the same component" in its own way.
        Object[][] duplicationWithTopComponent = findDuplicationsAcrossSchemas(
            mainTCCollection,
            tcCollector.getCollectionsOfTopComponents(),
            new TopComponentImplComparatorAcrossSchemas()
        );
        Object[][] duplicationWithIdConstraint = findDuplicationsAcrossSchemas(
            mainICCollection,
            icCollector.getCollectionsOfIdentityConstraints(),
            new IdContraintAndIdConstraintIdentifierComparator()
        );
        // One handler call for each duplicate group, each wrapped in a one-element exception
        // array.
        if (duplicationWithTopComponent != null) {
            for (int i = 0; i < duplicationWithTopComponent.length; i++) {
                schema.getInvalidStateHandler().action(schema,
                                                       new SchemaException[]{new ComponentDefinedMoreThanOnceException(schema,
                    duplicationWithTopComponent[i])}
                );
            }
        }
        if (duplicationWithIdConstraint != null) {
            for (int i = 0; i < duplicationWithIdConstraint.length; i++) {
                schema.getInvalidStateHandler().action(schema,
                                                       new SchemaException[]{new ComponentDefinedMoreThanOnceException(schema,
                    duplicationWithIdConstraint[i])}
                );
            }
            return;
        }
    }

    /**
     * Always returns null; the errors gathered by lint handlers are available through getErrors.
     */
    public SchemaException[] getAllSchemaException() {
        return (null);
    }

    public ErrorHandler getErrorHandler() {
        return (saxErrorHandler);
    }

    /**
     * Merges the errors held by the SAX handler, the sketch handler and the factory's
     * invalid-state handler, each only when it is the Lint variant that stores errors. Returns
     * null rather than an empty array when none were collected. The factory must already be set,
     * as the constructor does.
     */
    public com.ibm.sketch.utilities.Error[] getErrors() {
        Vector errors = new Vector();
        if (saxErrorHandler instanceof LintSAXErrorHandler) {
            errors.addAll(((LintSAXErrorHandler) saxErrorHandler).getErrors());
        }
        if (sketchErrorHandler instanceof LintSketchErrorHandler) {
            errors.addAll(((LintSketchErrorHandler) sketchErrorHandler).getErrors());
        }
        InvalidStateHandler handler = factory.getInvalidStateHandler();
        if (handler instanceof LintInvalidStateHandler) {
            errors.addAll(((LintInvalidStateHandler) handler).getErrors());
        }
        if (errors.size() > 0) {
            com.ibm.sketch.utilities.Error[] array = new com.ibm.sketch.utilities.Error[errors.size()];
            errors.copyInto(array);
            return (array);
        } else {
            return (null);
        }
    }

    public FactoryForParser getFactory() {
        return factory;
    }

    public GraphImpl getGraph() {
        return graphImpl;
    }

    // the location is the system id, or the public id when there is no system id
    protected URI getLocation(InputSource inputSource) {
        // When both ids are null the returned URI keeps whatever value createURI gave it.
        String location = inputSource.getSystemId();
        if (location == null) {
            location = inputSource.getPublicId();
        }
        URI realLocation = factory.createURI();
        if (location != null) {
            realLocation.setValue(location);
        }
        return realLocation;
    }

    /**
     * Outside a read, docHandler is the one restored after the last parse, so the locator may be
     * stale or null.
     */
    public Locator getLocator() {
        if (topComponentFinder != null) {
            return topComponentFinder.getLocator();
        } else if (docHandler != null) {
            return docHandler.getLocator();
        } else {
            return null;
        }
    }
    /**
     * Reads every schema in the document, with no target-namespace filter.
     */
    public Schema[] getSchemaWithPartialErrorChecking(
        XMLSchemaData inputSchemaData,
        GraphImpl cG,
        VertexImpl vertex,
        Vector errors2dispatch
    )
        throws SAXException, IOException {
        return getSchemaWithPartialErrorChecking(false, null, inputSchemaData, cG, vertex, errors2dispatch);
    }

    /**
     * Reads only the schema for targetNS; returns null when none is found.
     */
    public Schema getSchemaWithPartialErrorChecking(
        URI targetNS,
        XMLSchemaData inputSchemaData,
        GraphImpl cG,
        VertexImpl vertex,
        Vector errors2dispatch
    )
        throws SAXException, IOException {
        Schema[] schemas = getSchemaWithPartialErrorChecking(true, targetNS, inputSchemaData, cG, vertex, errors2dispatch);
        return (schemas != null && schemas.length != 0) ? schemas[0] : null;
    }

    /**
     * First asks the OCM for schemas already built for this location (and targetNS when
     * oneSchema), and returns them without rereading. Otherwise it reads the document in the
     * silent first pass and composes each result with the out-edges of vertex in cG. Composition
     * errors are appended to errors and that schema is left unmarked. An error-free
     * SchemaForParser is marked as having all its resources processed.
     */
    public synchronized Schema[] getSchemaWithPartialErrorChecking(
        boolean oneSchema,
        URI targetNS,
        XMLSchemaData inputSchemaData,
        GraphImpl cG,
        VertexImpl vertex,
        Vector errors // Composition errors.
    )
        throws SAXException, IOException {
        Schema[] schemas = null;
        if (!oneSchema) {
            schemas = OCM.searchSchemaByLocation(getLocation(inputSchemaData.getInputSource()));
        } else {
            Schema schema = OCM.searchSchemaByLocation(getLocation(inputSchemaData.getInputSource()), targetNS);
            if (schema != null) {
                schemas = new Schema[]{schema};
            }
        }
        if (schemas != null) {
            return (schemas);
        }

        // A new handler is built on each call, carrying the data's location parse state; when
        // oneSchema it only looks for targetNS.
        SchemaDocumentHandler docHandlerCopy = new SchemaDocumentHandler(getFactory(), inputSchemaData, inputSchemaData.getLocationParseState());
        if (oneSchema) {
            docHandlerCopy.setTargetNamespaceToLookFor(targetNS);
        }
        if (Debug.DEBUG || DEBUG) {
            System.out.println("cost = " + CheckerManagerImpl.getInstance().getMaxCost());
            System.out.println(" building schema located at " + inputSchemaData.getSystemId());
        }
        schemas = parseInternalSubsetWithoutErrorChecking(inputSchemaData, docHandlerCopy);

        // Null when the first pass produced no schema at all.
        if (schemas == null) {
            return null;
        }
        for (int j = 0; j < schemas.length; j++) {
            // Each schema is composed separately, so errors from one do not stop the others from
            // being marked.
            FatalCompositionException[] compositionErrors = handleComposition(schemas[j], cG, vertex);
            if (compositionErrors != null && compositionErrors.length > 0) {
                errors.addAll(Arrays.asList(compositionErrors));
            } else if (schemas[j] instanceof SchemaForParser) {
                ((SchemaForParser) schemas[j]).makeAllResourcesProcessed(true);
            }
        }
        return (schemas);
    }

    public SketchErrorHandler getSketchErrorHandler() {
        return (sketchErrorHandler);
    }

    /**
     * Returns cached data for the location when there is any. Otherwise it builds XMLSchemaData
     * and rejects it in two cases: a fatal error recorded by a SilentErrorHandler, or a document
     * that is not a schema when embedded schemas are not accepted. Each rejection is reported to
     * the sketch handler, returns null and caches nothing. SAX failures are rethrown as
     * ParseException, with the nested exception unwrapped when there is one.
     */
    public synchronized XMLSchemaData getXMLSSchemaData(
        InputSource inputSource
    )
        throws ParseException, IOException {
        URIGen realLocation = null;
        String location = inputSource.getSystemId();
        if (location == null) {
            location = inputSource.getPublicId();
        }
        // An input with neither id gets no cache key, so it is neither looked up nor stored.
        if (location != null) {
            realLocation = factory.createURI();
            realLocation.setValue(location);
            XMLSchemaData inputSchemaData = (XMLSchemaData) locURI2XMLSchemaData.get(realLocation);
            if (inputSchemaData != null) {
                return inputSchemaData;
            }
        }
        XMLReader xmlReader = null;
        try {
            xmlReader = getSAXParser();
            // set the validation feature
            xmlReader.setFeature("http://xml.org/sax/features/validation", true);
            if (validationAgainSchemaForSchema) {
                xmlReader.setFeature("http://apache.org/xml/features/validation/schema", true);
            } else {
                xmlReader.setFeature("http://apache.org/xml/features/validation/schema", false);
            }
            // Clears a fatal error left by an earlier document, so the check below sees only this
            // document's.
            if ((getErrorHandler() != null) && (getErrorHandler() instanceof SilentErrorHandler)) {
                // we reset the fatal exception here
                ((SilentErrorHandler) getErrorHandler()).setFatalException(null);
            }
            XMLSchemaData inputSchemaData = new XMLSchemaData(
                inputSource,
                getErrorHandler(),
                getSketchErrorHandler()
            );

            // it is possible that some xml data is neither a schema nor embedded within a schema
            // for example, a dtd
            SAXParseException stoppingException = null;
            if ((inputSchemaData.getErrorHandler() != null) &&
                (inputSchemaData.getErrorHandler() instanceof SilentErrorHandler) &&
                ((stoppingException = ((SilentErrorHandler) inputSchemaData.getErrorHandler()).getFatalException()) != null)) {
                // log a sketch error message
                LocatorImpl locator = new LocatorImpl();
                // Line and column come from the stopping exception; the system id is the location,
                // which may be the public id.
                locator.setLineNumber(stoppingException.getLineNumber());
                locator.setColumnNumber(stoppingException.getColumnNumber());
                locator.setSystemId(location);
                SketchSAXParseException sketchParseException = new SketchSAXParseException(null,
                                                                                           // publicID
                    locator,
                    stoppingException,
                    null,
                    null
                );
                getSketchErrorHandler().fatalError(sketchParseException);
                return (null);
            } else {
                // check if this is an schema
                if ((!acceptEmbeddedSchema()) && !inputSchemaData.isXMLSchema()) {
                    SketchSAXParseException saxException = new SketchSAXParseException(null,
                                                                                       // publicID
                        new LocatorImpl(),
                        // an empty locator: no position is known for the missing schema
                        new NoSchemaDeclarationFoundException(location,
                                                              // Note: system id, or public id when missing
                        inputSchemaData.getSchemaNS()),
                        // this is a XML file that does not seem to be a schema.
                        null,
                        null
                    );
                    getSketchErrorHandler().error(saxException);
                    return (null);
                } else {
                    // Attaches this parser to the data before caching it, so later users of the
                    // cached data see the same parser.
                    inputSchemaData.setParser(this);
                    if (realLocation != null) {
                        locURI2XMLSchemaData.put(realLocation, inputSchemaData);
                    }
                    return (inputSchemaData);
                }
            }
        } catch (SAXException exp) {
        // The nested cause, when present, is what becomes the ParseException.
        if (exp.getException() != null) {
            throw new ParseException(exp.getException());
        } else {
            throw new ParseException(exp);
        }
        } finally {
            if (xmlReader != null) {
                ParserConnectionPool.getInstance().releaseImpl(xmlReader);
            }
        }
    }

    // composition errors are returned to the caller, which reports them
    private synchronized FatalCompositionException[] handleComposition(
        Schema schema,
        GraphImpl cG,
        VertexImpl vertex
    ) {
        // Handles the out-edges of vertex in order. For each edge it creates a handler, resolves
        // the referenced schema, records the composition statement and then modifies schema with
        // it. The first edge that yields errors ends the loop, and only those errors are returned.
        // Edges that raise ParseException or IOException are skipped. Null is returned when there
        // were no errors, including when vertex has no out-edges.
        EdgeEnd[] outEnds = vertex.getEdgeEnds();
        if (outEnds != null) {
            // find any errors when composing this schema with respect to other vertices in the graph.
            for (int i = 0; i < outEnds.length; i++) {
                try {
                    // Every out-edge of a graph from GraphBuilder is cast to CompositionEdgeEnd;
                    // another edge type would fail here with ClassCastException.
                    CompositionEdgeEnd compositionEdgeEnd = (CompositionEdgeEnd) outEnds[i];
                    CompositionHandler compositionHandler = compositionHandlerFactory.createCompositionHandler(compositionEdgeEnd);
                    Vector errors = new Vector();
                    Schema externalSchema = compositionHandler.getReferencedSchema(
                        schema,
                        compositionEdgeEnd,
                        errors
                    );
                    if (errors.size() > 0) {
                        FatalCompositionException[] result = new FatalCompositionException[errors.size()];
                        errors.copyInto(result);
                        return (result);
                    } else if (externalSchema != null) {
                        // The statement is stored before schema is modified, and a null
                        // externalSchema does neither.
                        compositionHandler.storeInAppropriateCompositionStatement(schema, externalSchema, compositionEdgeEnd);
                        compositionHandler.modify(schema, externalSchema, compositionEdgeEnd);
                    }
                } catch (ParseException exception) {
                    if (Debug.DEBUG) {
                        exception.printStackTrace(System.err);
                    }
                } catch (IOException exception) {
                    if (Debug.DEBUG) {
                        exception.printStackTrace(System.err);
                    }
                }
            }
        }
        return (null);
    }

    /**
     * Looks up the vertex for the absolute form of inputLocation in the current graph. Returns a
     * one-element array, or null when there is no graph or no such vertex. parse handles every
     * root returned, so an override may return several.
     */
    protected VertexImpl[] getRoots(URI inputLocation)
        throws MalformedURLException {
        if (graphImpl == null) {
            return null;
        }
        VertexImpl root = graphImpl.getVertex(GraphBuilder.getAbsoluteURI(inputLocation, true));
        if (root == null) {
            return null;
        }
        VertexImpl[] result = new VertexImpl[1];
        result[0] = root;
        return (result);
    }

    /**
     * Hook: returning true for a root makes parse read only the namespace given by
     * getTargetNamespaceToRead. It is consulted only when the caller did not force a target
     * namespace.
     */
    protected boolean readASpecificNamespace(VertexImpl vertex) {
        return (false);
    }

    /**
     * Hook paired with readASpecificNamespace; only read when that hook returns true.
     */
    protected URI getTargetNamespaceToRead(VertexImpl vertex) {
        return (null);
    }

    /**
     * Returns the content handler that passes the document to <code>docHandler</code> and collects the schemas it
     * builds. By default the document holds a single schema.
     */
    protected MultiSchemaDocumentHandler getMultiSchemaDocumentHandler(
        final SchemaDocumentHandler docHandler
    ) {
        return new SimpleSchemaDocumentHandlerImpl(docHandler);
    }

    /**
     * Hook: false makes getXMLSSchemaData reject a document that is not a schema. True lets such a
     * document through, and parse then warns when no schema was found in it.
     */
    protected boolean acceptEmbeddedSchema() {
        return false;
    }

    /**
     * For the pooled parser type, adds the schema for schemas and every cached grammar to the
     * reader before returning it. The external locations, when set, are passed as Xerces
     * properties to any reader type.
     */
    public XMLReader getSAXParser() throws SAXNotRecognizedException, SAXNotSupportedException { 
        XMLReader xmlReader = super.getSAXParser();
        if (xmlReader instanceof ParserConnectionPool.SAXParserImpl) {
            ParserConnectionPool.SAXParserImpl parser = (ParserConnectionPool.SAXParserImpl) xmlReader;
            parser.addAbstractSchema(schema4schemas);
            Iterator it = cachedSchemas.values().iterator();
            while (it.hasNext()) {
                parser.addAbstractSchema((ASModel) it.next());
            }
        }
        if (externalSchemaLocation != null) {
            xmlReader.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation", externalSchemaLocation);
        }
        if (externalNoNamespaceSchemaLocation != null) {
            xmlReader.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", externalNoNamespaceSchemaLocation);
        }
        return xmlReader;
    }

    public void setExternalSchemaLocation(String externalSchemaLocation) {
        this.externalSchemaLocation = externalSchemaLocation;
    }

    public void setExternalNoNamespaceSchemaLocation(String externalNoNamespaceSchemaLocation) {
        this.externalNoNamespaceSchemaLocation = externalNoNamespaceSchemaLocation;
    }

    protected void setValidationAgainstSchemaForSchema(boolean validationAgainSchemaForSchema) {
        this.validationAgainSchemaForSchema = validationAgainSchemaForSchema;
    }

    public boolean isValidationAgainstSchemaForSchemaEnabled() {
        return validationAgainSchemaForSchema;
    }

    /**
     * Reads every schema in the document; returns null when getXMLSSchemaData rejects the input.
     */
    public synchronized Schema[] parse(InputSource inputSource, LocationParseState locationParseState) throws ParseException, IOException {
        XMLSchemaData inputSchemaData = getXMLSSchemaData(inputSource);
        if (inputSchemaData == null) {
            return null;
        }
        // The parse state is set on the cached data object, so a later call for the same location
        // overwrites it.
        inputSchemaData.setLocationParseState(locationParseState);
        return parse(false, null, inputSchemaData);
    }

    /**
     * processedResources and namespaceInheritence are ignored by this overload.
     */
    public Schema parse(InputSource inputSource, URI targetNS, int processedResources, String namespaceInheritence, LocationParseState locationParseState) throws ParseException, IOException {
        return (parse(inputSource, targetNS, locationParseState));
    }

    /**
     * Returns the first schema read for targetNS, or null when none was read.
     */
    public synchronized Schema parse(InputSource inputSource, URI targetNS, LocationParseState locationParseState) throws ParseException, IOException {
        XMLSchemaData inputSchemaData = getXMLSSchemaData(inputSource);
        if (inputSchemaData == null) {
            return null;
        }
        inputSchemaData.setLocationParseState(locationParseState);
        Schema[] schemas = parse(true, targetNS, inputSchemaData);
        if (schemas == null || schemas.length <= 0) {
            return null;
        } else {
            return schemas[0];
        }
    }

    /**
     * Core parse, which re-enters itself through the OCM. The outermost call builds the
     * composition graph (or takes it from locURI2GraphImpl), its transpose and its strongly
     * connected marks. A nested call for a location that is not in the current graph, but is
     * listed by the OCM for targetNS, is delegated to a new parser. Each root's schemas are then
     * read, composed, and validated when the checker's maximum cost is positive. Failures are
     * reported to the SAX handler and rethrown: IOException as it is, anything else as
     * ParseException.
     */
    public synchronized Schema[] parse(boolean neverResolveTargetNS, URI targetNS, XMLSchemaData inputSchemaData) throws ParseException, IOException {
        numberOfFilesBeingParsed++;
        Schema[] schemas = null;
        InputSource inputSource = inputSchemaData.getInputSource();
        long startTime = 0;
        try {
            // - first step. build the graph.
            // - second step. use info from the graph to resolve cross reference.
            VertexImpl[] roots = null;
            // Becomes true for a call made while a graph already exists, unless that call takes
            // the OCM branch below; such calls skip the OCM location updates.
            boolean rootsAreNull = false;
            if (graphImpl != null) { // only when a graph has already been built
                roots = getRoots(getLocation(inputSource));
            }

            if (graphImpl == null) {
                if (DEBUG || Debug.DEBUG) {
                    startTime = Calendar.getInstance().getTime().getTime();
                    System.out.println(" Building graph ...");
                }
                // A graph supplied through setLocURI2Graph for this location is reused instead of
                // being rebuilt.
                graphImpl = (GraphImpl) locURI2GraphImpl.get(getLocation(inputSource));
                if (graphImpl == null) {
                    graphImpl = buildGraph(inputSource);
                }
                roots = getRoots(getLocation(inputSource));
                if (DEBUG || Debug.DEBUG) {
                    System.out.println("Graph built in " + (Calendar.getInstance().getTime().getTime() - startTime) + " ms");
                    System.out.println("The graph has " + graphImpl.getNumberOfVertices() + " vertices and " + graphImpl.getNumberOfEdges());
                    System.out.println(graphImpl);
                }
                if (DEBUG || Debug.DEBUG) {
                    System.out.println(" traversing the graph with default visitor...");
                    startTime = Calendar.getInstance().getTime().getTime();
                    new DepthFirstTraversal().traverse(graphImpl, new DefaultGraphVisitor());
                    System.out.println(" graph traversed in " + (Calendar.getInstance().getTime().getTime() - startTime) + " ms");
                }
                if (DEBUG || Debug.DEBUG) {
                    startTime = Calendar.getInstance().getTime().getTime();
                    System.out.println(" Building transposed graph ...");
                }
                // Cloned before transposing, so graphImpl keeps its original edge direction.
                transposeGraph = (GraphImpl) graphImpl.clone();
                transposeGraph.transpose();
                if (DEBUG || Debug.DEBUG) {
                    System.out.println(" transposed graph built in " + (Calendar.getInstance().getTime().getTime() - startTime));
                }
                // Decomposition into scc here
                if (DEBUG || Debug.DEBUG) {
                    startTime = Calendar.getInstance().getTime().getTime();
                    System.out.println(" decomposing into strongly connected components ...");
                }
                // Marks the edges that join strongly connected vertices, that is documents that
                // compose each other in a cycle, ordering vertices with LocationComparator.
                MarkEdgesToIndicateStronglyConnectedVerticesVisitor sccNEdgeVisitor = new MarkEdgesToIndicateStronglyConnectedVerticesVisitor(
                    graphImpl,
                    new LocationComparator()
                );
                new DepthFirstTraversal().traverse(graphImpl, sccNEdgeVisitor);
                if (DEBUG || Debug.DEBUG) {
                    System.out.println(" done in " + (Calendar.getInstance().getTime().getTime() - startTime) + " ms.");
                }
            } else if (roots == null && neverResolveTargetNS) {
                // The document is not in the current graph but is registered for the namespace:
                // read it through the OCM with a fresh parser.
                URI[] locationForParsedNamespace = OCM.getLocations(targetNS);
                if (locationForParsedNamespace != null) {
                    URI locURI = getLocation(inputSchemaData.getInputSource());
                    for (int i = 0; i < locationForParsedNamespace.length; i++) {
                        if ((locURI != null) && locURI.equals(locationForParsedNamespace[i])) {
                            XSDParserImpl parserLocal;
                            // Keeps the embedded-schema variant when this parser is one, so the
                            // delegate accepts the same documents.
                            if (this instanceof XSDParserForEmbeddedSchemas) {
                                parserLocal = new XSDParserForEmbeddedSchemas();
                            } else {
                                parserLocal = new XSDParserImpl();
                            }
                            parserLocal.sketchErrorHandler = this.sketchErrorHandler;
                            parserLocal.saxErrorHandler = this.saxErrorHandler;
                            parserLocal.requireEachDocumentValid = requireEachDocumentValid;
                            parserLocal.validationAgainSchemaForSchema = validationAgainSchemaForSchema;
                            parserLocal.externalSchemaLocation = externalSchemaLocation;
                            parserLocal.externalNoNamespaceSchemaLocation = externalNoNamespaceSchemaLocation;
                            parserLocal.cachedSchemaForSchemaLocation = cachedSchemaForSchemaLocation;
                            parserLocal.schema4schemas = schema4schemas;
                            // The cached grammar map is shared with the new parser by reference,
                            // so grammars cached later are visible to both.
                            parserLocal.cachedSchemas = cachedSchemas;
                            OCM.registerParser("xsd", parserLocal);
                            OCM.setDefaultParser(parserLocal);
                            ProgressMonitor pM = OCM.getProgressMonitor();
                            OCM.setProgressMonitor(null);
                            Schema[] parsedSchemas;
                            try {
                                parsedSchemas = OCM.getSchemas(targetNS, new URI[]{locURI}, false);
                            } finally {
                                OCM.registerParser("xsd", this);
                                OCM.setDefaultParser(this);
                                OCM.setProgressMonitor(pM);
                            }
                            // A null result falls through with roots still null, so this call
                            // returns null.
                            if (parsedSchemas != null) {
                                return (parsedSchemas);
                            }
                        }
                    }
                }
            } else {
                rootsAreNull = true;
            }
            // With no roots, schemas stays null and the call returns null.
            if (roots != null) {
                // One error vector per root, because composition errors are reported per root
                // after all roots are read.
                Vector[] errorsToReport = new Vector[roots.length];
                for (int i = 0; i < errorsToReport.length; i++) {
                    errorsToReport[i] = new Vector();
                }

                // read the schemas of each root
                boolean explicitParsing = !neverResolveTargetNS;
                Schema[][] schemasOfRoots = new Schema[roots.length][];
                Vector allSchemas = new Vector();
                for (int i = 0; i < roots.length; i++) {
                    VertexImpl root = roots[i];
                    if (explicitParsing) {
                        // EXPLICIT PARSING
                        neverResolveTargetNS = readASpecificNamespace(root);
                        if (neverResolveTargetNS) {
                            targetNS = getTargetNamespaceToRead(root);
                        }
                    }
                    // Every root is read and composed in this loop before any root is validated in
                    // the next one.
                    schemas = schemasOfRoots[i] = getSchemaWithPartialErrorChecking(neverResolveTargetNS, targetNS, inputSchemaData, graphImpl, root, errorsToReport[i]);
                    if (schemas != null) {
                        allSchemas.addAll(Arrays.asList(schemas));
                        for (int j = 0; j < schemas.length; j++) {
                            ((SchemaImpl) schemas[j]).setEncoding(inputSchemaData.getEncoding());
                            // register the locations of the composed schemas in the OCM
                            if (!rootsAreNull && !requireEachDocumentValid) {
                                // Registers each location reachable from the root as a temporary
                                // location of its namespace; removeAllTemporarySchemaLocations
                                // clears them when the outermost call ends.
                                new DepthFirstTraversal().traverse(root, new UpdateOCMSchemaLocationInformationVisitor(schemas[j]));
                            }
                        }
                    }
                }
                // Cross validation.
                for (int i = 0; i < roots.length; i++) {
                    VertexImpl root = roots[i];
                    schemas = schemasOfRoots[i];
                    if (Debug.DEBUG || DEBUG) {
                        System.out.println("cost = " + CheckerManagerImpl.getInstance().getMaxCost());
                    }
                    // Composition errors.
                    if (errorsToReport[i].size() > 0) {
                        // Each composition error is reported separately to the sketch handler, at
                        // its position in the composing schema; roots with such errors are not
                        // validated.
                        FatalCompositionException[] compositionErrors =
                        new FatalCompositionException[errorsToReport[i].size()];
                        errorsToReport[i].copyInto(compositionErrors);
                        SketchErrorHandler errorHandler = getSketchErrorHandler();
                        if (errorHandler != null) {
                            for (int k = 0; k < compositionErrors.length; k++) {
                                Locator locator = compositionErrors[k].getLocationOfTheErrorInComposingSchema();
                                SketchSAXParseException e = new SketchSAXParseException(null, // public id not relevant here.
                                locator, compositionErrors[k], null, null);
                                errorHandler.error(e);
                            }
                        }
                    } else {
                        // A maximum cost of zero or less turns validation off; the silent first
                        // pass sets it to -100 and restores it afterwards.
                        if ((CheckerManagerImpl.getInstance().getMaxCost() > 0) && (schemas != null)) {
                            for (int j = 0; j < schemas.length; j++) {
                                // Cross-schema duplicate detection runs only in the outermost
                                // parse, never in nested ones.
                                if ((numberOfFilesBeingParsed == 1)) {
                                    findDuplicationsAcrossSchemas((SchemaImpl) schemas[j]);
                                }
                                // Substitution-group head references are resolved across every
                                // reachable schema before the validating pass reads them.
                                new DepthFirstTraversal().traverse(new SchemaVertex(schemas[j]), new ReferencesToHeadOfSubstitutionGroupResolver());

                                // Second, validating pass over the schema graph;
                                // ValidationCondition decides which composition edges it follows.
                                DepthFirstTraversal depthFirstTraversal = new DepthFirstTraversal(new ValidationCondition());
                                ValidationVisitor visitor = new ValidationVisitor();
                                depthFirstTraversal.traverse(new SchemaVertex(schemas[j]), visitor);
                                Exception fatalException = visitor.getFatalException();
                                if (fatalException != null) {
                                    // The first fatal error stops validation of the remaining
                                    // schemas and goes to the matching catch below, which reports
                                    // it and rethrows.
                                    throw fatalException;
                                }
                            }
                        }
                    }
                }
                // the schemas of every root are returned
                schemas = allSchemas.isEmpty() ? null : (Schema[]) allSchemas.toArray(new Schema[allSchemas.size()]);
            }
        } catch (IOException exception) {
            // The IOException is reported and then rethrown unchanged; if the handler itself
            // throws SAXException, that is printed and schemas is returned.
            try {
                if (saxErrorHandler != null) {
                    saxErrorHandler.error(new SAXParseException(null, // public id
                                                                inputSource.getPublicId(), // system id
                    inputSource.getSystemId(), -1, -1, exception));
                }
                if (Debug.DEBUG) {
                    exception.printStackTrace(System.err);
                }
                throw exception;
            } catch (SAXException exception2) {
                exception2.printStackTrace(System.err);
            }
        } catch (SAXException exception) {
            try {
                // A wrapped exception is unwrapped, so the report and the ParseException carry the
                // cause rather than the wrapper.
                if (exception.getException() != null) {
                    if (saxErrorHandler != null) {
                        saxErrorHandler.error(new SAXParseException(null, // public id
                                                                    inputSource.getPublicId(), // system id
                        inputSource.getSystemId(), -1, -1, exception.getException()));
                    }
                    if (Debug.DEBUG) {
                        exception.getException().printStackTrace(System.err);
                    }
                    throw new ParseException(exception.getException());
                } else {
                    if (saxErrorHandler != null) {
                        saxErrorHandler.error(new SAXParseException(null, // public id
                                                                    inputSource.getPublicId(), // system id
                        inputSource.getSystemId(), -1, -1, exception));
                    }
                    if (Debug.DEBUG) {
                        System.err.println(exception.getMessage());
                    }
                    throw new ParseException(exception);
                }
            } catch (SAXException exception2) {
                exception2.printStackTrace(System.err);
            }
        } catch (Exception exception) {
            try {
                if (saxErrorHandler != null) {
                    saxErrorHandler.error(new SAXParseException(null, // public id
                                                                inputSource.getPublicId(), // system id
                    inputSource.getSystemId(), -1, -1, exception));
                }
                exception.printStackTrace(System.err);
                throw new ParseException(exception);
            } catch (SAXException exception2) {
                exception2.printStackTrace(System.err);
            }
        } finally {
            // Shared state is cleared only when the outermost call finishes, so nested calls share
            // the graph and the XMLSchemaData cache.
            numberOfFilesBeingParsed--;
            if (numberOfFilesBeingParsed == 0) {
                // Also empties a map handed in through setLocURI2XMLSchemaData, because clear
                // works on that same object.
                OCM.removeAllTemporarySchemaLocations();
                locURI2XMLSchemaData.clear();
                graphImpl = null;
                transposeGraph = null;
                // When embedded schemas are accepted, a parse that found none gets a warning
                // rather than an error.
                if (acceptEmbeddedSchema() && ((schemas == null) || (schemas.length == 0))) {
                    // Report
                    SketchSAXParseException sketchParseException = new SketchSAXParseException(
                        null, // publicID
                        new LocatorImpl(),
                        // the XML file does not contain embedded schema
                        new NoEmbeddedSchemaDeclarationFoundException(inputSource.getSystemId(), null),
                        null,
                        null
                    );
                    getSketchErrorHandler().warning(sketchParseException);
                }
            }
        }
        return (schemas);
    }

    /**
     * Validating second pass: the reader has validation on, schema validation as configured, and
     * errors go to this parser's handlers. The document handler and the data's handlers are
     * swapped in for the read and restored in finally, so a nested read leaves the outer read's
     * state as it was.
     */
    protected Schema[] parseInternalSubsetWithErrorChecking(
        XMLSchemaData inputSchemaData,
        SchemaDocumentHandler docHandler
    )
        throws IOException, SAXException {
        // Update Progress Monitor
        ProgressMonitor progressMonitor = ((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).getProgressMonitor();
        // The progress monitor is the OCM singleton's, not necessarily the OCM field's.
        if (progressMonitor != null) {
            if (inputSchemaData != null && inputSchemaData.getInputSource() != null && inputSchemaData.getInputSource().getSystemId() != null) {
                progressMonitor.validationSubTask(inputSchemaData.getInputSource().getSystemId());
            } else {
                progressMonitor.subTask("Validating schema");
            }
        }
        SchemaDocumentHandler previousDocumentHandler = this.docHandler;
        SketchErrorHandler previousSketchErrorHandler = inputSchemaData.getSketchErrorHandler();
        ErrorHandler previousErrorHandler = inputSchemaData.getErrorHandler();
        XMLReader xmlReader = null;
        try {
            xmlReader = getSAXParser();
            xmlReader.setFeature("http://xml.org/sax/features/validation", true);
            if (validationAgainSchemaForSchema) {
                xmlReader.setFeature("http://apache.org/xml/features/validation/schema", true);
            } else {
                xmlReader.setFeature("http://apache.org/xml/features/validation/schema", false);
            }
            this.docHandler = docHandler;
            inputSchemaData.setErrorHandler(getErrorHandler());
            inputSchemaData.setSketchErrorHandler(getSketchErrorHandler());
            xmlReader.setErrorHandler(inputSchemaData.getErrorHandler());
            // In this pass the handler runs with its error checks on.
            docHandler.setPassWithoutErrorChecking(false);
            MultiSchemaDocumentHandler contentHandler = getMultiSchemaDocumentHandler(docHandler);
            xmlReader.setContentHandler(contentHandler);
            xmlReader.parse(inputSchemaData.getInputSource());
            return (contentHandler.getSchemas());
        } finally {
            if (xmlReader != null) {
                ParserConnectionPool.getInstance().releaseImpl(xmlReader);
            }
            this.docHandler = previousDocumentHandler;
            inputSchemaData.setErrorHandler(previousErrorHandler);
            inputSchemaData.setSketchErrorHandler(previousSketchErrorHandler);
        }
    }

    // Reads the schema with error reporting, cost checking and reference resolution turned off;
    // the previous settings are restored afterwards.
    protected Schema[] parseInternalSubsetWithoutErrorChecking(
        XMLSchemaData inputSchemaData,
        SchemaDocumentHandler docHandler
    )
        throws IOException, SAXException {
        // Saves the checker cost, the reference resolution flag, the data's handlers and the
        // factory's invalid-state handler, because each is replaced during this pass.
        SchemaDocumentHandler previousDocumentHandler = this.docHandler;

        CheckerManagerImpl instance = CheckerManagerImpl.getInstance();
        OpenCloseManagerImpl instance2 = (OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance();

        // Update Progress Monitor
        ProgressMonitor progressMonitor = instance2.getProgressMonitor();
        if (progressMonitor != null) {
            if (inputSchemaData != null && inputSchemaData.getInputSource() != null && inputSchemaData.getInputSource().getSystemId() != null) {
                progressMonitor.readingSubTask(inputSchemaData.getInputSource().getSystemId());
            } else {
                progressMonitor.subTask("Reading schema");
            }
        }

        boolean referenceResolution = instance2.isReferenceResolutionEnabled();
        int costPreviousVal = instance.getMaxCost();
        SketchErrorHandler previousSketchErrorHandler = inputSchemaData.getSketchErrorHandler();
        ErrorHandler previousErrorHandler = inputSchemaData.getErrorHandler();
        InvalidStateHandler previousInvalidStateHandler = getFactory().getInvalidStateHandler();

        XMLReader xmlReader = null;
        try {
            xmlReader = getSAXParser();
            xmlReader.setFeature("http://xml.org/sax/features/validation", false);
            xmlReader.setFeature("http://apache.org/xml/features/validation/schema", false);
            this.docHandler = docHandler;
            // A negative maximum cost disables the checkers for this pass; parse treats only
            // positive values as enabled.
            instance.setMaxCost(-100);

            // References between schemas are left unresolved until composition has linked the
            // schemas.
            instance2.enableReferenceResolution(false);

            // Silent handlers keep this pass from reporting anything; errors surface only in the
            // validating pass.
            inputSchemaData.setErrorHandler(new SilentErrorHandler());
            inputSchemaData.setSketchErrorHandler(new SilentSketchErrorHandler());
            this.docHandler.setXMLSchemaData(inputSchemaData);
            getFactory().setInvalidStateHandler(new SilentInvalidStateHandler());
            xmlReader.setErrorHandler(inputSchemaData.getErrorHandler());

            MultiSchemaDocumentHandler contentHandler = getMultiSchemaDocumentHandler(docHandler);

            xmlReader.setContentHandler(contentHandler);
            // Set before parsing, so the handler builds components without checking them.
            docHandler.setPassWithoutErrorChecking(true);

            xmlReader.parse(inputSchemaData.getInputSource());  // First Pass

            // Reset values
            docHandler.setPassWithoutErrorChecking(false);
            return (contentHandler.getSchemas());
        } finally {
            if (xmlReader != null) {
                ParserConnectionPool.getInstance().releaseImpl(xmlReader);
            }
            // Each saved setting is restored even when parsing fails, because the checker and the
            // OCM are shared instances obtained through getInstance.
            instance.setMaxCost(costPreviousVal);
            instance2.enableReferenceResolution(referenceResolution);
            this.docHandler = previousDocumentHandler;
            inputSchemaData.setErrorHandler(previousErrorHandler);
            inputSchemaData.setSketchErrorHandler(previousSketchErrorHandler);
            getFactory().setInvalidStateHandler(previousInvalidStateHandler);
        }
    }

    public boolean requireEachDocumentValid() {
        return (requireEachDocumentValid);
    }

    public void setErrorHandler(ErrorHandler handler) {
        saxErrorHandler = handler;
    }

    /**
     * Also reloads OCM from the new factory; the constructor relies on this to initialise OCM.
     */
    public void setFactory(FactoryForParser factory) {
        this.factory = factory;
        OCM = (OpenCloseManagerImpl) factory.getOpenCloseManager();
    }

    public void setRequireEachDocumentValid(boolean requireEachDocumentValid) {
        this.requireEachDocumentValid = requireEachDocumentValid;
    }

    public void setSketchErrorHandler(SketchErrorHandler SketchErrorHandler) {
        this.sketchErrorHandler = SketchErrorHandler;
    }

    public GraphImpl transposedGraph() {
        return transposeGraph;
    }

    /**
     * Sums the line counts of each vertex location's schema data into TWeight and scales the
     * total: with weight 2 the result is 100*T + T = 101*T. Example: two documents of 50 and 30
     * lines give T=80 and a result of 8080. Locations that getXMLSSchemaData rejects add nothing,
     * and every call fills the XMLSchemaData cache.
     */
    public int estimateTotalWork(GraphImpl initialG)
        throws IOException, ParseException {
        int weight = 2;
        int numberVertices = initialG.getVertices().length;
        int TWeight = 0;
        for (int i = 0; i < initialG.getVertices().length; i++) {
            VertexImpl v = (VertexImpl) initialG.getVertices()[i];
            URI location = (URI) v.getObject();
            XMLSchemaData inputSchemaData = getXMLSSchemaData(new InputSource(location.toString()));
            if (inputSchemaData != null) {
                TWeight += inputSchemaData.getNumberOfLines();
            }
        }
        return (100 * TWeight * (weight - 1) + TWeight);
    }

    /**
     * Adds up the estimate for each graph in turn.
     */
    public int estimateTotalWork(GraphImpl[] initialGraphs) throws IOException, ParseException {
        int result = 0;
        for (int i = 0; i < initialGraphs.length; i++) {
            result += estimateTotalWork(initialGraphs[i]);
        }
        return (result);
    }

    /**
     * Replaces the lookup that parse consults before building a graph; parse only reads it, never
     * adds to it.
     */
    public void setLocURI2Graph(Map locURI2GraphImpl) {
        this.locURI2GraphImpl = locURI2GraphImpl;
    }

    /**
     * The given map becomes the live cache, so the outermost parse clears it when it ends.
     */
    public void setLocURI2XMLSchemaData(Map locURI2XMLSchemaData) {
        this.locURI2XMLSchemaData = locURI2XMLSchemaData;
    }

    public Map getLocURI2XMLSchemaData() {
        return locURI2XMLSchemaData;
    }

    /**
     * Forwards every SAX event straight to one SchemaDocumentHandler, so the whole document is
     * treated as a single schema.
     */
    protected class SimpleSchemaDocumentHandlerImpl implements MultiSchemaDocumentHandler {

        protected SchemaDocumentHandler schemaHandler;

        protected SimpleSchemaDocumentHandlerImpl(SchemaDocumentHandler schemaHandler) {
            this.schemaHandler = schemaHandler;
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            schemaHandler.characters(ch, start, length);
        }

        public void endDocument() throws SAXException {
            schemaHandler.endDocument();
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            schemaHandler.endElement(uri, localName, qName);
        }

        public void endPrefixMapping(String prefix)
            throws SAXException {
            schemaHandler.endPrefixMapping(prefix);
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            schemaHandler.ignorableWhitespace(ch, start, length);
        }

        public void processingInstruction(String target, String data) throws SAXException {
            schemaHandler.processingInstruction(target, data);
        }

        /**
         * Null when the handler built no schema, otherwise a one-element array.
         */
        public Schema[] getSchemas() {
            Schema schema = schemaHandler.getSchema();
            if (schema == null) {
                return null;
            } else {
                return new Schema[]{schema};
            }
        }

        public void setDocumentLocator(Locator locator) {
            schemaHandler.setDocumentLocator(locator);
        }

        public void skippedEntity(String name)
            throws SAXException {
            schemaHandler.skippedEntity(name);
        }

        public void startDocument() throws SAXException {
            schemaHandler.startDocument();
        }

        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            schemaHandler.startElement(uri, localName, qName, atts);
        }

        public void startPrefixMapping(String prefix, String uri) throws SAXException {
            schemaHandler.startPrefixMapping(prefix, uri);
        }

    }

    // Dispatches every schema element of a document to the schema handler and collects the schemas built.
    protected class SchemaDocumentHandlerWrapper extends DispatcherForEmbeddedComponents implements MultiSchemaDocumentHandler {

        /**
         * A single handler is reused for every schema element; its current schema is collected
         * when the dispatcher switches away from it.
         */
        private SchemaDocumentHandler schemaHandler;
        private Vector schemas = new Vector();

        protected SchemaDocumentHandlerWrapper(SchemaDocumentHandler schemaHandler) {
            this.schemaHandler = schemaHandler;
        }

        public Schema[] getSchemas() {
            // Null rather than an empty array when the document held no schema element.
            if (schemas.size() == 0) {
                return null;
            } else {
                Schema[] schemaArray = new Schema[schemas.size()];
                return ((Schema[]) schemas.toArray(schemaArray));
            }
        }

        /**
         * Only "schema" elements in a schema namespace go to the handler; every other element gets
         * none.
         */
        protected ContentHandler accept(String uri, String localName, String qName, Attributes atts) {
            if (com.ibm.sketch.parser.Util.isSchemaNS(uri) && "schema".equals(localName)) {
                return (schemaHandler);
            } else {
                return (null);
            }
        }

        /**
         * Runs before the dispatcher changes handlers, which is when the schema just finished is
         * collected; a null schema is dropped.
         */
        protected void beforeChangingCurrentContentHandler(ContentHandler handler) {
            if (handler instanceof SchemaDocumentHandler) {
                Schema newSchema = ((SchemaDocumentHandler) handler).getSchema();
                if (newSchema != null) {
                    schemas.add(newSchema);
                }
            }
        }

    }

    /**
     * ContentHandler that also reports the schemas it built; its schemas are read after the SAX
     * parse ends.
     */
    protected interface MultiSchemaDocumentHandler extends ContentHandler {

        public Schema[] getSchemas();

    }

    /**
     * Follows every edge unless requireEachDocumentValid is set. Then only edges marked TRUE, or
     * with weight 2, 3 or 4, are followed; for example an unmarked edge of weight 1 is skipped.
     */
    private class ValidationCondition extends TraverseEdgeCondition {
        public boolean traverse(Vertex destinationVertex, EdgeEnd edgeEnd, GraphVisitor visitor) {
            float costValue = edgeEnd.getWeight();
            if (!requireEachDocumentValid) {
                return true;
            } else if (((Boolean) edgeEnd.getObject()).equals(Boolean.TRUE)) {
                return true;
            } else if (costValue == 2.0F || costValue == 4.0F || costValue == 3.0F) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Skips the marked edges that lead back to the root schema.
    private class DuplicationElementCollectorCondition extends TraverseEdgeCondition {

        /**
         * Compared by identity with each destination vertex's object.
         */
        private Schema root;

        private DuplicationElementCollectorCondition(Schema root) {
            this.root = root;
        }

        public boolean traverse(Vertex vertex, EdgeEnd source, GraphVisitor visitor) {
            source.getWeight();
            // Identity comparison: only the very same root object stops the walk, not an equal
            // one.
            if (((Boolean) source.getObject()).equals(Boolean.TRUE) && (root == vertex.getObject())) {
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Re-reads each schema reached in the traversal with error checking, starting at the first
     * vertex visited and descending through visitEdge. Schemas are tracked per save-as location,
     * so a schema met again through a cycle is validated only once. The first fatal error is kept
     * and stops further edges, and the schemas each pass produced are closed in the OCM.
     */
    private class ValidationVisitor extends DefaultGraphVisitor {
        private boolean fatalError = false;
        private Exception fatalException;
        /**
         * Maps a save-as location to the schema objects already validated from it; one location
         * may hold several schemas.
         */
        private Hashtable alreadyValidatedWithSchema = new Hashtable();
        private boolean rootParsed = false;

        /**
         * Only the traversal's start vertex is parsed here; every other schema is reached through
         * visitEdge.
         */
        public void visitVertex(Vertex vertex) {
            if (!rootParsed) {
                parse((SchemaImpl) vertex.getObject(), false, null);
                rootParsed = true;
            }
        }

        private Exception getFatalException() {
            return fatalException;
        }

        /**
         * referencedAsDifferentNamespace chooses a handler that re-reads the document under
         * namespace instead of its own target namespace, with no target-namespace filter.
         */
        private void parse(SchemaImpl schemaImpl, boolean referencedAsDifferentNamespace, URI namespace) {
            if (Debug.DEBUG || DEBUG) {
                System.err.println("in XSDParserImpl$ValidationVisitor.parser location= " + schemaImpl.getSaveAsLocation() +
                                   " namespaceChange =" + referencedAsDifferentNamespace);
            }
            // The entry is created before the check, so the current schema is recorded even on its
            // first visit.
            Vector schemas = (Vector) alreadyValidatedWithSchema.get(schemaImpl.getSaveAsLocation());
            if (schemas == null) {
                schemas = new Vector();
                alreadyValidatedWithSchema.put(schemaImpl.getSaveAsLocation(), schemas);
            }
            if (schemas.contains(schemaImpl)) {
                return;
            } // A circular schema
            else {
                schemas.add(schemaImpl);
            }

            Schema[] schemaResult = null;
            try {
                XMLSchemaData xmlSchemaData = getXMLSchemaData(schemaImpl);
                SchemaDocumentHandler docHandlerCopy;
                if (referencedAsDifferentNamespace) {
                    docHandlerCopy = new SchemaDocumentHandler_NamespaceChange(XSDParserImpl.this.getFactory(), xmlSchemaData, schemaImpl, namespace);
                    docHandlerCopy.setTargetNamespaceToLookFor(null);
                } else {
                    docHandlerCopy = new SchemaDocumentHandlerForValidationPass(XSDParserImpl.this.getFactory(), xmlSchemaData, schemaImpl);
                    docHandlerCopy.setTargetNamespaceToLookFor(schemaImpl.getTargetNamespace());
                }

                if (Debug.DEBUG || DEBUG) {
                    System.err.println("Validating schema located at " + xmlSchemaData.getSystemId());
                }
                // Every validation reads the document again through a validating reader from the
                // pool.
                schemaResult = parseInternalSubsetWithErrorChecking(xmlSchemaData, docHandlerCopy);
            } catch (ParseException exception) {
                if (Debug.DEBUG || XSDParserImpl.DEBUG) {
                    if (exception.getException() != null) {
                        exception.getException().printStackTrace(System.err);
                    } else {
                        exception.printStackTrace(System.err);
                    }
                }
                // A nested cause is kept as the fatal exception in preference to the wrapping
                // ParseException.
                fatalError = true;
                if (exception.getException() != null) {
                    fatalException = exception.getException();
                    return;
                }
                else {
                    fatalException = exception;
                }
            } catch (MalformedURLException exception) {
                if (Debug.DEBUG || XSDParserImpl.DEBUG) {
                    exception.printStackTrace(System.err);
                }
                fatalException = exception;
                fatalError = true;
            } catch (IOException exception) {
                if (Debug.DEBUG || XSDParserImpl.DEBUG) {
                    exception.printStackTrace(System.err);
                }
                fatalException = exception;
                fatalError = true;
            } catch (SAXException exception) {
                if (Debug.DEBUG || XSDParserImpl.DEBUG) {
                    exception.printStackTrace(System.err);
                }
                if (exception.getException() != null) {
                    fatalException = exception.getException();
                } else {
                    fatalException = exception;
                }
                fatalError = true;
            } catch (Exception exception) {
                if (Debug.DEBUG || XSDParserImpl.DEBUG) {
                    exception.printStackTrace(System.err);
                }
                fatalException = exception;
                fatalError = true;
            } finally {
                // Closes the results only after a successful pass; when a read fails, schemaResult
                // is still null and nothing is closed.
                if (schemaResult != null) {
                    for (int i = 0; i < schemaResult.length; i++) {
                        OCM.close(schemaResult[i]);
                    }
                }
            }
        }

        /**
         * Prefers the data already attached to a SchemaForParser. Otherwise it loads the data by
         * the schema's absolute save-as URL and sets the parse state the OCM recorded for that
         * location. Returns null for a null schema or a rejected document.
         */
        private XMLSchemaData getXMLSchemaData(SchemaImpl schema) throws IOException, ParseException, MalformedURLException {
            if (schema == null) {
                return null;
            }
            XMLSchemaData xmlSchemaData = null;
            if (schema instanceof SchemaForParser) {
                xmlSchemaData = ((SchemaForParser) schema).getXMLSchemaData();
            }
            if (xmlSchemaData != null) {
                return (xmlSchemaData);
            }
            URI inputSource = schema.getSaveAsLocation();
            xmlSchemaData = XSDParserImpl.this.getXMLSSchemaData(new InputSource(inputSource.getAbsoluteURL().toString()));
            if (xmlSchemaData == null) {
                return null;
            }
            xmlSchemaData.setLocationParseState(
                XSDParserImpl.this.OCM.getLocationParseState(inputSource)
            );
            return (xmlSchemaData);
        }

        public void finished(Vertex vertex) {}

        /**
         * Finds the schema an edge leads to: the composed schema, or for a merged include the
         * schema at the current location with the explicit namespace, and failing both an OCM
         * lookup by the statement's location. Weights 2 and 4 validate it under the referencing
         * namespace; other non-virtual statements validate it normally.
         */
        public void visitEdge(Vertex source, EdgeEnd edgeEnd) {
            if (Debug.DEBUG || XSDParserImpl.DEBUG) {
                System.out.println(" vist edge location = " + edgeEnd.getVertex().getObject());
            }
            // After a fatal error no further schemas are validated along any edge.
            if (fatalError) {
                return;
            }
            CompositionStatementImpl compositionStatement = ((SchemaEdgeEnd) edgeEnd).getComposition();
            compositionStatement.getLocation();
            URI targetNS = compositionStatement.getEffectiveTargetNamespace();
            float costValue = compositionStatement.getWeight();

            SchemaImpl currentSchema = (SchemaImpl) source.getObject();
            CompositionStatementImpl statement = compositionStatement;
            Schema referencedSchema = ((SchemaForParserImpl) statement.getSchemaAfterComposition());

            if (referencedSchema != null) {
                // A merged include is looked up at the including schema's own location rather than
                // the statement's.
                if (statement instanceof IncludeStatementImpl && ((IncludeStatementImpl) statement).isMergedLink()) {
                    referencedSchema = (SchemaImpl) XSDParserImpl.this.OCM.searchSchemaByLocation(
                        currentSchema.getSaveAsLocation(),
                        statement.getExplicitTargetNamespace()
                    );
                }
            }

            if (referencedSchema == null) {
                if (statement.getLocation() != null) {
                    referencedSchema = (SchemaImpl) XSDParserImpl.this.OCM.searchSchemaByLocation(
                        statement.getLocation(),
                        statement.getExplicitTargetNamespace()
                    );
                }
            }
            if (referencedSchema != null) {
                if ((costValue == 2.0F) || (costValue == 4.0F)) {
                    parse((SchemaImpl) referencedSchema, true, targetNS);
                } // cross namespace traversal
                else if (statement.isVirtual()) {
                    // virtual compositions are not validated
                } else {
                    parse((SchemaImpl) referencedSchema, false, null);
                }
            }
        }
    }

    private static class EntityResolverImpl implements LSResourceResolver {
        /**
         * Matches the system id exactly ("xml.xsd" or the W3C location of that schema), not a
         * path ending in it. Returning null leaves every other entity to the default resolution.
         */
        public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
            if ("xml.xsd".equals(systemId) || "http://www.w3.org/2001/xml.xsd".equals(systemId)) {
                // Keeps publicId and baseURI and replaces only the system id with the bundled
                // location.
                return new DOMInputImpl(publicId, Resources.NAMESPACE_SCHEMA_LOCATION.toString(), baseURI);
            } else {
                return null;
            }
        }
    }

    // Registers in the OCM the locations reachable from the main schema as temporary locations of their namespaces.
    private class UpdateOCMSchemaLocationInformationVisitor extends DefaultGraphVisitor {

        /**
         * Its target namespace is compared on every edge to skip locations of its own namespace.
         */
        private Schema mainSchema;

        /**
         * Registers the main schema's own location for its target namespace at construction, when
         * it has a save-as location.
         */
        private UpdateOCMSchemaLocationInformationVisitor(Schema mainSchema) {
            this.mainSchema = mainSchema;
            if (((SchemaImpl) mainSchema).getSaveAsLocation() != null) {
                OCM.addTemporaryLocationForNamespace(
                    this.mainSchema.getTargetNamespace(),
                    ((SchemaImpl) mainSchema).getSaveAsLocation()
                );
            }
        }

        /**
         * Only vertices holding an ExtendedLocation, which carries its own target namespace, are
         * registered.
         */
        public void visitVertex(Vertex vertex) {
            URI uriVertex = (URI) vertex.getObject();
            if (uriVertex instanceof GraphBuilderForEmbeddedSchemas.ExtendedLocation) {
                GraphBuilderForEmbeddedSchemas.ExtendedLocation extLocation = (GraphBuilderForEmbeddedSchemas.ExtendedLocation) uriVertex;
                OCM.addTemporaryLocationForNamespace(extLocation.getTargetNamespace(), uriVertex);
            }
        }

        /**
         * Skips edges weighted 2 or 4 and edges whose target namespace equals the main schema's,
         * with two nulls counted as equal. Any other edge records its destination location for its
         * target namespace; for example, an import of another namespace at weight 1 is registered.
         */
        public void visitEdge(Vertex v, EdgeEnd edgeEnd) {
            URI namespace = (URI) edgeEnd.getVertex().getObject();
            URI targetNamespace = ((CompositionEdgeEnd) edgeEnd).getTargetNamespace();
            float cost = edgeEnd.getWeight();
            if ((cost == 2.0F) || (cost == 4.0F)) {
                return;
            }
            if ((targetNamespace == null && mainSchema.getTargetNamespace() == null) ||
                ((targetNamespace != null) && targetNamespace.equals(mainSchema.getTargetNamespace()))) {
                return;
            }
            OCM.addTemporaryLocationForNamespace(targetNamespace, namespace);
        }

    }

    /**
     * Runs a new substitution-group head resolver on the schema of each visited vertex.
     */
    private class ReferencesToHeadOfSubstitutionGroupResolver extends DefaultGraphVisitor {

        public void visitVertex(Vertex vertex) {
            Schema schema = (Schema) vertex.getObject();
            new ReferenceToHeadOfSubstitutionGroupResolver().visitSchema(schema);
        }
    }
}
