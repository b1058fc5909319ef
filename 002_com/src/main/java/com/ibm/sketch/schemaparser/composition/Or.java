/*
 * Combines two edge conditions so that an edge is traversed when either one allows it.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;

class Or extends TraverseEdgeCondition {
    public static final String copyright =
        "Licensed Materials - Property of Sample Vendor "
            + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor Co.";
    /**
     * Both conditions must be non-null, because traverse calls them without a check.
     */
    private TraverseEdgeCondition cond1;
    private TraverseEdgeCondition cond2;

    public Or (
        TraverseEdgeCondition cond1,
        TraverseEdgeCondition cond2) {
        this.cond1 = cond1;
        this.cond2 = cond2;
    }

    /**
     * The short-circuit || means cond2 is not consulted when cond1 already returns true, so any
     * side effect of cond2 happens only for edges that cond1 rejects.
     */
    public boolean traverse(Vertex vertex, EdgeEnd edge, GraphVisitor visitor) {
        return (
            cond1.traverse(vertex, edge, visitor)
                || cond2.traverse(vertex, edge, visitor));
    }

}
