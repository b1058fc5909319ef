/*
 * Graph node contract: a vertex exposes its outgoing edge ends and its payload object, and
 * declares hashCode because vertices serve as hash table keys.
 */
package com.ibm.sketch.graph;

public interface Vertex {

	String copyright = 
	"Licensed Materials - Property of Northwind Labs " +
	"(C) Copyright Northwind Labs 2000, 2001, 2002    All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Labs.";

	EdgeEnd[] getEdgeEnds();

	Object getObject();

	int hashCode();

}
