package com.ibm.sketch.graph;

/** General exception class. */
public class GraphException extends Exception {

    final public static String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Inc. 2000, 2001, 2002 "
	   +"   All Rights Reserved. US Government Users Restricted Rights - "
	   +"Use, duplication or disclosure restricted by GSA ADP Schedule "
	   +"Contract with Examplesoft Inc.";

    /** Constructs the Exception. */
    public GraphException() {
	super();
    }


    /**
     * Constructs the Exception with the given paramString.
     *
     * @param paramString the string used as a message describing why this exception was thrown.
     */
    public GraphException(String paramString) {
	// The message is the only detail carried; GraphImpl and DepthFirstTraversal build it from the
	// missing object followed by "is not in the graph".
	super(paramString);
    }
}
