package com.ibm.sketch.graph;

/**
 * The implementation of the EdgeEnd interface.
 * The Graph, Vertex, and EdgeEnd interfaces and their implementations
 * allow no edge information to be stored in a sorted list
 * inside the Graph.
 *
 * @see Graph
 * @see Vertex
 * @see EdgeEnd
 * @see GraphImpl
 * @see VertexImpl
 */
public class EdgeEndImpl implements EdgeEnd {

    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /** The Vertex. */
    private Vertex vertex;


    /** 
     * <p>
     * An arbitary value associated with this edge.
     *
     * @see #getWeight()
     * @see #setWeight(float)
     */
    private float  weight;


    /**
     * <p>
     * An arbitary object associated with this edge.
     *
     * @see #getObject()
     * @see #setObject(Object)
     */
    private Object userObject;


    /** A reference to the Graph containing these EdgeEnds. */
    private GraphImpl  g;


    /**
     * Constructs an Edge that has no associated user object and whose weight is -1.
     */
    public EdgeEndImpl(VertexImpl v) {
	// Default weight is -1; GraphImpl.transpose builds its sentinel edge this way.
	this(v, -1);
    }


    /**
     * Constructs an Edge that has no associated user object.
     */
    public EdgeEndImpl(VertexImpl v, float weight) {
	this(v, weight, null);
    }


    /**
     * Constructs an Edge.
     */
    public EdgeEndImpl(VertexImpl v, float weight, Object userObject) {
	this.vertex = v;
	this.weight = weight;
	// The owning graph is taken from the target here and never changes afterwards; v must be
	// non-null.
	this.g = v.getGraph();
	this.userObject = userObject;
    }


    /**
     * Returns the Graph.
     */
    public GraphImpl getGraph() {
	return g;
    }


    /**
     * Returns the user object associated with this edge.
     */
    public Object getObject() {
	return userObject;
    }


    /**
     * Returns the Vertex.
     */
    public Vertex getVertex() {
	return vertex;
    }


    /**
     * Returns the weight associated with this edge.
     */
    public float getWeight() {
	return weight;
    }


    /**
     * Sets the user object associated with this edge.
     */
    public void setObject(Object o) {
	this.userObject = o;
    }


    /**
     * Sets a Vertex associated with this EdgeEnd.
     */
    public void setVertex(VertexImpl v)
	throws ComponentsInDifferentGraphsException {
	// Graphs are compared by identity, so a vertex from another GraphImpl is rejected.
	// GraphImpl.transpose passes this check when it points an edge back at its source.
	if (v.getGraph() != this.g)
	    throw new ComponentsInDifferentGraphsException(this, v);
	this.vertex = v;
    }


    /**
     * Sets the weight associated with this edge.
     */
    public void setWeight(float n) {
	this.weight = n;
    }

}
