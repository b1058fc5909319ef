/*
 * Edge end in the schema composition graph. To the weight and object held by EdgeEndImpl it adds a
 * target namespace and a source locator.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEndImpl;
import com.ibm.sketch.graph.VertexImpl;
import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

public class CompositionEdgeEnd extends EdgeEndImpl {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private URI tns;
	private Locator locator;


	public CompositionEdgeEnd( VertexImpl toVertex ) {

		super( toVertex );
	}

	public CompositionEdgeEnd( VertexImpl toVertex, float weight ) {

		super( toVertex, weight );
	}

	public CompositionEdgeEnd( VertexImpl toVertex, float weight, Object obj ) {

		super( toVertex, weight, obj );
	}

  	public boolean edgeBetweenStronglyConnectedComponents() {

		// The edge object doubles as a flag: only Boolean.TRUE counts, and null or any other
		// object gives false.
		return Boolean.TRUE.equals( getObject() );
	}

	public Locator getLocator() {

		return locator;
	}

	public URI getTargetNamespace() {

  		return tns;
	}

	public void setLocator( Locator locator ) {

	  // Keeps a LocatorImpl built from the given locator, which records its line and column at
	  // call time. Later movement of the live SAX locator therefore does not change it.
	  this.locator = new LocatorImpl( locator );
	}

	public void setTargetNamespace( URI tns ) {

  		this.tns = tns;
	}

}
