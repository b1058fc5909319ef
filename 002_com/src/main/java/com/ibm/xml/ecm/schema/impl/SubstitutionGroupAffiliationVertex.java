/*
 * Wraps a global element declaration as a graph vertex. getEdgeEnds resolves the declaration's
 * substitution affiliation and returns one edge end to a new vertex of the same kind for that
 * head, so following the edges climbs the chain of heads. Equality and hash code come from the
 * wrapped declaration.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;

/**
* Vertex whose single edge leads to the element declaration's substitution group head.
*
* @see com.ibm.xml.ecm.schema.impl.SubstitutionGroupMembersVertex
* @see com.ibm.sketch.graph.Vertex
*/

public class SubstitutionGroupAffiliationVertex implements Vertex {

    private GlobalElementDecl eltDecl;

    public SubstitutionGroupAffiliationVertex(GlobalElementDecl eltDecl) {
        this.eltDecl = eltDecl;
    }

    public boolean equals(Object obj) {

        if (obj instanceof Vertex) {
            // Any Vertex whose object is the same declaration counts as equal, including a
            // SubstitutionGroupMembersVertex.
            return eltDecl.equals(((Vertex) obj).getObject());
        }

        return false;
    }

    /**
     * Returns null, not an empty array, when there is no affiliation or resolving it fails.
     */
    public EdgeEnd[] getEdgeEnds() {

        Reference ref = eltDecl.getSubstitutionAffiliation();

        SubstitutionGroupEdgeEnd[] eltDeclEnd = null;
        try {
            if (ref != null) {
                // The resolved object is cast to GlobalElementDecl before it is wrapped.
                eltDeclEnd = new SubstitutionGroupEdgeEnd[] { new SubstitutionGroupEdgeEnd(new SubstitutionGroupAffiliationVertex((GlobalElementDecl) ref.resolve(false))) };
            }
        } catch (ReferenceResolutionException e) {
            if (Debug.DEBUG) {
                e.printStackTrace(System.err);
            }
        }
        return eltDeclEnd;
    }

    public GlobalElementDecl getElementDecl() {
        return eltDecl;
    }

    public Object getObject() {
        return eltDecl;
    }

    public int hashCode() {
        return eltDecl.hashCode();
    }
}
