/*
 * Builds a graph of schema documents linked by import, include and redefine, starting from one
 * location and following each referenced schemaLocation. addVerticesIntoGraph records a
 * LocationInfo per absolute location in a shared map, then parses the document with a pooled SAX
 * parser whose handler is a builder sharing the same graph and map. The nested SchemaHandler adds
 * a vertex per location and namespace, plus weighted edge ends to referenced schemas, and the
 * builder recurses into each unseen reference. A depth-first visitor then drops edges to missing
 * or namespace-mismatched schemas and redirects includes and redefines to no-namespace targets.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.sketch.graph.ComponentsInDifferentGraphsException;
import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphImpl;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.graph.VertexAlreadyInGraphException;
import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.DispatcherForEmbeddedComponents;
import com.ibm.sketch.parser.S_Dispatcher;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SilentErrorHandler;
import com.ibm.sketch.parser.Util;
import com.ibm.sketch.util.URIComparator;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.URIImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
	A graph builder for graph of embedded schema components
*/

public class GraphBuilderForEmbeddedSchemas extends DispatcherForEmbeddedComponents {

  /**
   * One handler per builder instance; accept hands it out for each matching schema element, so its
   * fields are reused from one schema element to the next.
   */
  private SchemaHandler schemaHandler = new SchemaHandler(this);

  /**
   * Location of the document this instance parses; SchemaHandler resolves relative schemaLocation
   * values against it and uses its absolute form as the current vertex key.
   */
  private URI location;

  /**
   * Shared by every builder in one build: maps absolute location to LocationInfo, and doubles as
   * the visited set that stops recursion.
   */
  private Map locationStates;

  private GraphImpl graph;

  /**
   * Builds a graph for each argument in turn and prints the build time in milliseconds, followed
   * by the graph.
   */
  public static void main(String[] args) throws Exception {

    for (int j = 0; j < args.length; j++) {

      URI location = FactoryImpl.instance().createURI(args[j]);

      long arrival = Calendar.getInstance().getTime().getTime();
      GraphImpl graph = GraphBuilderForEmbeddedSchemas.buildGraph(location);
      long departure = Calendar.getInstance().getTime().getTime();

      System.out.println(departure - arrival);

      System.out.println(graph);
    }
  }

  /**
   * Null arguments are replaced by a fresh graph or map, so the one-argument constructor gives a
   * builder that shares nothing with others.
   */
  private GraphBuilderForEmbeddedSchemas(
    GraphImpl graph, 
    Map locationStates, 
    URI location
  ) {
    if (graph == null) {
      graph = new GraphImpl();
    }
    if (locationStates == null) {
      locationStates = new HashMap();
    }
    
    this.locationStates = locationStates;
    this.graph = graph;
    this.location = location;
  }

  private GraphBuilderForEmbeddedSchemas(URI location) {
    this(null, null, location);
  }

  public static URI getAbsoluteURI(URI location, boolean strip) 
    throws MalformedURLException {
    return GraphBuilder.getAbsoluteURI(location, strip);
  }  

  /**
   * The graph matches vertices with ExtendedLocationComparator, so two locations are one vertex
   * only when their absolute forms and namespaces agree. Pruning runs only after the recursive
   * read has filled locationStates, because it needs each target's found flag and declared
   * namespaces.
   */
  public static GraphImpl buildGraph(URI location) throws MalformedURLException {
    GraphImpl graph = new GraphImpl(new ExtendedLocationComparator());
    Map locationStates = new HashMap();

    addVerticesIntoGraph(graph, locationStates, location);

    RemoveOrChangeInvalidCompositionEdgeVisitor visitor 
      = new RemoveOrChangeInvalidCompositionEdgeVisitor(locationStates);

    new DepthFirstTraversal().traverse(graph, visitor);

    return graph;
  }

  /**
   * Collects the vertices whose object equals location, and returns null rather than an empty
   * array when there are no vertices or none match. When location is a plain URI,
   * ExtendedLocation.equals skips the namespace, so each namespace variant of one address can be
   * returned.
   */
  public static VertexImpl[] getRoots(GraphImpl graph, URI location) {
    Vertex[] vertices = graph.getVertices();
    if (vertices == null) {
      return null;
    }
    ArrayList list = new ArrayList();
    for (int j = 0; j < vertices.length; j++) {
      if(vertices[j].getObject().equals(location)) {
        list.add(vertices[j]);
      }
    }
    if (list.size() == 0) {
      return null;
    }
    return (VertexImpl[])list.toArray(new VertexImpl[list.size()]);
  }

