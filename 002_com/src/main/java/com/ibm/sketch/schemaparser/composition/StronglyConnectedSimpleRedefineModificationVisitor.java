/*
 * Extends the simple redefine visitor for statements whose end vertex may not be resolved yet.
 * Before delegating, visitEdge fills such a statement with the schema cached for its location and
 * explicit namespace, so the superclass has a schema to compare namespaces with, and records it.
 * Every link filled this way is cleared at the start of the next visitEdge and again in finished.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.OpenCloseManager;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.impl.CompositionStatementImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import java.util.Vector;

class StronglyConnectedSimpleRedefineModificationVisitor
    extends SimpleRedefineModificationVisitor {
    public static final String copyright =
        "Licensed Materials - Property of Sample Vendor "
            + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor Co.";

    /**
     * Holds only statements this visitor filled itself; restoreModifiedEdges sets each back to
     * null and empties the list.
     */
    private Vector modifiedEdges = new Vector();
    private OpenCloseManager OCM =
        FactoryImpl.instance().getOpenCloseManager();

    public StronglyConnectedSimpleRedefineModificationVisitor (
        SchemaImpl redefiningSchema) {
        super(redefiningSchema);
    }

    public void finished(Vertex vertex) {
        super.finished(vertex);
        restoreModifiedEdges();
    }

    protected void restoreModifiedEdges() {
        for (int i = 0; i < modifiedEdges.size(); i++) {
            ((CompositionStatementImpl) modifiedEdges.get(i))
                .setSchemaAfterComposition(null);
        }
        modifiedEdges.clear();
    }

    public void visitEdge(Vertex vertex, EdgeEnd edge) {
        // Clearing first means each temporary link lasts only for the superclass call of the edge
        // that created it.
        restoreModifiedEdges();
        CompositionStatementImpl cs = (CompositionStatementImpl) edge;
        if (cs.getLocation() == null)
            return;
        // Statements that are already resolved go straight to the superclass and are not recorded,
        // so they are never reset.
        if (cs.getVertex() != CompositionStatementImpl.NULLVERTEX) {
            super.visitEdge(vertex, edge);
            return;
        }
        Schema alreadyRetrieved =
            OCM.searchSchemaByLocation(
                cs.getLocation(), cs.getExplicitTargetNamespace());
        if (alreadyRetrieved != null) {
            cs.setSchemaAfterComposition(alreadyRetrieved);
            modifiedEdges.add(cs);
        }
        super.visitEdge(vertex, edge);
    }

}
