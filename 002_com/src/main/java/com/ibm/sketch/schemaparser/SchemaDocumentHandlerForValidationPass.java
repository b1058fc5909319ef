/*
 * Handler for a validation pass over a schema document. After the base root-element handling, it
 * hands the parsed schema a separate SchemaImpl to use for resolving references.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SchemaDocumentHandlerForValidationPass extends
	SchemaDocumentHandler {
	
	public static final String
	 copyright =
		"Licensed Materials - Property of IBM (C) Copyright IBM " +
			"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
			"Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	/**
	 * Given at construction and passed to the parsed schema when the root element starts.
	 */
	protected SchemaImpl schemaUsedForReferenceResolution;

	public SchemaDocumentHandlerForValidationPass(
		FactoryForParser factory,
		XMLSchemaData data,
		SchemaImpl schemaUsedForReferenceResolution) {
		super(factory, data, null);
		this.schemaUsedForReferenceResolution = schemaUsedForReferenceResolution;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#mainStartElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	protected void mainStartElement(
		String uri,
		String ln,
		String raw,
		Attributes attributes)
		throws SAXException {
			// The base handling runs first, so the schema exists when this handler sets its
			// reference schema.
			super.mainStartElement(uri, ln, raw, attributes);
			// Skipped when the base handling left no schema.
			if (schema != null)
				schema.setSchemaUsedForReferenceResolution(
					this.schemaUsedForReferenceResolution);
		}
}