  protected static void addVerticesIntoGraph(
    GraphImpl graph, 
    Map locationStates, 
    URI location
  ) throws MalformedURLException {

    // The absolute form is the map key, so different spellings that resolve to the same address
    // are read only once.
    location = getAbsoluteURI(location, true);
  
    LocationInfo locationInfo = (LocationInfo)locationStates.get(location);

    // Already seen, whether it was read, could not be opened, or is still being parsed further up
    // the recursion; this check is what ends cycles of mutual references.
    if (locationInfo != null) {
      return;
    }

    GraphBuilderForEmbeddedSchemas _this = new GraphBuilderForEmbeddedSchemas(
      graph, locationStates, location);

    locationInfo = new LocationInfo(location);
    // The entry is stored before parsing, so a document that references itself, directly or
    // through others, finds it and returns at once.
    locationStates.put(location, locationInfo);  
    InputSource source;

    try {
      URL url = location.getAbsoluteURL();
      // file: URLs never reach the URL handler factory, so the location correspondence is applied here.
      url = ((com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl) com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl.getInstance()).getLocationCorrespondance().getUse(url);
      // An IOException while resolving or opening marks the location as not found; the visitor
      // later removes edges that point at it.
      source = new InputSource(url.openStream());
    } catch (IOException e) {
      locationInfo.setIsFound(false);
      return;
    }

    locationInfo.setIsFound(true);
    XMLReader parser = null;
    try {
      parser = ParserConnectionPool.instance().acquireImpl();
      // Validation, schema validation and external DTD loading are switched off, because only the
      // element structure is needed to find composition elements.
      parser.setFeature("http://xml.org/sax/features/validation", false);
      parser.setFeature("http://apache.org/xml/features/validation/schema", false);
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      parser.setErrorHandler(new SilentErrorHandler());
      // The builder itself is the content handler and hands the schema element to schemaHandler
      // through accept.
      parser.setContentHandler(_this);          
      parser.parse(source);
    } catch (MalformedURLException e) {
      // Parse failures are swallowed and printed only in debug mode; the location stays marked as
      // found, with whatever namespaces and edges were recorded before the failure.
      if (Debug.DEBUG) {
        e.printStackTrace(System.err);
      }
    } catch (SAXException e) {
      if (Debug.DEBUG) {
        e.printStackTrace(System.err);
      }
    } catch (IOException e) {
      if (Debug.DEBUG) {
        e.printStackTrace(System.err);
      }
    } finally {
      if (parser != null) {
        // The parser goes back to the pool whether or not parsing succeeded.
        ParserConnectionPool.getInstance().releaseImpl(parser);
      }
      try {
        // source is set by this point, because a failed open has already returned; a failure to
        // close is ignored.
        source.getByteStream().close();
      } catch (IOException e) {
      }
    }
  }

  protected ContentHandler accept(
    String uri, 
    String localName, 
    String qName, 
    Attributes atts
  ) {
    // Only a schema element in a schema namespace gets schemaHandler; any other element gets null
    // from here.
    if (!(Util.isSchemaNS(uri) && "schema".equals(localName))) {
      return null;
    }
    return schemaHandler;
  }

  /**
   * When the dispatcher is about to switch to the schema handler, this copies the handler's target
   * namespace into this location's LocationInfo and recurses depth-first into each referenced
   * location not yet in the map. The namespace is null when the schema element has no
   * targetNamespace attribute.
   */
  protected void beforeChangingCurrentContentHandler(ContentHandler next) 
    throws SAXException {
    if(next instanceof SchemaHandler) {
      SchemaHandler handler = (SchemaHandler)next;
      ((LocationInfo)locationStates.get(location)).addTargetNamespace(
        handler.getTargetNamespace());

      URI[] referencedLocations = handler.getReferencedLocations();
      
      if (referencedLocations == null) {
        return;
      }

      for (int j = 0; j < referencedLocations.length; j++) {
        try {
          if (locationStates.get(referencedLocations[j]) == null) {
            // The recursion shares this builder's graph and map; a malformed reference is skipped
            // silently.
            addVerticesIntoGraph(graph, locationStates, referencedLocations[j]);
          }
        } catch (MalformedURLException e) {
        }
      }
    }
  }

