/*
 * Edge condition that follows an edge only when its weight is exactly 1, 2, 3 or 4; the vertex and
 * visitor are ignored.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;

class ComplexCompositionModificationCondition extends TraverseEdgeCondition {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public boolean traverse(Vertex v, EdgeEnd e, GraphVisitor visitor) {

		float weight = e.getWeight();
  		// Uses exact float comparison, so weight 5 (import edges in CompositionHandler) or any
  		// other value such as 2.5 returns false.
  		if (weight == 2.0F ||
  			weight == 1.0F ||
  			weight == 4.0F ||
  			weight == 3.0F) {

			return true;
		}
		else {
			return false;
		}
	}
}
