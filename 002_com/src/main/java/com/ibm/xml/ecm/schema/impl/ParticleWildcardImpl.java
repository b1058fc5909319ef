package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.ParticleWildcardImplGen;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Particle wrapping a Wildcard model object. Most wildcard operations delegate to getWildcard(),
 * which creates the wildcard on first use.
 */
public class ParticleWildcardImpl extends ParticleWildcardImplGen implements ParticleWildcard {

	//restriction algorithm--------------------------------------------------------------------------
    public static final RestrictableHelper restrictionHelper = new RestrictableHelper();
  
    // we keep the targetNamespace in memory
    // and delegate to the Namespace of the schema only if it is null.   
    private URI targetNamespace;

    // --------------------------- accept(visitor) ---------------------------
    /**      
     * @param visitor
     * Public
     * 
     */
	public void accept(SchemaObjectVisitor visitor)
	{
		visitor.visitParticleWildcard(this);
	}

	// --------------------------- addNamespace(namespace) ---------------------------
	/**
	 * Adds a namespace of URI type to a wildcard.
	 * @param namespace
	 */
	public void addNamespace(URI namespace){
		getWildcard().addNamespace(namespace);
	}
	
	
	// --------------------------- asElementDecl() ---------------------------
	/**
	 * Allows double dispatching from interface when used on particles
	 * @return the construct as an elementDecl or null
	 * Public
	 * 
	 */
	public LocalElementDecl asElementDecl() {
		return null;
	}
	
	// --------------------------- asElementRef() ---------------------------
	/**
	 * Allows double dispatching from interface when used on particles
	 * @return the construct as an elementRef or null
	 * Public
	 * 
	 */
	public ElementRef asElementRef() {
		return null;
	}
	
	// --------------------------- asGroup() ---------------------------
	/**
	 * Allows double dispatching from interface when used on particles
	 * @return the construct as a group or null
	 * Public
	 * 
	 */
	public Group asGroup() {
		return null;
	}

	// --------------------------- asModelGroupRef() ---------------------------
	/**
	 * Allows double dispatching from interface when used on particles
	 * @return the construct as a modelGroupRef or null
	 * Public
	 * 
	 */
	public ModelGroupRef asModelGroupRef() {
		return null;
	}

	// --------------------------- asWildcard() ---------------------------
	/**
	 * Allows double dispatching from interface when used on particles
	 * @return the construct as a Wildcard or null
	 * Public
	 * 
	 */
	public ParticleWildcard asWildcard() {
		return this;
	}
		
	// --------------------------- clone() ---------------------------
	/**
	 *  
     * Returns clone of the Wildcard.<p> 
     * 
	 * @return an Object clone of the particle wild card.
	 */
	public Object clone(boolean deep)
	{
		ParticleWildcardImpl result = (ParticleWildcardImpl)super.clone(deep);
		// Copies only the locally held namespace; a null value leaves the clone falling back to
		// its schema's namespace.
		result.setTargetNamespace(targetNamespace);
		return result;
	}
	
	// --------------------------- deeplyEquals(particle) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Particle#deeplyEquals
	 */
	public boolean deeplyEquals(Particle particle)
	{
		// Compares occurs, then particle kind, then the wildcards themselves. ID and annotation do
		// not take part.
		if ( ! getOccurs().equals(particle.getOccurs()) )
		{
			return false;
		}
		// otherwise, the occurences are the same
		// but, are they of the same type ?
		if ( ! (particle instanceof ParticleWildcard) ) 
		{
			return false;
		}
		// otherwise the particle is also a wild card
		// we can compare the wild card it self.
		return getWildcard().equals(((ParticleWildcard)particle).getWildcard());
	}
	