  /**
   * Result of reading one location: whether the document could be opened, and the target
   * namespaces its schema elements declared, kept sorted and free of duplicates by URIComparator.
   */
  private static class LocationInfo {

    public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    private boolean found = false;

    private TreeSet targetNamespaces = new TreeSet(new URIComparator());

    private URI location;

    private LocationInfo(URI location) throws MalformedURLException {
      this.location = getAbsoluteURI(location, true);
    }

    private void addTargetNamespace(URI targetNamespace) {
      targetNamespaces.add(targetNamespace);
    }

    /**
     * Returns null rather than an empty array when no namespace was recorded.
     */
    public URI[] getTargetNamespaces() {
      if (targetNamespaces.size() == 0) {
        return null;
      }
      URI[] uris = new URI[targetNamespaces.size()];
      return (URI[])targetNamespaces.toArray(uris);
    }

    public boolean hasTargetNamespace(URI targetNamespace) {
      return targetNamespaces.contains(targetNamespace);
    }
    
    public boolean isFound() {
      return found;
    }

    private void setIsFound(boolean found) {
      this.found = found;
    }

  }

  /**
   * Orders edge ends by a string key, so the per-vertex TreeSet in SchemaHandler rejects
   * duplicates. It is an inner class, so SchemaHandler creates it through a builder instance.
   */
  private class EdgeEndComparator implements Comparator {

    public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * The key is the weight, a 0/1 flag for whether the edge end carries an object, the edge's
     * expected namespace (empty when there is no object), the target's absolute location, then a
     * 0/1 flag and the target's namespace. For example, an include of weight 1 with no object, to
     * a target with absolute form A and namespace N, gives 1:0::A:1:N.
     */
    public String toString(CompositionEdgeEnd edgeEnd) {
      ExtendedLocation extLoc = (ExtendedLocation)edgeEnd.getVertex().getObject();
      try {
        if (edgeEnd.getObject() == null) {
          if (extLoc.getTargetNamespace() == null) {
            return edgeEnd.getWeight() + ":" 
              + "0:" 
              + ":" 
              +  getAbsoluteURI(extLoc, true) 
              + ":0:";
          } else {
            return edgeEnd.getWeight() + ":" 
              + "0:" 
              + ":"
              + getAbsoluteURI(extLoc, true) 
              + ":1:" 
              +  extLoc.getTargetNamespace();
          }
        } 
                
        if (extLoc.getTargetNamespace() == null) { 
          return edgeEnd.getWeight() + ":" 
            + "1:" 
            + edgeEnd.getTargetNamespace() 
            + ":" 
            + getAbsoluteURI(extLoc, true) 
            +  ":0:";
        } else {
          return edgeEnd.getWeight() + ":" 
            + "1:" 
            + edgeEnd.getTargetNamespace()
            + ":" 
            + getAbsoluteURI(extLoc, true) 
            +  ":1:" 
            +  extLoc.getTargetNamespace();
        }
      } catch(MalformedURLException e) {
        // Comparator.compare cannot throw a checked exception, so a malformed location is rethrown
        // unchecked.
        throw new RuntimeException(e.toString());
      }
    }

    public int compare(Object edgeEnd1, Object edgeEnd2) {
      return this.toString((CompositionEdgeEnd)edgeEnd1).compareTo(
        this.toString((CompositionEdgeEnd)edgeEnd2));
    }

  }

  /**
   * Vertex key: a location paired with the target namespace expected or declared there, so one
   * address can appear as several vertices, one per namespace.
   */
  public static class ExtendedLocation extends URIImpl {

    private URI targetNamespace;
    
    public void setTargetNamespace(URI targetNamespace) {
      this.targetNamespace = targetNamespace;
    }

    public URI getTargetNamespace() {
      return targetNamespace;
    }

    /**
     * Against another ExtendedLocation, both the URI and the namespace must match, with two nulls
     * counting as equal; against any other object, only the URI part is compared.
     */
    public boolean equals(Object obj) {
      if(obj instanceof ExtendedLocation) {
        ExtendedLocation location = (ExtendedLocation)obj;

        return super.equals(obj) && (targetNamespace == null 
          ? location.getTargetNamespace() == null
          : targetNamespace.equals(location.getTargetNamespace()));
      } else {
        return super.equals(obj);
      }
    }
  }

	/**
	 * Handles one schema element. At its start it fixes the current namespace and vertex; then,
	 * for each top-level import, include or redefine with a schemaLocation, it records the
	 * referenced location and adds a weighted edge end from the current vertex.
	 */
	private static class SchemaHandler extends S_Dispatcher {

