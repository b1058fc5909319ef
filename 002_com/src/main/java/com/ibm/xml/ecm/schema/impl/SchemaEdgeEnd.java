package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

public class SchemaEdgeEnd implements EdgeEnd {
	/**
	 * SchemaEdgeEnd wrapps a CompositionStatement
	 * to satisfy the need to traverse a schema
	 */
	public SchemaEdgeEnd(CompositionStatementImpl aComposition) {
		composition = aComposition;
	}

	/**
	 * Get the wrapped CompositionStatement
	 */
	public CompositionStatementImpl getComposition() {
		return composition;
	}

	/**
	 * return composition information associated with this EdgeEnd
	 */
	public Object getObject() {
		return composition.getObject();
	}

	/**
	 * return referenced Schema
	 */
	public Vertex getVertex() {
		Schema referencedSchema = null;
		//for weight 5, a Null Schema Vertex is returned when the explicit
		//target namespace matches the including schema's one
		if (composition.getWeight() == 5f) {
			Schema includingSchema = composition.getSchema();
			if (includingSchema == null) {
				referencedSchema = null;
			} else {
				URI host = includingSchema.getTargetNamespace();
				URI includeTargetNS =
					composition.getExplicitTargetNamespace();
				// If both namespaces are absent or they are equal, the null vertex is used. An
				// absent explicit namespace with a present host namespace falls through to the
				// referenced schema.
				if ((includeTargetNS == null && host == null)
					|| (includeTargetNS != null
						&& includeTargetNS.equals(host))) {
					referencedSchema = null;
				} else {
					referencedSchema = composition.getReferencedSchema();
				}
			}
		} else {
			referencedSchema = composition.getReferencedSchema();
		}

		// Never returns null. A missing schema is wrapped as NULLVERTEX so the traversal still
		// gets an end.
		if (referencedSchema == null) {
			return new SchemaVertex(CompositionStatementImpl.NULLVERTEX);
		} else {
			return new SchemaVertex(referencedSchema);
		}
	}

	/**
	 * return composition weight
	 */
	public float getWeight() {
		return composition.getWeight();
	}

	/**
	 * Modification is not supported; the exception is created but not thrown.
	 */
	public void setObject(Object uo) {
		new RuntimeException(
			"SchemaEdgeEnd must only be used to traverse a schema."
				+ " No modification allowed");
	}

	/**
	 * Modification is not supported; the exception is created but not thrown.
	 */
	public void setWeight(float weight) {
		new RuntimeException(
			"SchemaEdgeEnd must only be used to traverse a schema."
				+ " No modification allowed");
	}

	private CompositionStatementImpl composition;
	private Object userObject;
}
