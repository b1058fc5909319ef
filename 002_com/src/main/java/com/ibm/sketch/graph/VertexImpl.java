/*
 * Adjacency-list vertex that wraps a payload object, registers itself with its graph when built,
 * and keeps an ordered list of outgoing edge ends from that same graph. Equality and hashing both
 * go by the payload, so two vertices with equal payloads act as the same hash key.
 */
package com.ibm.sketch.graph;

import java.util.Iterator;
import java.util.LinkedList;

public class VertexImpl implements Vertex {

	public static final String
	copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	private Object object;
	private LinkedList outEdges = new LinkedList();
	private GraphImpl graph;

	/**
	 * Vertex constructor.
	 * 
	 * @param graph the graph
	 * @param object the value
	 * 
	 * @throws VertexAlreadyInGraphException
	 */
	public VertexImpl(GraphImpl graph, Object object)
		throws VertexAlreadyInGraphException {

		super();

		if (graph == null)
			throw new NullPointerException();

		this.graph = graph;
		this.object = object;

		try {
			// The fields are set first, so the graph receives a filled-in vertex; a
			// VertexAlreadyInGraphException from add escapes to the caller.
			graph.add(this);
		}
		catch (ComponentsInDifferentGraphsException e) {
			// ignored
		}
	}

	public void add(EdgeEndImpl edge) throws ComponentsInDifferentGraphsException {

		// Graphs are compared by identity, and an edge end from any other graph is rejected
		// instead of linked.
		if (edge.getGraph() != this.graph)
			throw new ComponentsInDifferentGraphsException(this, edge);

		outEdges.add(edge);
	}

	public boolean equals(Object object) {

		boolean equal = false;

		if (object instanceof Vertex) {

			Vertex vertex = (Vertex) object;

			// Matches any Vertex implementation by payload alone; edges and owning graph are not
			// compared.
			if (this.object.equals(vertex.getObject()))
				equal = true;
		}

		return equal;
	}

	public int getDegree() {
		return outEdges.size();
	}

	public EdgeEnd[] getEdgeEnds() {
		return ((EdgeEnd[]) outEdges.toArray(new EdgeEnd[0]));
	}

	public GraphImpl getGraph() {
		return graph;
	}

	public Object getObject() {
		return object;
	}

	public int hashCode() {
		return object.hashCode();
	}

	/**
	 * Removes the given edge end from this vertex's out edges.
	 * 
	 * @param edge the edge end to remove
	 */
	public void remove(EdgeEndImpl edge) {
		outEdges.remove(edge);
	}

	public String toString() {

		StringBuffer buffer = new StringBuffer();

		// Renders the payload and then one group per out edge, such as A : (B ; 3 ) (C ; 1 ) for
		// edges to B and C weighted 3 and 1.
		buffer.append(object + " :");

		for (Iterator e = outEdges.iterator(); e.hasNext();) {

			EdgeEnd edge = (EdgeEnd) e.next();
			Vertex vertex = edge.getVertex();

			buffer.append(" (");
			buffer.append(vertex.getObject());

			buffer.append(" ; ");
			buffer.append(edge.getWeight() + " )");
		}

		return buffer.toString();
	}
}
