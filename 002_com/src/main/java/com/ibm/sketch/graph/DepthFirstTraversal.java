package com.ibm.sketch.graph;

import java.util.Hashtable;

/**
 * Implementation of depth first algorithm to traverse a Graph.
 *
 * @see Graph
 * @see Vertex
 * @see GraphImpl
 * @see VertexImpl
 */
public class DepthFirstTraversal extends GraphTraversal{

    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /**
     * <p>
     * Constructs a DepthFirstTraversal configured to use a particular TraverseEdgeCondition.
     * </p>
     * @see #traverse
     */
    public DepthFirstTraversal(TraverseEdgeCondition condition) {
	super(condition);
    }


    /** Constructs a DepthFirstTraversal. */
    public DepthFirstTraversal() {
    }


    /**
     * <p>
     * Holds the parent vertices found last time a depth first traversal was conducted.
     * Once a new traversal begins, the parent vertices are cleared.
     * </p>
     * @see #getParent(Vertex)
     */
    private Hashtable parents = new Hashtable();


    /**
     * <p>
     * Return the parent of this Vertex as found last time the depth first algorithm searched the space.
     * </p>   
     */
    public Vertex getParent(Vertex v) {
	// Null for a traversal's start vertex, for vertices it never reached, and before any
	// traversal. Reflects only the latest traversal.
	return (Vertex) parents.get(v);
    }
    

    /** Clears all states and parents. */
    protected void reset() {
	states.clear();
	parents.clear();
    }


    /**
     * <p>
     * Implemention of the Depth First algorithm for traversing the entire Graph.
     * </p>
     */
    synchronized public void traverse(Graph graph, GraphVisitor visitor) {
	Vertex[] vertices = graph.getVertices();
	// With no vertex array the call returns before reset, leaving the previous run's states and
	// parents in place.
	if (vertices == null)
	    return;

	reset();

	// Each still-undiscovered vertex roots a new tree; false keeps earlier trees' states so no
	// vertex is visited twice.
	for (int n=0; n<vertices.length; n++)
	    if (states.get(vertices[n]) == null) {
		visitor.initialize(vertices[n]);
		this.traverse(vertices[n], visitor, false);
	    }
    }


    /**
     * <p>
     * Implemention of the Depth First algorithm for traversing the partial Graph
     * reachable from the starting vertex.
     * </p>
     * @param graph The graph to search.
     * @param start The start vertex
     * @param visitor Vertices and Edges encountered in the traversal are passed to the GraphVisitor.
     */
    synchronized public void traverse(Graph graph, Vertex start, GraphVisitor visitor) {
	this.traverse(start, visitor);
    }


    /**
     * <p>
     * Implemention of the Depth First algorithm for traversing the partial Graph
     * reachable from the vertex holding the given user object.
     * </p>
     * @param graph The graph to search.
     * @param start The user object of the start vertex
     * @param visitor Vertices and Edges encountered in the traversal are passed to the GraphVisitor.
     */
    synchronized public void traverse(Graph graph,
				      Object start,
				      GraphVisitor visitor)
	throws GraphException {

	Vertex[] vertices = graph.getVertices();
	Vertex   v        = null;
	if (vertices != null)
	    for (int n=0; n<vertices.length; n++)
		if (vertices[n].getObject().equals(start)) {
		    v = vertices[n];
		    break;
		}
	if (v == null)
	    throw new GraphException(start+" is not in the graph");
	this.traverse(v, visitor);
    }


    /**
     * <p>
     * Implemention of the Depth First algorithm for traversing the partial Graph
     * reachable from the starting vertex.
     * </p>
     * @param start The start vertex
     * @param visitor Vertices and Edges encountered in the traversal are passed to the GraphVisitor.
     */
    synchronized public void traverse(Vertex start,
				      GraphVisitor visitor) {
	// Starting here clears states and parents from any earlier run.
	visitor.initialize(start);
	this.traverse(start, visitor, true);
    }


    /**
     * <p>
     * Implemention of the Depth First algorithm for traversing the partial Graph
     * reachable from the starting vertex.
     * </p>
     * @param start The start vertex
     * @param visitor Vertices and Edges encountered in the traversal are passed to the GraphVisitor.
     * @param resetstates Whether states and parents are cleared before traversing.
     */
    void traverse(Vertex start,
		  GraphVisitor visitor,
		  boolean resetstates) {

	if (resetstates)
	    reset();


	// Marked before its edges are scanned, so an edge cycling back to start is not recursed into.
	states.put(start, DISCOVERED);
	visitor.discovered(start);
	visitor.visitVertex(start);


	EdgeEnd[] edgends = start.getEdgeEnds();
	if (edgends != null)
	    for (int n=0; n<edgends.length; n++) {
		if (condition.traverse(start, edgends[n], visitor)) {
		    visitor.visitEdge(start, edgends[n]);
		    Vertex next = edgends[n].getVertex();

		    // Edges to discovered or finished vertices still reach visitEdge but are not followed.
		    // Recursion depth equals path length, so a long chain uses a deep stack.
		    if (states.get(next) == null) {
			parents.put(next, start);
			this.traverse(next, visitor, false);
		    }
		}
	    }
	// A vertex finishes only after everything reached from it, which gives the finishing order
	// stronglyConnectedComponents depends on.
	states.put(start, FINISHED);
	visitor.finished(start);
    }
}
