/*
 * Base for graph traversals. It keeps a per-vertex state table whose values run UNDISCOVERED,
 * DISCOVERED and FINISHED, and an edge condition for subclasses to consult. Subclasses supply
 * three traverse entry points: over a whole graph, from a vertex looked up by its object, or from
 * a start vertex.
 */
package com.ibm.sketch.graph;

import java.util.Hashtable;

/**
 * This class is a superclass for graph traversal algorithms.
 *
 */
public abstract class GraphTraversal {

	public static final String
	copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	public static final Integer UNDISCOVERED = new Integer(0);
	public static final Integer DISCOVERED = new Integer(1);
	public static final Integer FINISHED = new Integer(2);

	/**
	 * Keyed by Vertex, so lookups rely on the vertex's equals and hashCode; a vertex with no entry
	 * reads as UNDISCOVERED.
	 */
	protected Hashtable states = new Hashtable();

	protected static final TraverseEdgeCondition DEFAULTCONDITION = 
		new DefaultTraverseEdgeCondition();

	protected TraverseEdgeCondition condition;

	public GraphTraversal() {
		// Uses the one static default condition instance, shared by every traversal built this
		// way.
		this(DEFAULTCONDITION);
	}

	public GraphTraversal(TraverseEdgeCondition condition) {
		this.condition = condition;
	}

	public TraverseEdgeCondition getCondition() {
		return condition;
	}

	public Integer getState(Vertex vertex) {

		Object state = states.get(vertex);

		if (state != null)
			return (Integer) state;
		else
			return UNDISCOVERED;
	}

	public void setCondition(TraverseEdgeCondition condition) {
		this.condition = condition;
	}

	abstract public void
	traverse(Graph graph, GraphVisitor visitor);

	abstract public void
	traverse(Graph graph, Object vertexObject, GraphVisitor visitor)
		throws GraphException;

	abstract public void
	traverse(Vertex vertex, GraphVisitor visitor);
}
