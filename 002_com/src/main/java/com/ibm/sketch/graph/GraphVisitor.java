/*
 * Callback interface for traversals, with hooks to initialize, discover, visit and finish a
 * vertex, and one for each edge end leaving a vertex.
 */
package com.ibm.sketch.graph;

public interface GraphVisitor {

	String copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	void discovered(Vertex vertex);

	void finished(Vertex vertex);

	void initialize(Vertex vertex);

	void visitEdge(Vertex vertex, EdgeEnd edge);

	void visitVertex(Vertex vertex);

}
