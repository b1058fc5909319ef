/*
 * Visitor that marks each visited edge end with Boolean.TRUE when its target is in the strongly
 * connected set computed for the source vertex, and with Boolean.FALSE otherwise. The sets are
 * computed once, in the constructor.
 */
package com.ibm.sketch.graph;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.TreeSet;

public class MarkEdgesToIndicateStronglyConnectedVerticesVisitor
	extends DefaultGraphVisitor {

	public static final String
	copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	private Comparator comparator;
	private GraphImpl graph;
	private Hashtable strConnectedVertices;

	public MarkEdgesToIndicateStronglyConnectedVerticesVisitor(
		GraphImpl graph,
		Comparator comparator) {

		super();

		this.graph = graph;
		this.comparator = comparator;

		// Computed once, before any edge is visited, with the comparator passed through; visitEdge
		// reads each value as a TreeSet of vertices keyed by the source vertex.
		strConnectedVertices = graph.stronglyConnectedComponents(
			this.comparator);
	}

	public void visitEdge(Vertex fromVertex, EdgeEnd edge) {

		Boolean isStronglyConnected = Boolean.FALSE;

		TreeSet verticesToWhichFromConnects = 
			(TreeSet) strConnectedVertices.get(fromVertex);
		if (verticesToWhichFromConnects.contains(edge.getVertex())) {
			isStronglyConnected = Boolean.TRUE;
		}

		edge.setObject(isStronglyConnected);
	}
}