    private URI targetNamespace;

    /**
     * Absolute locations referenced by the current schema element, ordered by LocationComparator,
     * so a location named twice is kept once.
     */
    private TreeSet referencedLocations;

    private VertexImpl currentVertex;

    /**
     * Keys of the edge ends already added to currentVertex, used to skip duplicate composition
     * elements.
     */
    private TreeSet edgesOfCurrentVertex;

    private final GraphBuilderForEmbeddedSchemas graphBuilder;

    private SchemaHandler(GraphBuilderForEmbeddedSchemas graphBuilder) {
      this.graphBuilder = graphBuilder;
      this.referencedLocations = new TreeSet(new LocationComparator());
      this.edgesOfCurrentVertex = new TreeSet(graphBuilder.new EdgeEndComparator());
    }

    public URI getTargetNamespace() {
      return targetNamespace;
    }

    /**
     * Returns null rather than an empty array when the schema references nothing.
     */
    public URI[] getReferencedLocations() {
      if (referencedLocations.size() == 0) {
        return null;
      }

      URI[] uris = new URI[referencedLocations.size()];
      return (URI[])referencedLocations.toArray(uris);
    }

		protected void mainStartPrefixMapping(String prefix, String uri)
			throws SAXException {
		}

		protected void mainStartElement(
			String uri, 
			String localName, 
			String qName, 
			Attributes atts
		) throws SAXException {

      // References are collected from scratch for each schema element, so the builder reads only
      // the latest element's list.
      referencedLocations.clear();
      String targetNamespaceValue = atts.getValue("targetNamespace");
      if (targetNamespaceValue != null) {
        targetNamespace = FactoryImpl.instance().createURI();
        targetNamespace.setValue(targetNamespaceValue);
      } else {
        targetNamespace = null;
      }

      ExtendedLocation location = 
        ((FactoryImpl)FactoryImpl.instance()).createExtendedLocation();
      try { 
        location.setValue(getAbsoluteURI(graphBuilder.location, true).getValue());
      } catch (MalformedURLException e) { }
      location.setTargetNamespace(targetNamespace);

      // The edge keys name no source vertex, so they are cleared when the schema's vertex changes.
      VertexImpl previousVertex = currentVertex;
      try {
        // Reuses the vertex when a reference from another document already created it under the
        // same location and namespace.
        currentVertex = graphBuilder.graph.getVertex(location);
	      if (currentVertex == null) {
	        currentVertex = (VertexImpl)graphBuilder.graph.addUserObject(location);
	      }
      } catch (VertexAlreadyInGraphException e) {
        throw new RuntimeException("Application Exception" + " : " + e.getMessage());
      }
      if (currentVertex != previousVertex) edgesOfCurrentVertex.clear();
    }

		protected void mainSkippedEntity(String name) throws SAXException {
		}

		protected void mainProcessingInstruction(String target, String data)
			throws SAXException {
		}

		protected void mainIgnorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
		}

		protected void mainEndPrefixMapping(String prefix) throws SAXException {
		}

		protected void mainEndElement(String uri, String localName, String qName)
			throws SAXException {
		}

		protected void mainCharacters(char[] ch, int start, int length)
			throws SAXException {
		}