	// --------------------------- getParentGroup() ---------------------------
	/**
	 * Method getParentGroup.  
	 * This method is used when the particle is mentionned inside a group.
	 * @return the parent group
	 * 
	 */
	public Group getParentGroup() {
		// Returns null when the parent is anything other than a Group, including no parent.
		return (fparent instanceof Group) ? ((Group)fparent) : null; 
	}
	// --------------------------- getParticleType() ---------------------------
	/**
     * 
	 * Method getParticuleTypeOf
	 * @return an int value which indicate the type of things 
	 * Public
     * 
	 */
	public int getParticleType() {
		// Must stay 4, the code isWildcard tests for.
		return 4;		
	}	
	// --------------------------- proccessContents() ---------------------------
	/**
	 * Method getProccessContents
     * 
	 * @return an int value concerning the contents validity ( LAX, STRICT, SKIP )
	 * Public
     * 
	 */
	public int getProcessContents() {
		return getWildcard().getProcessContents();
	}

	// --------------------------- getSchemaComponentType() ---------------------------
	/**
	 * Returns the type of information item.
	 * @return Returns the particle wildcard information item type
	 * Public
	 * 
	 */
	public int getSchemaComponentType(){
		return 107;
	}	
	public State getState(boolean lazy) {
	        return super.getState(lazy);
	}


	// --------------------------- getTargetNamespace() ---------------------------
	/** 
	 * @see com.ibm.xml.ecm.schema.Schema#getTargetNamespace()
	 */
	
	
	public URI getTargetNamespace(){
		// The locally set namespace wins, then the schema's. The result is null when neither
		// exists.
		if (targetNamespace != null) return targetNamespace;
		Schema mySchema = getSchema();
		if (mySchema == null) return null;
		return mySchema.getTargetNamespace();
	}
	
	// --------------------------- getType() ---------------------------
	/**
	 * Method getType.  
     * 
	 * @return the type of defaultization operation : not, local, any
	 * Public
     * 
	 */
	public int getType() {
		return getWildcard().getType();
	}
	
	// ---------------------------------------------------------------------------------------------
	//Wildcard
	// ---------------------------------------------------------------------------------------------
	/**
	 * Allows navigability to the xmi model object os Wildcard.
	 * @return a wildcard object.
	 * public.
	 * 
	 */
	public Wildcard getWildcard() {
			// Created on first access through the document, which must be an XMIDocumentImpl.
			if (fwildcard ==null) setWildcard((Wildcard)((XMIDocumentImpl)getXMIDocument()).newInstance(FactoryImplGen.Wildcard_MOFClass));
	        return fwildcard; 
	}
	
	// --------------------------- intersection(wildcards,result) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Wildcard#intersection(Wildcard[], Vector)
	 */
	public int intersection(Wildcard[] wildcards, Vector acceptableNamespace) {
		return getWildcard().intersection(wildcards,acceptableNamespace);
	}

	// --------------------------- intersection(wildcard,result) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Wildcard#intersection(Wildcard, Vector)
	 */
	public int intersection(Wildcard wildcards, Vector result) {
		return getWildcard().intersection(wildcards,result);		
	}

	// --------------------------- isRestrictionOf(base,exceptions) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Restrictable#isRestrictionOf(Restrictable, Vector)
	 */
	public boolean isRestrictionOf(Restrictable base, Vector exceptions) throws SchemaException {
		// Restriction checking is delegated to one helper shared by all instances.
		return this.restrictionHelper.isRestrictionOf(this,base,exceptions);
	}

	// --------------------------- isSubsetOf(wildcard) ---------------------------
	/** 
	 * @return boolean indicates if a putative anyElement is suitable
     * Public 
     * 
	 */
	public boolean isSubsetOf(Wildcard wildcard) {
		return getWildcard().isSubsetOf(wildcard);
	}
		
	public URI[] listNamespace(){	
		return getWildcard().listNamespace();
	}

