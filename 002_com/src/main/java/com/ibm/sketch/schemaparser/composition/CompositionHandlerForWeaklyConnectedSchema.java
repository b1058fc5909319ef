/*
 * Loads the schema referenced by a composition edge between weakly connected schemas. When the
 * parser requires each document to be valid, the schema comes from the open-close manager by
 * namespace and location. Otherwise it is parsed from the location with partial error checking, as
 * in the strongly connected handler. SAX failures come back out as ParseException, and
 * getNumberOfErrors counts the parser's errors whose severity is not 0.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.VertexImpl;
import com.ibm.sketch.parser.LocationParseState;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.xml.ecm.schema.OpenCloseManager;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

abstract class CompositionHandlerForWeaklyConnectedSchema extends DefaultCompositionHandler {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CompositionHandlerForWeaklyConnectedSchema(XSDParserImpl parser) {

		super(parser);
	}


	/**
	 * Copies the errors into a Vector and removes those with severity 0. Example: severities [0,
	 * 2, 0, 1] give 2. A null error array gives 0.
	 */
	protected int getNumberOfErrors() {
		int total = 0;
		com.ibm.sketch.utilities.Error[] errors = parser.getErrors();
		if (errors != null) {
			Vector realAll = new Vector(Arrays.asList(errors));
			for(int i = 0; i < errors.length; i++) {
				if (errors[i].getSeverity() == 0) {
					realAll.remove(errors[i]);
					continue;
				}
			}
			total += realAll.size();
		}
		return total;
	}

	public Schema getReferencedSchema(Schema referingSchema, CompositionEdgeEnd ceEnd, Vector results) throws ParseException, IOException {

		try {
			OpenCloseManager ocm = OpenCloseManagerImpl.getInstance();
			
			final URI thisSchemaLocation = (URI)ceEnd.getVertex().getObject();
			final URI expectedTNS = ceEnd.getTargetNamespace();
			Schema[] referredSchemas = null;
			
			if (parser.requireEachDocumentValid()) {
				// Asks for schemas with the expected namespace at this one location, with false as
				// the third argument.
				referredSchemas = ocm.getSchemas(expectedTNS, new URI[] {thisSchemaLocation} , false);
			}
			else {
				final URI inputSchemaLocation = (URI)ceEnd.getVertex().getObject();
				final URI inputTNS = ceEnd.getTargetNamespace();
				XMLSchemaData xsd = parser.getXMLSSchemaData(new InputSource(inputSchemaLocation.getAbsoluteURL().toString()));
				// Without schema data no schema is returned; otherwise the location's parse state
				// is attached before parsing.
				if(xsd == null)
					return null;
				
				OpenCloseManagerImpl ocmi = (OpenCloseManagerImpl)FactoryImpl.instance().getOpenCloseManager();
				LocationParseState lps = ocmi.getLocationParseState(inputSchemaLocation);
				xsd.setLocationParseState(lps);
				Schema referedSchema = parser.getSchemaWithPartialErrorChecking( inputTNS, xsd, parser.getGraph(), (VertexImpl)ceEnd.getVertex(), results );
				
				// A null parse result leaves referredSchemas null, which leads to the final return
				// of null.
				if (referedSchema != null) {
					referredSchemas = new Schema[] {referedSchema};
				}
			}
			
			// Only the first schema is returned; a null or empty array falls through to null.
			if (referredSchemas != null && referredSchemas.length > 0) {
				return referredSchemas[0];
			}
		}
		catch (SAXException se) {
			// When the SAXException wraps a nested exception, ParseException is built from that
			// cause; otherwise it wraps the SAXException itself.
			if (se.getException() == null) {
				throw new com.ibm.sketch.parser.ParseException(se);
			}
			else {
				throw new com.ibm.sketch.parser.ParseException(se.getException());
			}
		}

		return null;
	}

}
