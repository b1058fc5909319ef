/*
 * Represents a reference to an XML Schema attribute group. Each init overload runs the superclass
 * setup and then fixes the kind of component referred to. informTheContextOfChanges re-registers
 * the reference with its owning AttributesSpec, and toXMLRepresentation writes it as an
 * attributeGroup element carrying a ref attribute.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.AttributeGroupRefImplGen;

import java.util.Vector;

public class AttributeGroupRefImpl extends AttributeGroupRefImplGen implements AttributeGroupRef {
    protected Reference createReference(String irefname) {
        return FactoryImpl.instance().createAttributeGroupRef(irefname);
    }
	
	public int getSchemaComponentType()
	{
		return 114;
	}
	
	/**
	 * Removing and then re-adding makes the parent spec register this reference again after a
	 * change; nothing happens when there is no parent.
	 */
	protected void informTheContextOfChanges() {
		AttributesSpec aAttributeDecl= (AttributesSpec) fparent;
		if (aAttributeDecl != null) {
			aAttributeDecl.removeAttrGroupRef(this);
			aAttributeDecl.addAttrGroupRef(this);
		}	
	}
	
    protected void init(URI iTargetNamespace)
  {
    super.init(iTargetNamespace);
  	// Matches the code that AttributeGroupDefImpl.getComponentType returns.
  	setTopComponentType(4);
  }
  
  protected void init(String iNCName)
  {
    super.init(iNCName);
  	setTopComponentType(4);
  }
  
  protected void init(String iQName, URI iTargetNamespace, URI iLocalTNS, String iNCName, Vector iConstraints) {
  	super.init(iQName, iTargetNamespace, iLocalTNS, iNCName, iConstraints);
  	setTopComponentType(4);
  }
  
	public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document document)
	{
    org.w3c.dom.Element theElement =
    	document.createElement(getTagNameWithPrefix("attributeGroup"));
    	addNamespaceDeclaration(theElement);
    
    // ref is always written from the qualified name; id and annotation are written only when
    // present.
    theElement.setAttribute("ref", getQName());
    if (getID() != null) theElement.setAttribute("id", getID());
    if (fannotation != null) theElement.appendChild(fannotation.toXMLRepresentation(document));
    return theElement;
	}
  
  
}
