/*
 * Base class for handlers that resolve one composition edge between schemas: subclasses load the
 * referenced schema, modify it for the referring schema and store it in the matching statement.
 * The static lookups use the edge weight to find the statements in a schema that an edge stands
 * for: weights 1 and 2 select include statements, 3 and 4 redefine statements, 5 import
 * statements.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.parser.ParseException;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.IncludeStatement;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import java.io.IOException;
import java.util.Vector;

public abstract class CompositionHandler {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public static CompositionStatement[] getCompositionStatement( Schema schema, CompositionEdgeEnd edge ) {

		// The target vertex's object must be the schema location URI, and the edge's target
		// namespace serves as the import namespace.
		return getCompositionStatement( schema, (URI)edge.getVertex().getObject(), edge.getTargetNamespace(), edge.getWeight() );
	}

	public static CompositionStatement[] getCompositionStatement( Schema schema, URI schemaLocation, URI importNamespace, float edgeWeight ) {

		Vector collect = new Vector();
  		// Exact float matches; for example, weight 2 scans include statements for a location equal
  		// to schemaLocation.
  		if (edgeWeight == 1.0F ||
  			edgeWeight == 2.0F) {

			IncludeStatement[] incs = schema.listIncludeStatement();
			if (incs != null) {
		  		for (int j = 0; j < incs.length; j++) {
		    		URI u = incs[j].getLocation();
		    		// Statements without a location are skipped, and every matching statement is
		    		// collected, so duplicates all appear.
		    		if (u != null && u.equals( schemaLocation )) {
		    			collect.add( incs[j] );
					}
		  		}
			}
  		}
  		else if (edgeWeight == 3.0F ||
  			edgeWeight == 4.0F) {

			RedefineStatement[] rdfs = schema.listRedefineStatement();
			if (rdfs != null) {
		  		for (int j = 0; j < rdfs.length; j++) {
		    		URI u = rdfs[j].getLocation();
		    		if (u != null && u.equals( schemaLocation )) {
		    			collect.add( rdfs[j] );
					}
		  		}
			}
  		}
  		else if (edgeWeight == 5.0F) {

			ImportStatement[] imps = schema.listImportStatement();
			if (imps != null) {
		  		for (int j = 0; j < imps.length; j++) {
		    		URI u = imps[j].getLocation();
		    		if (u != null && u.equals( schemaLocation )) {
		    			URI tns = imps[j].getExplicitTargetNamespace();
		    			// An import also has to match by namespace: both must be null, or both
		    			// equal. Example: the location matches, but the statement has no explicit
		    			// namespace while importNamespace is set, so it is skipped.
		    			if ((tns == null && importNamespace == null) || (tns != null && tns.equals( importNamespace )))
		    				collect.add( imps[j] );
					}
		  		}
			}
  		}

		// When nothing matches, including any weight outside 1 to 5, the result is null rather
		// than an empty array.
		if (collect.size() > 0) {
			CompositionStatement[] csArr = new CompositionStatement[collect.size()];
			collect.copyInto( csArr );
			return csArr;
		}
		return null;
	}


	/**
	 * Loads the schema the edge points to from the referring schema; diagnostics are added to
	 * compositionWarnings.
	 */
	public abstract Schema getReferencedSchema( Schema refering, CompositionEdgeEnd edge, Vector compositionWarnings ) throws ParseException, IOException;

	public abstract void modify( Schema toSchema, Schema referedSchema, CompositionEdgeEnd edge );

	public abstract void storeInAppropriateCompositionStatement( Schema toSchema, Schema referedSchema, CompositionEdgeEnd edge );
}
