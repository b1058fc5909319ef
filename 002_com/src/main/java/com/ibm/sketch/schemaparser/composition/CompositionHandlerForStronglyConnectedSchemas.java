/*
 * Loads the schema referenced by a composition edge inside a strongly connected group. It always
 * parses from the edge's location with partial error checking. The parse state kept for that
 * location is attached to the schema data before parsing. SAX failures come back out as
 * ParseException.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.LocationParseState;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;

import java.io.IOException;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

abstract class CompositionHandlerForStronglyConnectedSchemas extends DefaultCompositionHandler {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CompositionHandlerForStronglyConnectedSchemas(XSDParserImpl parser) {

		super(parser);
	}


	public Schema getReferencedSchema(Schema referingSchema, CompositionEdgeEnd ceEnd, Vector results) throws ParseException, IOException {

		try {
			// The target vertex's object must be a URI; its absolute URL is used as the input
			// source.
			final URI thisSchemaLocation = (URI)ceEnd.getVertex().getObject();
			final URI expectedTNS = ceEnd.getTargetNamespace();
			
			//Get the XMLSchemaData object for the stronglyConnectedSchema.
			XMLSchemaData xsd = parser.getXMLSSchemaData(new InputSource(thisSchemaLocation.getAbsoluteURL().toString()));
			// When the parser returns no schema data for the location, no schema is returned.
			if(xsd == null)
				return null;
			OpenCloseManagerImpl ocmi = (OpenCloseManagerImpl)FactoryImpl.instance().getOpenCloseManager();
			// The parse state is looked up by the same location and attached to xsd before xsd is
			// passed to getSchemaWithPartialErrorChecking.
			LocationParseState lps = ocmi.getLocationParseState(thisSchemaLocation);
			
			//Attach the location parse state to the object.
			xsd.setLocationParseState(lps);
			
			// Parses against the edge's expected namespace, the parser's graph and the target
			// vertex; problems are added to results.
			Schema stronglyConnectedSchema = parser.getSchemaWithPartialErrorChecking(expectedTNS, xsd, parser.getGraph(),(VertexImpl)ceEnd.getVertex(), results);
			
			return stronglyConnectedSchema;
		}
		catch (SAXException se) {

			// When the SAXException wraps a nested exception, ParseException is built from that
			// cause; otherwise it wraps the SAXException itself.
			if (se.getException() == null) {
				throw new com.ibm.sketch.parser.ParseException( se );
			}
			else {
				throw new com.ibm.sketch.parser.ParseException( se.getException() );
			}
		}
	}

}