		/**
		 * Returns null in every case: the call is used only for its side effect of adding an edge
		 * end, and the contents of composition elements are not read.
		 */
		protected SchemaComponent_ElementHandler getTopElementElementHandler(
			String uri, 
			String localName, 
			String qName, 
			Attributes atts
		) {
      /* the following test ensures that uri is a schema namespace */
			if (!Util.isSchemaNS(uri)) {
				return null;
			}
      /* ensure that we interested only to import, include and redefine */
      if (!localName.equals("import") 
        && !localName.equals("include") 
        && !localName.equals("redefine")
      ) {
        return null;
      }
			String schemaLocation = atts.getValue("schemaLocation");
      if (schemaLocation == null) {
        return null;
      }

      URI location = FactoryImpl.instance().createURI();
      URI graphLocation = null; 

      try {
        location.setValue(schemaLocation);
        location.setContext(graphBuilder.location.getAbsoluteURL());
        // The reference is recorded before the namespace check below, so an import of the schema's
        // own namespace is still read, even though it gets no edge.
        referencedLocations.add(getAbsoluteURI(location, true));
        // The vertex key keeps the raw value and context; the graph's comparator absolutizes them
        // when matching.
        graphLocation = ((FactoryImpl)FactoryImpl.instance()).createExtendedLocation();
        graphLocation.setValue(schemaLocation);
        graphLocation.setContext(graphBuilder.location.getAbsoluteURL());

      } catch(MalformedURLException e) {
        // we can ignore this. It's simply ignore this composition element
        return null;
      }

      // Include and redefine expect the including schema's own namespace; import expects its
      // namespace attribute, or no namespace when the attribute is absent.
      URI targetNamespace = this.targetNamespace;

      if (localName.equals("import")) {
        String targetNamespaceValue = atts.getValue("namespace");
        if (targetNamespaceValue == null) {
          targetNamespace = null;
        } else {
          targetNamespace = FactoryImpl.instance().createURI();
          targetNamespace.setValue(targetNamespaceValue);
        }
        // An import of the schema's own namespace adds no edge, and neither does an import without
        // a namespace from a no-namespace schema. For example, a schema with targetNamespace urn:a
        // that imports namespace urn:a returns here.
        if ((this.targetNamespace == null && targetNamespace == null)
          || (this.targetNamespace != null && this.targetNamespace.equals(targetNamespace))
        ) {
          return null;
        }
      }
      ((ExtendedLocation)graphLocation).setTargetNamespace(targetNamespace);

      VertexImpl cableConnector;

      try {
        cableConnector = graphBuilder.graph.getVertex(graphLocation);
        if (cableConnector == null) {
          cableConnector = (VertexImpl)graphBuilder.graph.addUserObject(graphLocation);
        } 
      } catch (VertexAlreadyInGraphException e) {
        if (Debug.DEBUG) {
          e.printStackTrace(System.err);
        }
        throw new RuntimeException("Fatal Application Error" + " : " + e.getMessage());
      }

      // The weight tags the kind of composition. The visitor later turns 1 into 2 and 3 into 4 for
      // redirected edges.
      CompositionEdgeEnd edgeEnd = new CompositionEdgeEnd(cableConnector);
      if (localName.equals("import")) {
        // importEdgeEnd has weight 5
        edgeEnd.setWeight(5);
      } else if (localName.equals("include")) {
        // includeEdgeEnd has weight 1
        edgeEnd.setWeight(1);
      } else if (localName.equals("redefine")) {
        // redefineEdgeEnd has weight 3
        edgeEnd.setWeight(3);
      }
      edgeEnd.setLocator(getLocator());
      edgeEnd.setTargetNamespace(targetNamespace);
      // A separate copy goes into the key set, so that later changes the visitor makes to edgeEnd,
      // such as its weight or vertex, cannot alter a key already stored in the sorted set.
      CompositionEdgeEnd testedEdgeEnd = new CompositionEdgeEnd(
        (VertexImpl)edgeEnd.getVertex(),
        edgeEnd.getWeight(),
        edgeEnd.getObject());
      testedEdgeEnd.setTargetNamespace(edgeEnd.getTargetNamespace());

      try {      
          // add returns false for a key already present, so a second identical composition element
          // adds no edge.
          if(edgesOfCurrentVertex.add(testedEdgeEnd)) {
            currentVertex.add(edgeEnd);
          } 
      } catch (ComponentsInDifferentGraphsException e) {
        throw new RuntimeException("Appplication Error" + " : " + e.getMessage());
      }
      return null;
		}

		protected Enumeration getAllTopElementElementHandlers() {
			return null;
		}

