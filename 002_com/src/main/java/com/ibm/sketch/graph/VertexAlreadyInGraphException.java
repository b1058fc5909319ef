/*
 * GraphException subtype declared by the VertexImpl constructor, whose call to graph.add may raise
 * it; the detail form hands its message up to GraphException.
 */
package com.ibm.sketch.graph;

public class VertexAlreadyInGraphException extends GraphException {

	public static final String
	copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	public VertexAlreadyInGraphException() {
	}

	public VertexAlreadyInGraphException(String detail) {
		super(detail);
	}
}
