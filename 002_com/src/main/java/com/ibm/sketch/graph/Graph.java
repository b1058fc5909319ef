package com.ibm.sketch.graph;

/**
 * Minimum abstraction of a Graph.
 *
 * @see Vertex
 * @see EdgeEnd
 * @see GraphImpl
 * @see VertexImpl
 * @see EdgeEndImpl
 */
public interface Graph {

    /**
     * DepthFirstTraversal treats a null result as an empty graph; GraphImpl returns an empty array
     * instead.
     */
    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /**
     * <p>
     * Returns all the Vertices in the Graph.
     * <p>
     * @return an array of Vertices contained in the Graph.
     */
    Vertex[] getVertices();
}
