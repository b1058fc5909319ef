/*
 * Resolves each composition statement met during a depth-first traversal to the Schema it
 * composes, and stores that schema in the statement. A statement is looked up first among the
 * schemas on its vertex's ancestor path in the traversal tree plus the composing schema, then in
 * the open/close manager's cache. A cached schema composed by more than one schema is reparsed
 * into a separate copy by clone. initialize resolves the composing schema's own statements for the
 * given edge, only on its first call.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.sketch.schemaparser.SchemaForParserImpl;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.CompositionStatementImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.xml.sax.InputSource;

class StoreInAppropriateCompositionStatementVisitor extends DefaultGraphVisitor {
    public static final String copyright =
        "Licensed Materials - Property of Sample Vendor "
            + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor Co.";

    /**
     * Factory-wide manager used for cache lookups and parse states; retrieve(XMLSchemaData, URI)
     * uses the parser's factory manager instead.
     */
    protected OpenCloseManagerImpl OCM =
        (OpenCloseManagerImpl) FactoryImpl.instance().getOpenCloseManager();
    protected XSDParserImpl parser;
    /**
     * Supplies the parent links that searchAmongAncestorInTheDepthFirstTree climbs.
     */
    protected DepthFirstTraversal traversal;
    protected SchemaImpl fcomposingSchema;
    protected SchemaImpl fcomposedSchema;
    protected CompositionEdgeEnd fedge;
    /**
     * Makes initialize do nothing after its first call.
     */
    private boolean initialized = false;

    public StoreInAppropriateCompositionStatementVisitor(
        XSDParserImpl parser,
        DepthFirstTraversal traversal,
        SchemaImpl fcomposingSchema,
        SchemaImpl fcomposedSchema,
        CompositionEdgeEnd fedge) {
        this.parser = parser;
        this.traversal = traversal;
        this.fcomposedSchema = fcomposedSchema;
        this.fcomposingSchema = fcomposingSchema;
        this.fedge = fedge;
    }

    /**
     * Schemas currently being cloned, ordered by location and target
     * namespace; a schema already in this set is returned as is.
     *  -- see clone method
     */
    private static TreeSet cloningSchemas =
        new TreeSet(new SchemaImplComparator());

    private Schema clone(SchemaForParserImpl schema)
        throws ParseException, IOException {

        Schema clonedSchema = null;
        // tailSet starts at the first entry not below schema, so its first entry compares equal
        // exactly when a schema with the same location and namespace is already being cloned; such
        // a reentrant call returns the schema uncloned.
        SortedSet set = cloningSchemas.tailSet(schema);

        if (!set.isEmpty()) {
            Object firstElement = set.first();
            if (cloningSchemas.comparator().compare(firstElement, schema) == 0)
                return schema;
        }
        cloningSchemas.add(schema);
        // The original leaves the cache before reparsing and is merged back into its location's
        // parse state in the finally block, whatever the outcome.
        OCM.removeFromCache(schema);

        try {
            XMLSchemaData data = schema.getXMLSchemaData();
            if (data != null) {
                // Schemas that keep their parsed XML data are reparsed from it; the others are
                // read again from their save-as location.
                clonedSchema = retrieve(data, schema.getTargetNamespace());
            } else {
                clonedSchema =
                    retrieve(
                        schema.getSaveAsLocation(),
                        schema.getTargetNamespace());
            }
        } catch (MalformedURLException e) {
            // A malformed location leaves clonedSchema null, which visitEdge treats as not found;
            // ParseException and IOException still propagate to the caller.
            if (Debug.DEBUG)
                e.printStackTrace(System.err);
        } finally {
            schema = (SchemaForParserImpl)
                OCM.getLocationParseState(schema.getSaveAsLocation())
                    .addOrMergeSchemaRead(schema); 
            // Removal goes by comparator key, so it takes out the entry added above as long as the
            // merged schema keeps the same location and namespace.
            cloningSchemas.remove(schema);
        }
       
        return clonedSchema;
    }

    public void initialize(Vertex vertex) {
        if (!initialized) {

            CompositionStatement[] cstab =
                CompositionHandler.getCompositionStatement(
                    fcomposingSchema,
                    fedge);
            // Finding no statements for the edge is treated as a fatal error rather than as an
            // empty loop.
            if (cstab == null)
                throw new RuntimeException("Fatal Application Error");
            for (int i = 0; i < cstab.length; i++) {
                // The composing schema serves as the vertex, so its statements are resolved
                // against its ancestors and the cache like any traversal edge.
                visitEdge(fcomposingSchema, (CompositionStatementImpl) cstab[i]);
            }
            initialized = true;
        }
    }

    public boolean isUsedByMoreThanOneSchema(SchemaImpl schema) {

        // The transposed graph reverses the edges, so the ends listed at this schema's vertex are
        // the schemas that compose it; two including schemas give two ends and a true result.
        VertexImpl vertex =
            parser.transposedGraph().getVertex(
                schema.getSaveAsLocation());
        // Every schema checked here must have a vertex at its save-as location in the transposed
        // graph.
        if (vertex == null)
            throw new RuntimeException("Application Fatal Error");
        EdgeEnd[] inEdges = vertex.getEdgeEnds();
        if (inEdges != null && inEdges.length > 1) {
            return true;
        }
        return false;
    }

    private Schema retrieve(XMLSchemaData data, URI targetNamespace)
        throws ParseException, IOException {

        /**
          * Disable schema constraints checks that uses resources
          */
        CheckerManagerImpl checker = CheckerManagerImpl.getInstance();
        // The maximum cost is set to 0 for the parse and restored in finally, even when parsing
        // throws.
        int old = checker.getMaxCost();
        try {
            OpenCloseManagerImpl OCM =
                (OpenCloseManagerImpl) parser
                    .getFactory()
                    .getOpenCloseManager();
            OCM.isReferenceResolutionEnabled();
            checker.setMaxCost(0);
            Schema result;
            // Only the first parsed schema is used, and it is removed from the cache; a null or
            // empty result yields null.
            Schema[] schemas = parser.parse(true, targetNamespace, data);
            if (schemas != null && schemas.length > 0 && schemas[0] != null) {
                OCM.removeFromCache(schemas[0]);
                result = schemas[0];
            } else {
                result = null;
            }
            return result;
        } finally {
            checker.setMaxCost(old);
        }
    }

    private Schema retrieve(URI location, URI targetNamespace)
        throws MalformedURLException, IOException, ParseException {

        XMLSchemaData data =
            parser.getXMLSSchemaData(new InputSource(location
                .getAbsoluteURL()
                .toString()));
        if (data != null) {
            // The new data is tied to the location's parse state in the factory-wide manager
            // before parsing.
            data.setLocationParseState(OCM.getLocationParseState(location));
            return retrieve(data, targetNamespace);
        } else {
            return null;
        }

    }

    public Schema searchAmongAncestorInTheDepthFirstTree(
        URI location,
        URI targetNamespace,
        Vertex vertex) {

        Vertex tmpVertex = vertex;
        boolean changeOfNamespace = false;
        // Climbs parent links from vertex; once the root's parent comes back null, the composing
        // schema is checked once and the loop ends. Example: for the path C, B, A with A the root,
        // it checks C, B, A, then the composing schema, and returns null if none matches.
        while (tmpVertex != null) {
            SchemaImpl schema = (SchemaImpl) tmpVertex.getObject();
            // A match needs the same save-as location and an equal target namespace, with null
            // matching only null.
            if (schema.getSaveAsLocation().equals(location)) {
                if ( ( (targetNamespace == null
                    && schema.getTargetNamespace() == null)
                    || (targetNamespace != null
                        && targetNamespace.equals(
                            schema.getTargetNamespace())) ) )
                    return schema;
            }
            if (!changeOfNamespace) {
                tmpVertex = traversal.getParent(tmpVertex);
                if (tmpVertex == null) {
                    changeOfNamespace = true;
                    tmpVertex = fcomposingSchema;
                }
            } else {
                tmpVertex = null;
            }
        }
        return null;
    }

    public void visitEdge(Vertex vertex, EdgeEnd edge) {
        CompositionStatementImpl cs = (CompositionStatementImpl) edge;
        // Statements whose end vertex is already set were resolved earlier, by another edge or by
        // initialize, and are skipped, as are statements with no location.
        if (cs.getVertex() != CompositionStatementImpl.NULLVERTEX) {
            /**
              * The schema of this statement has already been retrieved
              */
            return;
        }
        if (cs.getLocation() == null)
            return;

        /** If already retrieved, the composed schema is located in the
          * ancestors of the vertex in the DFT tree.
          *
          */
        Schema alreadyRetrieved =
            searchAmongAncestorInTheDepthFirstTree(
                cs.getLocation(), 
                cs.getExplicitTargetNamespace(), 
                vertex);
        // Statements of any weight other than 5 get a second search that asks for a null
        // namespace; weight-5 statements must match the explicit namespace exactly. The cache
        // search below follows the same rule.
        if (alreadyRetrieved == null && cs.getWeight() != 
            5.0F) {
            alreadyRetrieved =
            searchAmongAncestorInTheDepthFirstTree(
                cs.getLocation(), 
                null, 
                vertex);
        }
                                                               
        try {
            if (alreadyRetrieved == null) {
                /**
                 * Is the schema in the cache?
                 */
                alreadyRetrieved = OCM.searchSchemaByLocation(
                    cs.getLocation(),
                    cs.getExplicitTargetNamespace());
                if (alreadyRetrieved == null && cs.getWeight() != 
                    5.0F) {
                    alreadyRetrieved = OCM.searchSchemaByLocation(
                        cs.getLocation(),
                        null);
                }
                if (alreadyRetrieved != null) {
                    // A cached schema composed by several schemas gets its own parsed copy, while
                    // one with a single composer is removed from the cache and used directly.
                    if (isUsedByMoreThanOneSchema(
                            (SchemaImpl) alreadyRetrieved)) {
                        /**
                          * The schema is composed by several schemas:
                          * work on a separately parsed copy.
                          */
                        alreadyRetrieved =
                            clone((SchemaForParserImpl) alreadyRetrieved);
                    }else {
                        OCM.removeFromCache(alreadyRetrieved);
                    }
                }
            }
            if (alreadyRetrieved != null) {
                cs.setSchemaAfterComposition(alreadyRetrieved);
                // Every still-unresolved statement of the same schema with the same location,
                // namespace and weight receives the result too, so these duplicates are not
                // searched again.
                CompositionStatement[] tab =
                    CompositionHandler.getCompositionStatement(
                        (Schema) vertex.getObject(),
                        cs.getLocation(),
                        cs.getExplicitTargetNamespace(),
                        cs.getWeight());
                /**
                 * After the first retrieve of the schema, store
                 * the schema used for composition
                 * in all the matching composition statements.
                 */
                if (tab != null) {
                    for (int i = 0; i < tab.length; i++) {
                        CompositionStatementImpl cstmp =
                            (CompositionStatementImpl) tab[i];
                        if (cstmp.getVertex()
                            == CompositionStatementImpl.NULLVERTEX)
                            cstmp.setSchemaAfterComposition(
                                alreadyRetrieved);
                    }
                } else {
                    return;
                }
            }
        } catch (ParseException e) {
            // Parse and IO failures leave the statement unresolved; the stack trace is printed
            // only in debug mode.
            if (Debug.DEBUG)
                e.printStackTrace(System.err);
        } catch (IOException e) {
            if (Debug.DEBUG)
                e.printStackTrace(System.err);
        }
    }

    class CountNumberOfReferencesToASchema extends DefaultGraphVisitor {

        private URI schemaLocation;
        private int nbOfRefs = 0;
        private Condition condition = new Condition();

        public CountNumberOfReferencesToASchema(URI location) {
            // A null location is rejected at construction, so visitEdge can call equals on it
            // without a check.
            if (location == null)
                throw new NullPointerException();
            this.schemaLocation = location;
        }

        public Condition getCondition() {
            return this.condition;
        }

        public void visitEdge(Vertex vertex, EdgeEnd edge) {
            if (!schemaLocation.equals(edge.getVertex()))
                return;
            nbOfRefs++;
        }

        public int getNumberOfReferences() {
            return nbOfRefs;
        }

        class Condition extends TraverseEdgeCondition {
            public static final String copyright =
                "Licensed Materials - Property of Sample Vendor "
                    + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
                    + "   All Rights Reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or "
                    + "disclosure restricted by GSA ADP Schedule "
                    + "Contract with Sample Vendor Co.";
            public boolean traverse(
                Vertex vertex,
                EdgeEnd edge,
                GraphVisitor visitor) {
                // The traversal continues while the count is 0 or 1 and stops at every edge once
                // more than one reference has been counted.
                if (nbOfRefs > 1)
                    return false;
                return true;
            }
        }
    }
    /**
     * Orders schemas by the string location + ":" + namespace; a null namespace concatenates as
     * "null", so a.xsd with no namespace has the key "a.xsd:null". Both arguments must be
     * SchemaImpl.
     */
    static class SchemaImplComparator implements Comparator {
        public static final String copyright =
            "Licensed Materials - Property of Sample Vendor "
                + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
                + "   All Rights Reserved. US Government Users Restricted Rights "
                + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
                + "Contract with Sample Vendor Co.";

        public int compare(Object o1, Object o2) {
            String s1 = toString(o1);
            String s2 = toString(o2);
            return s1.compareTo(s2);
        }
        private String toString(Object o) {
            SchemaImpl schema = (SchemaImpl) o;
            return toString(
                schema.getSaveAsLocation(),
                schema.getTargetNamespace());
        }

        private String toString(URI schemaLocation, URI targetNamespace) {
            return (schemaLocation + ":" + targetNamespace);
        }
    }

}
