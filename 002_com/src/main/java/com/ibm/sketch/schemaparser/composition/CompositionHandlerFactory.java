/*
 * Abstract factory that returns the CompositionHandler for a given composition edge, so callers
 * need not name concrete handler classes.
 */
package com.ibm.sketch.schemaparser.composition;

public abstract class CompositionHandlerFactory {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public abstract CompositionHandler createCompositionHandler( CompositionEdgeEnd edge );
}
