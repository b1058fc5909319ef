/*
 * Presents an existing attribute declaration under a different target namespace.
 * getTargetNamespace returns the URI given to the constructor, and every other getter, setter and
 * accept call is forwarded to the wrapped declaration. The wrapper keeps no copy of that
 * declaration's data, so reads show its current state.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.URI;

/**
 * AttributeDeclWrapper is used to wrap an AttrDecl into
 * another targetNamespace. All calls except getTargetNamespace
 * are delegated to the wrapped AttributeDecl.
*/


class AttributeDeclWrapper implements AttributeDecl {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	private AttributeDecl attDecl;
	/**
	 * The only state the wrapper owns; it is fixed at construction and has no setter.
	 */
	private URI targetNamespace;

	AttributeDeclWrapper(AttributeDecl attDecl, URI tns) {
		this.attDecl = attDecl;
		this.targetNamespace = tns;
	}

	/**
	 * The visitor is handed to the wrapped declaration, so it works on that object rather than on
	 * this wrapper and its namespace.
	 */
	public void accept(SchemaObjectVisitor v){
		attDecl.accept(v);
	}

	public String getDefault() {
		return attDecl.getDefault();
	}

	public String getFixed() {
		return attDecl.getFixed();
	}

	public String getNCName() {
		return attDecl.getNCName();
	}

	public Schema getSchema(){
		return attDecl.getSchema();
	}

	public URI getTargetNamespace() {
		return targetNamespace;
	}

	public SimpleType getType() throws ReferenceResolutionException {
		return attDecl.getType();
	}

	public DatatypeRef getTypeRef() {
		return attDecl.getTypeRef();
	}

	public int getUse() {
		return attDecl.getUse();
	}

	/**
	 * Setters write straight through, so every other holder of the wrapped declaration sees the
	 * change.
	 */
	public void setNCName(String ncname) {
		attDecl.setNCName(ncname);
	}

	public void setType(DatatypeRef dtRef) {
		attDecl.setType(dtRef);
	}

	public void setType(SimpleType simple) {
		attDecl.setType(simple);
	}

}
