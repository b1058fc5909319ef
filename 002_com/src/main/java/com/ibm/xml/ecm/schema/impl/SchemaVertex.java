package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.Schema;

import java.util.Arrays;
import java.util.Vector;

public class SchemaVertex implements Vertex {
	/**
	 * Wrap a schema.
	 */
	public SchemaVertex(Schema theSchema) {
		schema = theSchema;
	}

	/**
	 * returns true if 2 SchemaVertex wraps the same schema object
	 */
	public boolean equals(Object obj) {
		// equals and hashCode both use the wrapped schema, so two wrappers of one schema act as
		// one vertex in hashed collections. The schema must not be null.
		if (!(obj instanceof SchemaVertex)) {
			return false;
		}
		return schema.equals(((SchemaVertex) obj).getObject());
	}

	/**
	 * return associated schema
	 */
	public Object getObject() {
		return schema;
	}

	/**
	 * return all edge ends that are either include, redefine, or import statement.
	 */
	public EdgeEnd[] getEdgeEnds() {
		// Edges come in this order: includes, then redefines, then imports.
		Vector theCompositions = new Vector();

		if (schema.listIncludeStatement() != null) {
			theCompositions.addAll(
				Arrays.asList(schema.listIncludeStatement()));
		}
		if (schema.listRedefineStatement() != null) {
			theCompositions.addAll(
				Arrays.asList(schema.listRedefineStatement()));
		}
		if (schema.listImportStatement() != null) {
			theCompositions.addAll(
				Arrays.asList(schema.listImportStatement()));
		}

		if (theCompositions.size() > 0) {
			SchemaEdgeEnd[] theEdgeEnds =
				new SchemaEdgeEnd[theCompositions.size()];
			for (int i = 0; i < theCompositions.size(); ++i) {
				// Every listed statement must be a CompositionStatementImpl, or the cast throws
				// ClassCastException.
				theEdgeEnds[i] =
					new SchemaEdgeEnd((CompositionStatementImpl) theCompositions.get(i));
			}
			return theEdgeEnds;
		}
		// Returns null, not an empty array, when the schema has no composition statements.
		return null;
	}

	/**
	 * return wrapped schema's hashcode
	 */
	public int hashCode() {
		return schema.hashCode();
	}

	private Schema schema;
}
