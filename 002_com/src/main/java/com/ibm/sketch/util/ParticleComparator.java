/*
 * Orders and matches schema particles. When both are element declarations it delegates to
 * ElementDeclComparator, and when both are groups it delegates to GroupComparator. An element
 * compared with a group counts as equal if it matches any particle inside that group, and equals
 * tests for a zero result.
 */
package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.Particle;

import java.util.Comparator;

public class ParticleComparator implements Comparator, ComparatorForEquality {

    public static final String copyright =
        "Licensed Materials - Property of Example Labs (C) Copyright Example Labs 2000, 2001, 2002 "
        + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Example Labs.";

    public int compare(Object param1, Object param2) {
        Particle particle1 = (Particle) param1;
        Particle particle2 = (Particle) param2;
        if (particle1.isElementDecl() && particle2.isElementDecl()) {
            ElementDeclComparator aComparator = new ElementDeclComparator();
            return aComparator.compare(particle1, particle2);
        }

        if (particle1.isGroup() && particle2.isGroup()) {
            GroupComparator aComparator = new GroupComparator();
            return aComparator.compare(particle1, particle2);
        }

        Particle particle;
        Particle[] listParticle;

        // The element is compared with each member of the group in turn. Because the recursive
        // call sees a nested group as a group again, an element two groups deep still yields 0.
        // Pairings that reach none of these branches return -1.
        if (particle1.isElementDecl() && particle2.isGroup()) {
            listParticle = ((Group) particle2).listParticle();
            particle = particle1;
        } else if (particle1.isGroup() && particle2.isElementDecl()) {
            listParticle = ((Group) particle1).listParticle();
            particle = particle2;
        } else {
            return -1;
        }

        for (int i = 0; i < listParticle.length; i++) {
            if (compare(particle, listParticle[i]) == 0) {
                return 0;
            }
        }
        return -1;
    }

    public boolean equals(Object param1, Object param2) {
        return compare(param1, param2) == 0;
    }
}
