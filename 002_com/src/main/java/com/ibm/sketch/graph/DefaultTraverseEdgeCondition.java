package com.ibm.sketch.graph;

/**
 * <p>
 * An implementation of the TraverseEdgeCondition class that
 * returns true all the time.
 * </p>
 *
 * @see TraverseEdgeCondition
 */
public class DefaultTraverseEdgeCondition extends TraverseEdgeCondition {

    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /** Returns true. */
    @Override
    public boolean traverse(Vertex v, EdgeEnd e, GraphVisitor visitor) {
	// Every edge is accepted; cycles still terminate because DepthFirstTraversal recurses only
	// into undiscovered vertices.
	return true;
    }

}
