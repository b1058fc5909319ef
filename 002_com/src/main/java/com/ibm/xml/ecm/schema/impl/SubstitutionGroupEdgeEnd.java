package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;

/**
* Implementation of the com.ibm.sketch.graph.EdgeEnd interface
* that is used between substitution group vertices
*
* @see SubstitutionGroupAffiliationVertex
* @see com.ibm.sketch.graph.EdgeEnd
*/

public class SubstitutionGroupEdgeEnd implements EdgeEnd {

    private Vertex vertex;

    public SubstitutionGroupEdgeEnd(Vertex vertex) {
        this.vertex = vertex;
    }

    /**
     * Edges carry no object and have weight 0, and the setters ignore their arguments, so these
     * values never change.
     */
    public Object getObject() {
        return null;
    }

    public Vertex getVertex() {
        return vertex;
    }

    public float getWeight() {
        return 0;
    }

    public void setObject(Object newObject) {
    }

    public void setWeight(float newWeight) {
    }
}
