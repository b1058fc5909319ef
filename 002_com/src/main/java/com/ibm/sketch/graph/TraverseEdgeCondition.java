/*
 * Predicate a traversal holds as its condition: given the source vertex, the edge end and the
 * active visitor, traverse answers whether to follow that edge.
 */
package com.ibm.sketch.graph;

public abstract class TraverseEdgeCondition {

	public static final String
	copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	abstract public boolean traverse(Vertex fromVertex, EdgeEnd edge, GraphVisitor visitor);
}