		protected void beforeChangingCurrentTopElementElementHandler(
			SchemaComponent_ElementHandler handler) throws SAXException {
		}
	}

  /**
   * Orders and matches graph vertices. The key is 0: for null; otherwise it is 1: , a namespace
   * flag and the reversed absolute location, followed by a colon and the namespace when there is
   * one. Reversal changes only the order, not equality, and null sorts first. For example,
   * absolute a/x.xsd without a namespace gives 1: 0:dsx.x/a.
   */
  public static class ExtendedLocationComparator implements Comparator {

    public int compare(Object loc1, Object loc2) {
      return toString((ExtendedLocation)loc1).compareTo(
        toString((ExtendedLocation)loc2));
    }

    public boolean equals(Object loc1, Object loc2) {
      return compare(loc1, loc2) == 0;
    }

    protected static String toString(ExtendedLocation location) {
       try {
         if (location == null) {
           return "0:";
         } 
         if (location.getTargetNamespace() == null) {
           return "1: " 
             + "0:" 
             + new StringBuffer(getAbsoluteURI(location, true).toString()).reverse();
         } else {
           return "1: " 
             + "1:" 
             + new StringBuffer(getAbsoluteURI(location, true).toString()).reverse() 
             + ":" 
             + location.getTargetNamespace().toString();
         }
       } catch (MalformedURLException e) {
        // compare cannot throw a checked exception, so a malformed location becomes an unchecked
        // one.
        throw new IllegalArgumentException();
       }
    }
  }

  /**
   * Second pass. For each edge it looks up the target's LocationInfo by the target vertex's
   * location, then removes or redirects the edge according to whether that document was found and
   * which namespaces it declared.
   */
  private static class RemoveOrChangeInvalidCompositionEdgeVisitor extends DefaultGraphVisitor {

    private Map locationStates;

    private RemoveOrChangeInvalidCompositionEdgeVisitor(Map locationStates) {
      this.locationStates = locationStates;
    }

    public void visitEdge(
      Vertex vertex, 
      EdgeEnd edgeEnd
    ) {

      ExtendedLocation extLoc1 = (ExtendedLocation)vertex.getObject();
      CompositionEdgeEnd ceEnd = (CompositionEdgeEnd)edgeEnd;
      ExtendedLocation extLoc2 = (ExtendedLocation)ceEnd.getVertex().getObject();
      LocationInfo locationInfo = (LocationInfo)locationStates.get(
        ceEnd.getVertex().getObject());

      GraphImpl graph = ((VertexImpl)vertex).getGraph();

      /* ignore edges to locations that have no recorded state */
      if (locationInfo == null) {
        return;
      }

      // just remove the edge if the location is not found
      if(!locationInfo.isFound()) {
        ((VertexImpl)vertex).remove(ceEnd);    
        // The target vertex is removed along with the edge.
        graph.remove(((VertexImpl)ceEnd.getVertex()));
        return;
      }

      // An import is kept only when the imported document declared exactly the namespace the
      // import names.
      if (ceEnd.getWeight() == 5) {
        if (!locationInfo.hasTargetNamespace(ceEnd.getTargetNamespace())) {
          ((VertexImpl)vertex).remove(ceEnd);
          graph.remove(((VertexImpl)ceEnd.getVertex()));
        }
        return;
      } else {
        // An include or redefine from a no-namespace schema carries no expected namespace and is
        // kept unchanged.
        if(ceEnd.getTargetNamespace() == null) {
          return;
        }
        // For example, an include from a schema in urn:a is removed when the target declared only
        // urn:b, redirected below when the target declared no namespace, and kept when it declared
        // urn:a.
        if (!locationInfo.hasTargetNamespace(ceEnd.getTargetNamespace())
          && !locationInfo.hasTargetNamespace(null)
        ) {
          ((VertexImpl)vertex).remove(ceEnd);
          graph.remove(((VertexImpl)ceEnd.getVertex()));
        } else if(locationInfo.hasTargetNamespace(null) 
          && !locationInfo.hasTargetNamespace(ceEnd.getTargetNamespace()
        )) {
          
          // Builds the key of the vertex that the target's own parse created, with the same
          // address and a null namespace; the comparator absolutizes the address, so the raw value
          // and context are enough.
          ExtendedLocation extLoc = 
            ((FactoryImpl)FactoryImpl.instance()).createExtendedLocation();
          extLoc.setValue(extLoc2.getValue());
          extLoc.setContext(extLoc2.getContext());
          extLoc.setTargetNamespace(null);

          VertexImpl vert = graph.getVertex(extLoc);
      
          try {
            if (ceEnd.getWeight() == 1) {
              // Weight 2 marks a redirected include and 4 a redirected redefine. The
              // namespace-specific target vertex is removed, and the edge is pointed at the
              // no-namespace vertex.
              ceEnd.setWeight(2);
              graph.remove(((VertexImpl)ceEnd.getVertex()));
              ceEnd.setVertex(vert);
              ceEnd.setTargetNamespace(null);
            } else if(ceEnd.getWeight() == 3) {
              ceEnd.setWeight(4); 
              graph.remove(((VertexImpl)ceEnd.getVertex()));
              ceEnd.setVertex(vert);
              ceEnd.setTargetNamespace(null);
            }
          } catch(ComponentsInDifferentGraphsException e) {

          }
        }
      }
    }
  }
}
