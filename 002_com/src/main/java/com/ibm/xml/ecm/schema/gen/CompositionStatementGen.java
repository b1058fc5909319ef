package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;

/**
 * A statement describing a Schema composition
 * providing the composed Schema
 * and the location of the remote Schema(s) composed into it.
 */
public interface CompositionStatementGen extends SchemaObject {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the composite Schema
	 * created by overriding or including the
	 * remote Schema map into the Schema
	 * to which this CompositionStatement
	 * belongs.
	 */
	public Schema getSchemaAfterComposition();
	/**
	 * The composed Schema is held apart from the Schema that owns this statement.
	 */
	public void setSchemaAfterComposition(Schema value);

	/**
	 * URI here is this package's own type, not java.net.URI.
	 */
	public URI getLocation();
	public void setLocation(URI location);
}
