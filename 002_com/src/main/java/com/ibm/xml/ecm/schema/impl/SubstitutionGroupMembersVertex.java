/*
 * Wraps a global element declaration as a graph vertex whose edges run to the declarations that
 * use it as their head. getEdgeEnds scans the references to the declaration and keeps each one
 * whose parent is a global element declaration holding that exact reference as its affiliation. It
 * wraps each such parent in a new vertex of this kind, so following the edges walks down through
 * the members. Equality and hash code come from the wrapped declaration.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Vector;

/**
* Vertex whose edges lead to the element declarations that name this
* declaration as their substitution group head.
*
* @see SubstitutionGroupAffiliationVertex
* @see com.ibm.sketch.graph.Vertex
*/

public class SubstitutionGroupMembersVertex implements Vertex {

    private GlobalElementDecl eltDecl;

    public SubstitutionGroupMembersVertex(GlobalElementDecl eltDecl) {
        this.eltDecl = eltDecl;
    }

    public boolean equals(Object obj) {

        if (obj instanceof Vertex) {
            return eltDecl.equals(((Vertex) obj).getObject());
        }

        return false;
    }

    public EdgeEnd[] getEdgeEnds() {

        Vector vector = new Vector();

        Reference[] references = eltDecl.listReference();

        if (references != null) {

            for (int i = 0; i < references.length; i++) {

                SchemaObject parent = references[i].getParent();

                if (parent != null && parent instanceof GlobalElementDecl) {

                    // An identity check, so a parent that refers to this declaration through some
                    // other reference is skipped.
                    if (((GlobalElementDecl) parent).getSubstitutionAffiliation() == references[i]) {
                        vector.add(parent);
                    }
                }
            }
        }

        // With no matching parents the method returns null rather than an empty array.
        if (vector.size() > 0) {
            SubstitutionGroupEdgeEnd[] edgeEnds = new SubstitutionGroupEdgeEnd[vector.size()];

            for (int i = 0; i < vector.size(); i++) {
                edgeEnds[i] = new SubstitutionGroupEdgeEnd(new SubstitutionGroupMembersVertex((GlobalElementDecl) vector.get(i)));
            }
            return edgeEnds;
        }

        return null;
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
