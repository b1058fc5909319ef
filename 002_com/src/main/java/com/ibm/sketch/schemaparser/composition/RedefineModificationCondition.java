/*
 * Edge condition for a graph traversal that follows an edge by its float weight and, for one
 * weight, by a Boolean stored on the edge.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;

class RedefineModificationCondition extends TraverseEdgeCondition {
    public static final String copyright =
        "Licensed Materials - Property of Sample Vendor "
            + "(C) Copyright Sample Vendor Co. 2000, 2001, 2002 "
            + "   All Rights Reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor Co.";
    public boolean traverse(Vertex vertex, EdgeEnd edge, GraphVisitor visitor) {
        float value = edge.getWeight();
        // Exact float comparison: a weight of exactly 1, 2, 3 or 4 is always followed, while 1.5
        // or any weight other than 5 falls through to false.
        if ( value == 2.0F 
                || value == 1.0F
                || value == 4.0F
                || value == 3.0F)
            return true;
        else if (
            value == 5.0F) {
            // On a weight-5 edge the edge object must be a Boolean; only TRUE lets the traversal
            // follow it, and a null object makes the equals call throw NullPointerException.
            Boolean changeNs = (Boolean) edge.getObject();
            if ( changeNs.equals(Boolean.TRUE) )
                return true;
        }   
        return false;
    }

}
