package com.ibm.sketch.graph;

/**
 * <p>
 * Empty implementation of the GraphVisitor interface.
 * Useful to be extended to implement specific behaviours.
 * </p>
 *
 * @see GraphVisitor
 */
public class DefaultGraphVisitor implements GraphVisitor {

    /**
     * Every callback is a no-op, so subclasses override only the events they need.
     * DepthFirstTraversal calls initialize per tree root, discovered then visitVertex on entering
     * a vertex, visitEdge for each edge the condition accepts, and finished after all its edges.
     */
    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /**
     * The vertex v is discovered.
     *
     * This implementation does nothing.
     */
    @Override
    public void discovered(Vertex v) {
    }



    /**
     * The vertex v is finished.
     *
     * This implementation does nothing.
     */
    @Override
    public void finished(Vertex v) {
    }



    /**
     * Initialize for a tree in an algorithm that spans multiple trees
     * of a partitioned Graph.
     *
     * This implementation does nothing.
     */
    @Override
    public void initialize(Vertex v) {
    }



    /**
     * Take action on an edge of a Vertex whose traversal has been
     * deemed relevant.
     *
     * This implementation does nothing.
     */
    @Override
    public void visitEdge(Vertex v, EdgeEnd e) {
    }



    /**
     * Take action on a Vertex which has been visited.
     *
     * This implementation does nothing.
     */
    @Override
    public void visitVertex(Vertex v) {
    }

}
