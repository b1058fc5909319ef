/*
 * Edge condition that lets a traversal follow an edge only when both wrapped conditions accept it.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;

class And extends TraverseEdgeCondition {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private TraverseEdgeCondition cond1;
	private TraverseEdgeCondition cond2;


	public And(TraverseEdgeCondition cond1, TraverseEdgeCondition cond2) {

		this.cond1 = cond1;
		this.cond2 = cond2;
	}

	public boolean traverse(Vertex v, EdgeEnd e, GraphVisitor visitor) {

		// Short-circuits: when cond1 rejects the edge, cond2.traverse is never called for it.
		return cond1.traverse(v,e,visitor) && cond2.traverse(v,e,visitor);
	}

}
