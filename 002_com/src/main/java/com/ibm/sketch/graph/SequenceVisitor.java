/*
 * Composite visitor that forwards every callback to each visitor in the given array, in array
 * order, so several visitors can share one traversal.
 */
package com.ibm.sketch.graph;

public class SequenceVisitor extends DefaultGraphVisitor {

	public static final String
	copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	private GraphVisitor[] visitors;

	public SequenceVisitor(GraphVisitor[] visitors) {

		// Fails fast on a null array; elements are not checked, so a null element throws when its
		// callback is reached.
		if (visitors == null)
			throw new NullPointerException();

		// The array is kept as given, not copied, so replacing its elements later changes which
		// visitors are called.
		this.visitors = visitors;
	}

	public void discovered(Vertex visitedVertex) {

		for (int i = 0; i < visitors.length; i++)
			visitors[i].discovered(visitedVertex);
	}

	public void finished(Vertex visitedVertex) {

		for (int i = 0; i < visitors.length; i++)
			visitors[i].finished(visitedVertex);

	}

	public void initialize(Vertex visitedVertex) {

		for (int i = 0; i < visitors.length; i++)
			visitors[i].initialize(visitedVertex);

	}

	public void visitEdge(Vertex visitedVertex, EdgeEnd edge) {

		for (int i = 0; i < visitors.length; i++)
			visitors[i].visitEdge(visitedVertex, edge);

	}

	public void visitVertex(Vertex visitedVertex) {

		for (int i = 0; i < visitors.length; i++)
			visitors[i].visitVertex(visitedVertex);

	}
}
