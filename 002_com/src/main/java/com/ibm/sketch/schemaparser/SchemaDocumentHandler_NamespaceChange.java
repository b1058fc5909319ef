package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Validation-pass handler for a schema document that is to take a new target namespace when it
 * declares none itself.
 */
public class SchemaDocumentHandler_NamespaceChange extends
	SchemaDocumentHandlerForValidationPass {

	public static final String
	 copyright =
		"Licensed Materials - Property of IBM (C) Copyright IBM " +
			"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
			"Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	private URI newTargetNamespace;

	public SchemaDocumentHandler_NamespaceChange(
		FactoryForParser factory,
		XMLSchemaData data,
		SchemaImpl schemaUsedForReferenceResolution,
		URI newTargetNamespace) {
		super(factory, data, schemaUsedForReferenceResolution);
		// Set before any parsing, so mainStartElement always sees the new namespace.
		setNewTargetNamespace(newTargetNamespace);
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#
	 * 	checkComposition(
	 * 		com.ibm.xml.ecm.schema.URI, com.ibm.xml.ecm.schema.URI, boolean)
	 */
	 
	protected void checkComposition(
		URI forbTargetNamespace,
		URI localFileURI,
		boolean namespaceMisMatchOK) {
		
		// When a namespace mismatch is allowed, the local file
		// is not passed on for checking.
		if (namespaceMisMatchOK)
			super.checkComposition(
				forbTargetNamespace,
				null,
				namespaceMisMatchOK);
		else
			super.checkComposition(
				forbTargetNamespace,
				localFileURI,
				namespaceMisMatchOK);
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#
	 * 	checkRedefineComposition(
	 * 		com.ibm.xml.ecm.schema.URI, com.ibm.xml.ecm.schema.URI)
	 */
	 
	protected void checkRedefineComposition(
		URI forbTargetNamespace,
		URI localFileURI) {
		// The local file URI is never passed on for redefine, whatever the namespace.
		super.checkRedefineComposition(forbTargetNamespace, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#getNewTargetNamespace()
	 */
	
	public URI getNewTargetNamespace() {
		return newTargetNamespace;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandlerForValidationPass#
	 * 	mainStartElement(
	 *		java.lang.String, java.lang.String, 
	 *		java.lang.String, org.xml.sax.Attributes)
	 */
	 
	protected void mainStartElement(
		String uri,
		String ln,
		String raw,
		Attributes attributes)
		throws SAXException {
		super.mainStartElement(uri, ln, raw, attributes);
		// Runs after the superclass has built the schema. An explicit targetNamespace is kept;
		// only a missing one is replaced.
		if (schema != null 
				&& schema.getTargetNamespace() == null) 
			// targetNamespace attribute is absent. The schema
			// document will be imported with the 
			// newly intended namespace.
			schema.setTargetNamespace(newTargetNamespace);
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.schemaparser.SchemaDocumentHandler#setNewTargetNamespace(com.ibm.xml.ecm.schema.URI)
	 */
	
	public void setNewTargetNamespace(URI targetNamespace) {
		newTargetNamespace = targetNamespace;
	}
}
