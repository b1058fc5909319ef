/*
 * Implements an XML Schema attribute group definition. Its contents are local attribute
 * declarations, attribute references, attribute group references, an annotation and an explicit
 * wildcard, and they live in an AttributesSpec that getSpec creates on first use, so most methods
 * delegate to it. getCheckers builds the validation checkers, including a duplicate check over the
 * declarations that getEffectiveAttributeDecls gathers by resolving references. makeReference
 * creates a reference to this group through the factory singleton and briefly switches the
 * factory's current document to do so. toXMLRepresentation writes the group as an attributeGroup
 * element.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.AttributeDeclComparator;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.MissingSubComponentException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.WildcardIntersectionNotExpressibleException;
import com.ibm.xml.ecm.schema.gen.impl.AttributeGroupDefImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Stack;
import java.util.Vector;

/**
 * AttributeGroupDefImpl
 */

public class AttributeGroupDefImpl extends AttributeGroupDefImplGen implements AttributeGroupDef
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Double dispatch: the visitor's attribute-group method receives this object.
   */
  public void accept(SchemaObjectVisitor v){
    v.visitAttributeGroupDef(this);
  }
  
	public void addAttributeDecl(LocalAttributeDecl attributeDecl) { getSpec().addAttributeDecl(attributeDecl); }
	public void addAttributeGroupRef(AttributeGroupRef attributeGroupRef) { getSpec().addAttrGroupRef(attributeGroupRef); }
	public void addAttributeRef(AttributeRef attributeRef) { getSpec().addAttributeRef(attributeRef); }	

	/**
	 * Both overloads hand the work to the spec; the second casts it to AttributesSpecImpl and
	 * passes on the caller's stack of names already seen.
	 */
	public AttributeDecl[] getAllEffectiveAttributeDecls(boolean skipChecking) throws CircularDefinitionException, MissingSubComponentException {
		return getSpec().getAllEffectiveAttributeDecls(skipChecking);
	}

	public AttributeDecl[] getAllEffectiveAttributeDecls(boolean skipChecking, Stack alreadySpecifiedNames) throws CircularDefinitionException, MissingSubComponentException {
		return ((AttributesSpecImpl) getSpec()).getAllEffectiveAttributeDecls(skipChecking, alreadySpecifiedNames);
	}

	public Annotation getAnnotation() {return getSpec().getAnnotation(); }
	public LocalAttributeDecl getAttributeDecl(String name) {return getSpec().getAttributeDecl(name); }
	public AttributeGroupRef getAttributeGroupRef(URI targetNamespace, String NCName) {return getSpec().getAttributeGroupRef(targetNamespace, NCName); }
	public AttributeRef getAttributeRef(URI targetNamespace, String NCName) {return getSpec().getAttributeRef(targetNamespace, NCName); }	
	public AttributesSpec getAttributesSpec() {return getSpec();}
	/**
	 * Same value as getExplicitWildcard; a wildcard merged in through group references is only
	 * computed by getEffectiveWildcard.
	 */
	public AttributeWildcard getAttributeWildcard() { return getSpec().getExplicitWildcard(); }
	
	/**
	 * Starts from the superclass checkers, treating null as none, and appends a duplication
	 * checker and a redefinition checker.
	 */
	public Checker[] getCheckers(){
		Checker[] checkers = super.getCheckers();
		Vector cv = new Vector();
				
		if (checkers!=null) {
			cv.addAll(java.util.Arrays.asList(checkers));
		}
		
		
		// The effective declarations are computed here and given to the duplication checker. If a
		// circular definition stops that computation, only this checker is left out and the
		// redefinition checker is still added.
		try {
		  cv.add(new FastDuplication_Checker(this, getEffectiveAttributeDecls(), new AttributeDeclComparator()));
		} catch (CircularDefinitionException cde) {
		  // circular definitions are ignored here
		}		

		cv.add(new AttributeGroupRedefinition_Checker(this));
				
		if (cv.size()>0) {
			Checker[] ccs = new Checker[cv.size()];
			cv.copyInto(ccs);		
			return ccs;
		}
		
		return null;

	}
	
	/**
	 * The same code is passed to setTopComponentType by AttributeGroupRefImpl and to
	 * getTopComponent by AttributeGroupRedefinition_Checker.
	 */
	public int getComponentType() {
		return 4;
	}

	/**
	 * Collects local declarations first, then declarations resolved from attribute references,
	 * then those of each referenced group, each in list order. Duplicates are kept, so two locals,
	 * one attribute reference and a group giving three declarations yield six entries. Returns
	 * null, not an empty array, when nothing is found.
	 */
	private AttributeDecl[] getEffectiveAttributeDecls() throws CircularDefinitionException
	{
		// construct a new list of att declarations - consisting:
		//  a.  all the local declarations
		//  b.  all the declarations obtained by resolving the attribute and attributeGroup references
		AttributeDecl [] theAttributeDecl= null;
	
		Vector aVector = new Vector();	// temp vector
		
		{	// add all local declarations
			LocalAttributeDecl [] theLocalAttributeDecl = listLocalAttributeDecl();
			if (theLocalAttributeDecl != null)
			{
			    aVector.addAll(java.util.Arrays.asList(theLocalAttributeDecl));
			}
		}


		
		{	// resolve and add all attribute references
			AttributeRef [] theAttributeRef = listAttributeRef();
			if (theAttributeRef != null)
			{
				for (int i=0; i< theAttributeRef.length; i++)
				{
					try
					{
						AttributeRef aRef= theAttributeRef[i];
						// A reference that cannot be resolved throws here and is left out; the
						// remaining references are still processed.
						AttributeDecl aDecl = aRef.getEffectiveAttributeDecl();
						aVector.add(aDecl);
					}
					catch (ReferenceResolutionException rre)
					{
						// unresolved references are skipped
						if(Debug.DEBUG)
							rre.printStackTrace(System.err);
					}
					
				}
			}
		}
		
		{	// resolve all attribute group refs and recursively add all att decls
			AttributeGroupRef [] theAttributeGroupRef = listAttributeGroupRef();
			if (theAttributeGroupRef != null)
			{
				for (int i=0; i< theAttributeGroupRef.length; i++)
				{
					try
					{
						AttributeGroupRef aRef= theAttributeGroupRef[i];
						// The cast lets the stack-taking overload be used; checking is skipped and
						// each referenced group gets a fresh, empty stack.
						AttributeGroupDefImpl aDecl = (AttributeGroupDefImpl) aRef.resolve(false);
						aVector.addAll(java.util.Arrays.asList(aDecl.getAllEffectiveAttributeDecls(true, new Stack())));
					}
					catch (ReferenceResolutionException rre)
					{
						// unresolved references are skipped
						if(Debug.DEBUG)
							rre.printStackTrace(System.err);
					}
					
				}
			}
		}
		
		if (aVector.size()>0)
		{
			theAttributeDecl= new AttributeDecl[aVector.size()];
			aVector.copyInto(theAttributeDecl);
		}	
		
		return theAttributeDecl;
	}

	public AttributeWildcard getEffectiveWildcard() throws CircularDefinitionException, MissingSubComponentException, WildcardIntersectionNotExpressibleException {
		return getSpec().getEffectiveWildcard();
	}

	public AttributeWildcard getExplicitWildcard() { return getSpec().getExplicitWildcard(); }
	public LocalAttributeDecl getLocalAttributeDecl(String name) {return getSpec().getAttributeDecl(name); }

	/**
	 * Keeps only the group references that ReferenceImpl.isAReferenceTo reports as pointing at
	 * this definition, and returns null when there are none. AttributeGroupRedefinition_Checker
	 * counts that null as zero.
	 */
	public Reference[] getReferencesToRedefinedComponent() {
		Vector v = new Vector();
		AttributeGroupRef theAttributeGroupRef[] = listAttributeGroupRef();

		if (theAttributeGroupRef != null) {
			for (int i=0; i< theAttributeGroupRef.length; i++) {
				if (ReferenceImpl.isAReferenceTo(this, theAttributeGroupRef[i])) {
					v.add(theAttributeGroupRef[i]);
				}
			}
		}

		if (v.size()>0) {
			Reference[] ar = new Reference[v.size()];
			v.copyInto(ar);
			return ar;
		}
		
		return null;
	}
	
	 public SchemaObject[] getSchemaObjectChildrenForVSD() {
		return ((AttributesSpecImpl) getSpec()).getSchemaObjectChildrenForVSD();
	}
	
    /**
     * Creates the spec lazily through the XMI document's newInstance and stores it with
     * setAttributesSpec, so delegating methods also work on a group that was never given contents.
     */
    private AttributesSpec getSpec() {		
		if (fattributesSpec == null) setAttributesSpec((AttributesSpec) ((com.ibm.xmi.xmi11temp.IBMXMIDocument) getXMIDocument()).newInstance(FactoryImplGen.AttributesSpec_MOFClass));
		return fattributesSpec;
	}

	public State getState(boolean reset){
		return super.getState(reset);
	}

		/**
	 * init
	 * @param qName The name, set as NCName
	 */
	protected void init(String qName) throws DatatypeFormatException
	{
		setNCName(qName);
	}

	public LocalAttributeDecl[] listAttributeDecl() { return getSpec().listAttributeDecl(); }
	public AttributeGroupRef[] listAttributeGroupRef() { return getSpec().listAttrGroupRef(); }
	public AttributeRef[] listAttributeRef() { return getSpec().listAttributeRef(); }	
	public LocalAttributeDecl[] listLocalAttributeDecl() { return getSpec().listAttributeDecl(); }

	public static void main(String[] args) throws Exception {

	}

	/**
	 * When this group's schema has no target namespace and the request comes from another schema,
	 * nothing is created and null is returned. Otherwise the new reference is also recorded
	 * through addReference.
	 */
	public Reference makeReference(int topComponentKind, Schema fromSchema, String topComponentNCName, Vector additionalConstraints) {
		AttributeGroupRef aAttributeGroupRef = null;
		FactoryImpl TheFactory = (FactoryImpl) FactoryImpl.instance();	// retrieve the Singleton
		// The factory's current document is saved so it can be restored after the reference is
		// created in fromSchema's document, or in the default document when fromSchema is null.
		IBMXMIDocument lastCurrentDocument = TheFactory.getCurrentDocument();
		if (fromSchema !=null)
			TheFactory.setCurrentDocument((IBMXMIDocument) fromSchema.getXMIDocument());
		else
			TheFactory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());

		/* without a target namespace, only references from the same schema are possible */
		if ((((SchemaImpl) getSchema()).getTargetNamespace()!=null) || fromSchema == getSchema()) {
			aAttributeGroupRef = TheFactory.createAttributeGroupRef(getNCName(), ((SchemaImpl) getSchema()).getTargetNamespaceOrDefaultTargetNamespace(), topComponentNCName, additionalConstraints);
			addReference(aAttributeGroupRef);
		} else
			aAttributeGroupRef = null;
			
			// Runs on both branches, so the caller's document is restored whether or not a
			// reference was made.
			TheFactory.setCurrentDocument(lastCurrentDocument);
			
			return aAttributeGroupRef;
	}

	public void removeAttributeDecl(LocalAttributeDecl attributeDecl) { getSpec().removeAttributeDecl(attributeDecl); }
	public void removeAttributeGroupRef(AttributeGroupRef attributeGroup) { getSpec().removeAttrGroupRef(attributeGroup); }
	public void removeAttributeRef(AttributeRef attr) { getSpec().removeAttributeRef(attr); }
	
	public void setAnnotation(Annotation annotation) { getSpec().setAnnotation(annotation); }
	public void setAttributeWildcard(AttributeWildcard anyAttribute) { getSpec().setExplicitWildcard(anyAttribute); }
	
	public void setNCName(String QName)
	{
		super.setNCName(QName);
	}
	
	/**
	 * toXMLRepresentation
	 */
	public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document document)
	{
		// Reads the fields directly instead of calling getSpec, so serialising never creates an
		// empty spec; name, id and annotation appear only when set.
		org.w3c.dom.Element theElement = document.createElement(getTagNameWithPrefix("attributeGroup"));
		addNamespaceDeclaration(theElement);
			   
		if (fNCName != null) theElement.setAttribute("name", fNCName);
		if (getID() != null) theElement.setAttribute("id", getID());
		if ((fannotation != null))
			theElement.appendChild(fannotation.toXMLRepresentation(document));
  			
		// The spec's namespace declarations go on the group element as well as on the child it
		// produces.
		if ((fattributesSpec != null)) {
			theElement.appendChild(fattributesSpec.toXMLRepresentation(document));
			((AttributesSpecImpl) fattributesSpec).addNamespaceDeclaration(theElement);
		}

		return theElement;
	}

}
