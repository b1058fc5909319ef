package com.ibm.sketch.graph;

/**
 * Exception class for components belonging to different Graphs.
 */
public class ComponentsInDifferentGraphsException extends GraphException {

    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";


    /** The components that belong to different Graphs. */
    private Object comp1, comp2;


    /** Constructs the Exception with the given components. */
    public ComponentsInDifferentGraphsException(Object comp1, Object comp2) {
	super();
	// Callers pass mixed kinds: GraphImpl passes itself and a vertex, EdgeEndImpl itself and a
	// vertex.
	this.comp1 = comp1;
	this.comp2 = comp2;
    }


    /** Returns the components. */
    public Object[] getComponents() {
	// A new two-element array each call, in constructor order.
	return new Object[] {comp1, comp2};
    }

}
