package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.URI;

import org.xml.sax.ContentHandler;

/**
 * Content handler that is asked, after parsing, whether it met a W3C schema or a schema with a
 * given target namespace.
 */
public interface SchemaTargetNamespaceFinder extends ContentHandler {
	public static final String
	 copyright =
		"Licensed Materials - Property of IBM (C) Copyright IBM " +
			"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
			"Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	boolean hasAW3CSchema();

	/**
	 * Check whether a schema with the given namespace is already encounctered.
	 * @param targetNamespaceToLookFor
	 * @return <code>true</code> - if the schema document with <targetNamespace
	 * > = targetNamespaceToLookFor has already been encountered;
	 * <br> <code>false</code> otherwise.
	 */
	boolean hasASchema(URI targetNamespaceToLookFor);
}
