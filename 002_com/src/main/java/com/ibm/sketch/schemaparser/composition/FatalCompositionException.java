/*
 * Abstract schema exception that records the composing schema, the location of the schema it
 * composes and the SAX locator of the failing statement, all fixed at construction and exposed
 * through getters. It can be built from those values or from an edge end, whose vertex object
 * gives the location and whose locator gives the position.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.Locator;

public abstract class FatalCompositionException extends SchemaException
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private Schema composingSchema;
	private URI locationOfComposedSchema;
	private Locator locationOfTheErrorInComposingSchema;
	
	public FatalCompositionException(Schema composingSchema, 
								 CompositionEdgeEnd composer)
	{
	    // The vertex object must be a URI, otherwise construction fails with ClassCastException.
	    this(composingSchema,
			(URI)composer.getVertex().getObject(), composer.getLocator());
	}

	public FatalCompositionException(Schema composingSchema, 
						  URI locationOfComposedSchema,
						  Locator locationOfTheErrorInComposingSchema )
	{
		
		this.composingSchema = composingSchema;
		this.locationOfComposedSchema = locationOfComposedSchema;
		this.locationOfTheErrorInComposingSchema = locationOfTheErrorInComposingSchema;
	}

	public Schema getComposingSchema()
	{
		return composingSchema;
	}
	public URI getLocationOfComposedSchema()
	{
		return locationOfComposedSchema;
	}
	public Locator getLocationOfTheErrorInComposingSchema()
	{
		return locationOfTheErrorInComposingSchema;	}
	public String getMessage()
	{
		// Every instance returns the same fixed text; the stored schema and locations are not
		// included in the message.
		return "FATAL REDEFINITION ERROR";
	}


	
}
