package com.ibm.sketch.graph;

/**
 * Interface to an end point in an edge on a Graph.
 * EdgeEnds exist in a Vertex's list of edges.
 *
 * @see Graph
 * @see Vertex
 * @see EdgeEndImpl
 * @see VertexImpl
 * @see GraphImpl
 */
public interface EdgeEnd {
    /**
     * An edge is stored as an EdgeEnd in its source Vertex's list, and getVertex is the target, so
     * direction comes from which Vertex holds it. Weight and user object are free values;
     * EdgeEndImpl defaults them to -1 and null.
     */
    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /**
     * <p>
     * Returns the user object attached to this edge, if any.
     * <p>
     * @return Returns the user object; <code>null</code> if this node has
     * no user object.
     * @see #setObject(Object)
     */
    Object getObject();



    /**
     * <p>
     * Returns a reference to the Vertex that is being described.
     * <p> 
     * @return the Vertex at this end of the edge.
     */
    Vertex getVertex();



    /**
     * <p>
     * Returns a weight value attached to this edge.
     * <p>  
     * @return the weight of this edge.
     * @see #setWeight(float)
     */
    float getWeight();



    /**
     * <p>
     * Associates a user object with this node.
     * <p> 
     * @param userObject The user object that is attached to this edge.
     * @see #getObject()
     */
    void setObject(Object userObject);



    /**
     * <p>
     * Associates a weight value with this node.
     * <p> 
     * @param weight The weight of this edge.
     * @see #getWeight()
     */
    void setWeight(float weight);

}
