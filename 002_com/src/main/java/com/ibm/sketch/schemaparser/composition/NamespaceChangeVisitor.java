/*
 * Sets one target namespace on the schemas a graph traversal visits, until the traversal crosses
 * an edge whose end schema already declares a target namespace. visitEdge and visitVertex share a
 * single stop flag, so which schemas get changed depends on the order in which the traversal calls
 * these two methods.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

class NamespaceChangeVisitor extends DefaultGraphVisitor {
    public static final String copyright =
        "Licensed Materials - Property of Sample Vendor "
            + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor Co.";

    private URI targetNamespace;
    /**
     * Starts false and is never cleared, so once an edge sets it no later visitVertex call changes
     * a namespace; reusing the visitor needs a new instance.
     */
    private boolean stopChangingTNS = false;

    public NamespaceChangeVisitor(URI targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public URI getTargetNamespace() {
        return targetNamespace;
    }

    public void setTargetNamespace(URI targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public void visitEdge(Vertex vertex, EdgeEnd edge) {
        // The object held by the end vertex of the edge is cast to Schema, so this visitor only
        // works on graphs whose vertices hold Schema objects.
        Schema schema = (Schema) edge.getVertex().getObject();
        if (schema.getTargetNamespace() != null)
            stopChangingTNS = true;
    }

    public void visitVertex(Vertex vertex) {
        if (!stopChangingTNS) {
            Schema schema = (Schema) vertex.getObject();
            // Overwrites whatever namespace the schema had, and writes null if the visitor was
            // built with a null namespace.
            schema.setTargetNamespace(targetNamespace);
        }
    }

}