	// --------------------------- overlap(Particle) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Particle#overlap(Particle)
	 */	
	public boolean overlap(Particle otherParticle) throws ReferenceResolutionException
	{
		// Two wildcards count as disjoint only when intersection returns 3 and collects no
		// namespace. Any other result counts as overlap.
		if (otherParticle.isWildcard())
		{
			Vector result=new Vector();
			int compResult= intersection(otherParticle.asWildcard(), result);
			if ((compResult==3)&&(result.size()==0)) return false;
			return true;
		}
		if (otherParticle.isElementDecl())
		{
			// A local element overlaps when its target namespace is accepted by this wildcard.
			return validate(otherParticle.asElementDecl().getTargetNamespace());
		}
		if (otherParticle.isElementRef())
		{
			// An element ref overlaps when its own namespace is accepted, or when any substitution
			// group member's namespace is. The resolved declaration must be a GlobalElementDecl. A
			// null member list falls through to false.
			if (validate(otherParticle.asElementRef().getTargetNamespace())) {
				return true;
			}
			ElementDecl[] elems = ((GlobalElementDecl)otherParticle.asElementRef().resolve(false)).getSubstitutionGroupMembers();
			if (elems!=null) {
				for (int i = 0; i < elems.length; i++) {
					if (validate(elems[i].getTargetNamespace())) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	// --------------------------- removeNamespace(namespace) ---------------------------
	/**
	 * Removes a namespace of URI type to a wildcard.
	 * @param namespace
	 */
	public void removeNamespace(URI namespace){
		getWildcard().removeNamespace(namespace);
	}


	// --------------------------- setProccessContents(processContents) ----------------
    /**       
	 * Method setProccessContents.
     * 
	 * @see Wildcard , 
	 *  Positioning the processContents attribute of the Wildcard. 
	 * Public
     * 
	 *
	 */
	public void setProcessContents(int processContents) {
		getWildcard().setProcessContents(processContents);
	}

    // --------------------------- setTargetNamespace(URI) --------------------------
    /**
     * used by its parent to propagate the parentSchema targetNamespace instead of
     * this character.
     *
     * @param uri  
     * 
     */
	void setTargetNamespace(URI uri) {
		// Stores the namespace locally and also pushes it into the wildcard, creating the wildcard
		// if absent. It is package-private so only the owning side sets it.
		this.targetNamespace = uri;
		((WildcardImpl)getWildcard()).setTargetNamespace(uri);
	}

	// --------------------------- setType(type) ---------------------------
	/**
	 * Positioning the type of the defaultization operation.
	 * @param type
	 * Public
	 * 
	 */
	public void setType(final int type) {
		getWildcard().setType(type);
	}

	// --------------------------- toXMLRepresentation(document) ---------------------------
	/**
     * Returns any XML with namespace information.
     * @param document The document context.
     */
	public Node toXMLRepresentation( Document document )
	{
		// minOccurs and maxOccurs are always written, defaults included, and reading them creates
		// the occurs if missing.
		Element element = document.createElement( getTagNameWithPrefix("any") ); //$NON-NLS-1$
    	addNamespaceDeclaration(element);
		element.setAttribute("maxOccurs", getMaxOccurs()); //$NON-NLS-1$
        element.setAttribute("minOccurs", getMinOccurs()); //$NON-NLS-1$
        if (getID() != null)
        {
        	element.setAttribute("id", getID()); //$NON-NLS-1$
        }
        
        // append Wildcard attributes 
        if (fwildcard != null)
		{
			Attr[] attrs = ((WildcardImpl)fwildcard).toXMLRepresentationAsAttrs(document);
			if (attrs != null)
			{
				for (int i=0;i<attrs.length;i++)
				{
					// Only names and values are copied; the Attr nodes themselves are not
					// attached.
					element.setAttribute(attrs[i].getNodeName(),attrs[i].getNodeValue());
				}
			}
		}
	

        		
        // The annotation is appended as the only child element.
        if (fannotation != null)
        {
        	element.appendChild(fannotation.toXMLRepresentation(document));
        }
			
		return element;
	}
		
	// --------------------------- union(wildcards,result) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Wildcard#union(Wildcard[], Vector)
	 */
	public int union(Wildcard[] wildcards, Vector result) {
			return getWildcard().union(wildcards,result);
	}

	// --------------------------- union(wildcards,result) ---------------------------
	/**
	 * @see com.ibm.xml.ecm.schema.Wildcard#union(Wildcard, Vector)
	 */
	public int union(Wildcard wildcard, Vector result) {
		return getWildcard().union(wildcard,result);		
	}
		
	// --------------------------- validate(ns) ---------------------------
	public boolean validate(URI ns){
		return getWildcard().validate(ns);
	}

}
