/*
 * Represents a reference to a global attribute declaration inside an attributes container.
 * getEffectiveAttributeDecl resolves the reference and wraps the result in
 * GlobalAttributeDeclWrapper, which presents the pair as one AttributeDecl. The wrapper takes
 * name, type, default and fixed values from the resolved global declaration, and takes use,
 * children, string form and XML output from the reference. Each init overload runs the superclass
 * init and then sets top component type 6. toXMLRepresentation writes the reference back out as an
 * attribute element carrying a ref attribute.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.GlobalAttributeDecl;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.AttributesSpecGen;
import com.ibm.xml.ecm.schema.gen.impl.AttributeRefImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Vector;

public class AttributeRefImpl extends AttributeRefImplGen implements AttributeRef 
{
	public void accept( com.ibm.sketch.viewandvisitor.SchemaObjectVisitor visitor ) {
		visitor.visitAttributeRef(this);
	}


	/**
	 * Builds the replacement reference through the factory singleton from the given qualified
	 * name.
	 */
	protected Reference createReference(String refQName) {
		return FactoryImpl.instance().createAttributeRef(refQName);
	}
	
	/**
	 * Returns an AttributeDecl built with the information of this AttributeRef: the global
	 * attribute referenced by this one and, if origin information is wanted, a copy of the
	 * annotation of this AttributeRef.
	 */
	public AttributeDecl getEffectiveAttributeDecl() throws ReferenceResolutionException {
		// The wrapper constructor resolves the reference at once, so a failed resolution throws
		// ReferenceResolutionException here, before any annotation work.
		GlobalAttributeDeclWrapper globalAttDecl=new GlobalAttributeDeclWrapper(this, this);
		// give some information about the origin of this schema component
		if (ComponentNormalizer.addInfoAboutSchemaObjectOrigin()) {
		    LocalComponent annotation=getAnnotation();
		    Annotation originAnnotation;
		    
		    // Without an annotation of its own, a fresh Annotation is created from the default XMI
		    // document. Otherwise a clone is used, so the wrapper never holds this reference's own
		    // annotation object.
		    if(annotation==null) {
		        originAnnotation=(Annotation)SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Annotation_MOFClass);
		    } else {
		        originAnnotation=(Annotation)annotation.clone();
		    }
		    
		    globalAttDecl.setAnnotation(originAnnotation);
		    // resolve(false) runs a second time here, to pass the global declaration as the origin
		    // to record on the wrapper.
		    SchemaComponentImpl.addOriginInfo(globalAttDecl, resolve(false));
		}
		return globalAttDecl; 
	}
	
	public int getSchemaComponentType() {
		return 119;
	}
	/**
	 * Removes this reference from its parent and adds it back. The parent is cast to
	 * AttributesSpec, so a parent of any other type throws ClassCastException. Nothing happens
	 * when there is no parent.
	 */
	protected void informTheContextOfChanges() {
		AttributesSpecGen context = (AttributesSpec)fparent;
		if(context != null) {
			context.removeAttributeRef(this);
			context.addAttributeRef(this);
		}
	}
	/**
	 * Like the other init overloads, this runs the superclass init first and then sets top
	 * component type 6.
	 */
	protected void init(String localName) {
		super.init(localName);
		setTopComponentType(6);
	}
	protected void init(String localName, URI schemaURI, URI Uri1, String id,Vector attributes2W) {
		super.init(localName, schemaURI, Uri1, id, attributes2W);
		setTopComponentType(6);
	}
	protected void init(URI Uri) {
		super.init(Uri);
		setTopComponentType(6);
	}

	public boolean isAReferenceToARedefinedTopComponent() {
		return false;
	}
	/**
	 * The use attribute is always written, mapped from fuse by SchemaTags. The value and id
	 * attributes, and the annotation child, appear only when non-null.
	 */
	public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document factory) {
		org.w3c.dom.Element attributeElement = factory.createElement(this.getTagNameWithPrefix("attribute"));
		addNamespaceDeclaration(attributeElement);
		attributeElement.setAttribute("ref", this.getQName());
		if (fvalue != null) {
			attributeElement.setAttribute("value", fvalue);
		}
		attributeElement.setAttribute("use", SchemaTags.getAttributeUse(fuse));
		if(getID() != null) 
			attributeElement.setAttribute("id", getID());

		if(fannotation!=null) {
			attributeElement.appendChild(fannotation.toXMLRepresentation(factory));
		}
		return attributeElement;
	}
	
	
	/**
	 * Presents an AttributeRefImpl as an AttributeDecl. Setters write through to the resolved
	 * global declaration, so a change is seen by every reference to that declaration. The parent
	 * is fixed at construction, and setParent ignores its argument.
	 */
	public static class GlobalAttributeDeclWrapper extends LocalComponentImpl implements AttributeDecl 
	{
		public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Co. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
		private GlobalAttributeDecl attDecl;
		private AttributeRefImpl ref;
		/**
		 * Passed unchanged to clones, while ref may be replaced by a clone of the reference.
		 */
		private final AttributeRefImpl owner;
		
		/**
		 * Traced from the reference's use: a use code of 3 gives 0, and any other code gives 1.
		 */
		public int getMaxOccurs() {
			if(getUse()==3) return 0;
			return 1;
		}
		
		/**
		 * A use code of 4 gives 1, and any other code gives 0. Together with getMaxOccurs this
		 * yields occurrence bounds from use alone.
		 */
		public int getMinOccurs() {
			if(getUse()==4) return 1;
			return 0;
		}

		/**
		 * Resolves at construction time. If the resolved component is not a GlobalAttributeDecl,
		 * the cast throws ClassCastException.
		 */
		private GlobalAttributeDeclWrapper(AttributeRefImpl owner, AttributeRefImpl ownerAttributeRef)throws ReferenceResolutionException {
			this.owner=owner;
			attDecl = (GlobalAttributeDecl) ownerAttributeRef.resolve(false);
			ref=ownerAttributeRef;
			// Coming from the attributes, the parent should be the structural parent.
			fparent=ownerAttributeRef.getParent();
		}
		
		/**
		 * Clones the reference, deep or shallow according to the flag, and wraps the clone with
		 * the same owner; the new wrapper resolves the cloned reference again. If that resolution
		 * fails, the stack trace is printed and null is returned.
		 */
		public Object clone(boolean deep) {
			GlobalAttributeDeclWrapper clone=null;
			try {
			    clone=new GlobalAttributeDeclWrapper(owner, (AttributeRefImpl) ref.clone(deep));
			} catch (ReferenceResolutionException e) {
			    System.err.println("Exception in GlobalAttributeDeclWrapper.clone()");
			    e.printStackTrace(System.err);
			}
			return clone;
		}


		/**
		 * Fetch this wrapper's AttributeRef
		 * @return this wrapper's AttributeRef
		 */
		public AttributeRef getAttributeRef() {
			return ref;
		}
	    
		// The parent is always the one of the wrapped AttributeRef.
		public void setParent(SchemaObject value) {
		}

		/**
		 * Children come from the reference, not from the global declaration.
		 */
		public SchemaObject[] getChildren() {
			return ref.getChildren();
		}

		public int getSchemaComponentType() {return 115;}
		public java.lang.String getNCName() { return attDecl.getNCName(); }

		public Schema getSchema() { return attDecl.getSchema(); }

		public URI getTargetNamespace() { return attDecl.getTargetNamespace(); }

		public SimpleType getType() throws ReferenceResolutionException {
			return attDecl.getType(); 
		}
			public DatatypeRef getTypeRef() { return attDecl.getTypeRef(); }

		/**
		 * Returns the same value as getFixed; getDefaultAsString likewise matches getDefault.
		 */
		public String getFixedAsString() { return attDecl.getFixed(); }

		public String getDefaultAsString() { return attDecl.getDefault(); }


		/**
		 * Renames the global declaration itself, not just this view of it.
		 */
		public void setNCName(java.lang.String value) {
			attDecl.setNCName(value);
		}
	    
		public void setType(com.ibm.xml.ecm.schema.DatatypeRef value) {
			attDecl.setType(value);
		}
		public void setDefault(java.lang.String value) {
			attDecl.setDefault(value);
		}
		public void setFixed(java.lang.String value) {
			attDecl.setFixed(value);
		}

		/**
		 * Use is read from the reference, so two references to the same declaration can report
		 * different use values and occurrence bounds.
		 */
		public int getUse() {
			return ref.getUse();
		}

		public void setType(com.ibm.xml.ecm.schema.SimpleType value) 
		{
			attDecl.setType(value);
		}
		/**
		 * Accepts a visitor.
		 *  
		 * @param visitor com.ibm.sketch.viewandvisitor.SchemaObjectVisitor.
		 */
		public void accept(com.ibm.sketch.viewandvisitor.SchemaObjectVisitor visitor) {
			((GlobalAttributeDeclImpl)attDecl).accept(visitor);
		}
	    
		public String getFixed() { return attDecl.getFixed(); }
		public String getDefault() { return attDecl.getDefault(); }

		/**
		 * The string and XML forms are those of the reference, so serializing the wrapper emits a
		 * ref attribute element rather than a full declaration.
		 */
		public String toString() {
			return ref.toString();
		}
		
		public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document factory) {
			return ref.toXMLRepresentation(factory);
		}

		
	}	
	
	
}
