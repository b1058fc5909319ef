/*
 * Graph visitor that adds namespace rewriting to the work of SimpleRedefineModificationVisitor.
 * Each traversal callback forwards first to an inner NamespaceChangeVisitor, then to the
 * superclass, so for any vertex or edge the namespace change runs before the redefine handling.
 * The target-namespace getter and setter read and write only the inner visitor.
 */
package com.ibm.sketch.schemaparser.composition;

import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

class ComplexRedefineModificationVisitor extends SimpleRedefineModificationVisitor {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Built once in the constructor with the namespace that composed components are moved into.
	 */
	protected NamespaceChangeVisitor namespaceChangeVisitor;


	public ComplexRedefineModificationVisitor(SchemaImpl schema, URI toNamespace) {

		super(schema);
		this.namespaceChangeVisitor = new NamespaceChangeVisitor( toNamespace );
	}

	public void discovered( Vertex v ) {

		// The order is the same in every callback: the inner visitor runs first, then the
		// superclass.
		namespaceChangeVisitor.discovered( v );
		super.discovered( v );
	}

	public void finished( Vertex v ) {

		namespaceChangeVisitor.finished( v );
		super.finished( v );
	}

	public URI getTargetNamespace() {

		return namespaceChangeVisitor.getTargetNamespace();
	}

	public void initialize( Vertex start ) {

		namespaceChangeVisitor.initialize( start );
		super.initialize( start );
	}

	public void setTargetNamespace( URI tns ) {

		namespaceChangeVisitor.setTargetNamespace( tns );
	}

	public void visitEdge( Vertex v, EdgeEnd e ) {

		namespaceChangeVisitor.visitEdge( v,e );
		super.visitEdge( v,e );
	}

	public void visitVertex( Vertex v ) {

		namespaceChangeVisitor.visitVertex( v );
		super.visitVertex( v );
	}

}
