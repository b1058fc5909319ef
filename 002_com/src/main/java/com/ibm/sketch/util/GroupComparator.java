package com.ibm.sketch.util;

import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.Particle;

import java.util.Comparator;

/** A very simple Comparator that compares instances of the interface 
 * {@link Group}. This comparator returns 0 if the two groups compared have
 * the same number of particles and at least one particle of the first group
 * compares equal, using a {@link ParticleComparator}, to a particle of the
 * second group. Otherwise it returns -1.<p>
 */
public class GroupComparator implements Comparator,ComparatorForEquality {
    public static final java.lang.String copyright = "Licensed Materials - Property of Example Corp. (C)" + // NOI18N
        " Copyright Example Corp. 2000, 2001, 2002" + // NOI18N
        "    All Rights Reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " + 
        "Example Corp."; // NOI18N
    
    /**
     * Never returns a positive value, so this gives no real ordering; use it only for equality
     * tests.
     */
    public int compare(Object o1, Object o2) {
	if((o1 instanceof Group) && (o2 instanceof Group)) {
	    Group gr1 = (Group)o1;
	    Group gr2 = (Group)o2;
	    

	    Particle[] parts1 = gr1.listParticle();
	    Particle[] parts2 = gr2.listParticle();
	   
	    // Groups with different particle counts are never equal. Two empty groups are also
	    // unequal, because the loop below never runs.
	    if(parts1.length!=parts2.length) {
		return -1;
	    }
	    ParticleComparator particleComparator = new ParticleComparator();
	    
	    for(int i=0;i<parts1.length;i++) {
		for(int j=0;j<parts2.length;j++) {
		// One matching pair is enough. The remaining particles are not compared.
		if(particleComparator.compare(parts1[i],parts2[j])==0){// A particle of the first group matches one of the second group
		    return 0;
		}
		}
	    }
	    return -1;
	}
	else {
	    return -1;
	}
  
    }

    public boolean equals(Object o1, Object o2) {
        return (compare(o1,o2)==0);
    }
}
