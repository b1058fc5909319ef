/*
 * Edge condition that accepts weights 1 through 4 like the modification condition, and also
 * accepts weight-5 edges whose attached object is Boolean.TRUE.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;

class ComplexCompositionStoreCondition extends TraverseEdgeCondition {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public boolean traverse(Vertex v, EdgeEnd e, GraphVisitor visitor) {

  		float weight = e.getWeight();
  		if (weight == 2.0F ||
  			weight == 1.0F ||
  			weight == 4.0F ||
  			weight == 3.0F) {

  			return true;
  		}
  		else if (weight == 5.0F) {

  			// A weight-5 edge must carry a non-null Boolean as its object because of this cast;
  			// Boolean.FALSE falls through to return false.
  			if (((Boolean)e.getObject()).equals(Boolean.TRUE)) {
  				return true;
  			}
  		}

		return false;
	}
}
