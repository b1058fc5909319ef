/*
 * Wraps a Wildcard object that is created on first use. It forwards namespace lists, process
 * contents, type, set operations and namespace validation to that wrapped object. It keeps its own
 * optional target namespace, which falls back to the owning schema's. It serializes itself as an
 * anyAttribute element.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.gen.impl.AttributeWildcardImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttributeWildcardImpl extends AttributeWildcardImplGen implements AttributeWildcard 
{
	/**
	 * Explicit target namespace. When null, getTargetNamespace uses the schema's namespace
	 * instead.
	 */
	private URI targetNamespace;
	public void accept( com.ibm.sketch.viewandvisitor.SchemaObjectVisitor visitor ) {
		visitor.visitAttributeWildcard(this);
	}

	public void addNamespace(com.ibm.xml.ecm.schema.URI namespace) {
		getWildcard().addNamespace(namespace);
	}
	/**
	 * The target namespace is copied explicitly. Through setTargetNamespace it also reaches the
	 * clone's wrapped wildcard.
	 */
	public Object clone(boolean deep) {
		AttributeWildcardImpl clone = (AttributeWildcardImpl)super.clone(deep);
		clone.setTargetNamespace(targetNamespace);
		return clone;
	}
	/**
	 * fetch value processContents.
	 * @return Value of processContents.
	 * @see #setProcessContents(int processContents)
	 */
	public int getProcessContents() {
		return getWildcard().getProcessContents();
	}
	/**
	 * fetch type of component.
	 * @return Type of component.
	 */
	public int getSchemaComponentType() {
		return 116;
	}
	/**
	 * fetch targetNamespace.
	 * @return targetNamespace.
	 */
	public URI getTargetNamespace() {
		// Resolution order is the explicit field, then the owning schema's namespace, then null
		// when there is no schema.
		if(targetNamespace != null) 
			return targetNamespace;
		else {
			Schema schema = getSchema();
			if(schema == null) return null;
			return schema.getTargetNamespace();
		}
	}
	
	public int getType() {
		return getWildcard().getType();
	}
	
	/**
	 * Creates the wildcard lazily through the XMI document, so every forwarding method creates one
	 * if none exists yet. A document that is not an XMIDocumentImpl makes the cast fail.
	 */
	public Wildcard getWildcard() {
		if(fwildcard==null) {
			setWildcard((Wildcard)((XMIDocumentImpl)(getXMIDocument())).newInstance(FactoryImplGen.Wildcard_MOFClass));
		}
		return fwildcard;
	}
	public int intersection(com.ibm.xml.ecm.schema.Wildcard[] wildcards, java.util.Vector selectedWildcardsIndexes) {
		return getWildcard().intersection(wildcards, selectedWildcardsIndexes);
	}
	public int intersection(com.ibm.xml.ecm.schema.Wildcard wildcard, java.util.Vector selectedNamespaces) {
		return getWildcard().intersection(wildcard, selectedNamespaces);
	}
	public boolean isSubsetOf(com.ibm.xml.ecm.schema.Wildcard wildcard) {
		return getWildcard().isSubsetOf(wildcard);
	}
	public com.ibm.xml.ecm.schema.URI[] listNamespace() {
		return getWildcard().listNamespace();
	}
	public void removeNamespace(com.ibm.xml.ecm.schema.URI namespace) {
		getWildcard().removeNamespace(namespace);
	}
   	/**
	 * set value for processContents.
	 * @param processContents Value of processContents.
	 * @see #getProcessContents()
	 */
	public void setProcessContents(int processContents) {
		getWildcard().setProcessContents(processContents);
	}
	/**
	 * set value for targetNamespace.
	 * @param targetNamespace Value of targetNamespace.
	 * @see #getTargetNamespace()
	 */
	void setTargetNamespace(URI targetNamespace) {
		// Stores the namespace here and pushes it into the wrapped wildcard, creating that
		// wildcard if needed, so both hold the same value.
		this.targetNamespace=targetNamespace;
		((WildcardImpl)getWildcard()).setTargetNamespace(targetNamespace);
	}
	
	public void setType(int type) {
		getWildcard().setType(type);
	}
	
	/**
	 * Reads fwildcard directly instead of calling getWildcard, so serializing never creates a
	 * wildcard. When none exists, no wildcard attributes are written.
	 */
	public Node toXMLRepresentation(Document factory) {
		Element attributeWildcardElement = factory.createElement(getTagNameWithPrefix("anyAttribute"));
		addNamespaceDeclaration(attributeWildcardElement);
		if(getID() != null)
			attributeWildcardElement.setAttribute("id", getID());
		if(fwildcard != null) {
			// The wildcard supplies its settings as Attr nodes. Each one is copied onto the
			// element by name and value.
			Attr[] attrs = ((WildcardImpl)fwildcard).toXMLRepresentationAsAttrs(factory);
			if(attrs != null) {
				for(int i=0; i<attrs.length ; i++) {
					 attributeWildcardElement.setAttribute(attrs[i].getNodeName(), attrs[i].getNodeValue());
				}
			}
		}
		
		if(fannotation != null) {
			attributeWildcardElement.appendChild(fannotation.toXMLRepresentation(factory));
		}
		return attributeWildcardElement;
	}
	public int union(com.ibm.xml.ecm.schema.Wildcard[] wildcards, java.util.Vector selectedNamespaces) {
		return getWildcard().union(wildcards, selectedNamespaces);
	}
	public int union(com.ibm.xml.ecm.schema.Wildcard wildcard, java.util.Vector selectedNamespaces) {
		return getWildcard().union(wildcard, selectedNamespaces);
	}
	public boolean validate(com.ibm.xml.ecm.schema.URI namespace) {
		return getWildcard().validate(namespace);
	}
}
