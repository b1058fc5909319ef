package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.ParticleImplGen;

import java.util.Vector;

/**
 * Particle
 *
 * <p>The particle abstract class is the base class for any other particle (lectures : 
 * Wildcard , Particle Element, Model Group).
 *
 */

public abstract class ParticleImpl extends ParticleImplGen implements Particle,
									  			OccursListener
{ 
    
    /**
     * When the occurs attribute is set, this particle registers itself as a listener on the new
     * OccursImpl. Later min/max edits then reach minHasBeenSet/maxHasBeenSet and rerun the occurs
     * checker. The cast means any Occurs that is not an OccursImpl throws ClassCastException here.
     */
    public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.Particle_occurs){
			((OccursImpl)setting.getObject()).addListener(this);
			return;
		}
    }
    
    /**
     * Indexed form of the same registration, so occurs set by index is listened to as well.
     */
    public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting newValue){
        super.applied(setting, index, newValue);
		if (setting.getMetaObject() == FactoryImplGen.Particle_occurs){
			((OccursImpl)setting.getObject()).addListener(this);
			return;
		}
    }


    /**
     * Removes this particle as listener from the occurs being cancelled, so a detached occurs no
     * longer triggers checks on this particle.
     */
    public void canceled(MOFAttributeSetting mofAttributeSetting){
        super.canceled(mofAttributeSetting);
		if(mofAttributeSetting.getMetaObject()== FactoryImplGen.Particle_occurs){
			((OccursImpl)mofAttributeSetting.getObject()).removeListener(this);
			return;
		}
    }
    
    /**
     * Indexed form of the same deregistration.
     */
    public void canceled(MOFAttributeSetting mofAttributeSetting, int index){
        super.canceled(mofAttributeSetting,index);
		if(mofAttributeSetting.getMetaObject()== FactoryImplGen.Particle_occurs){
			((OccursImpl)mofAttributeSetting.getObject()).removeListener(this);
			return;
		}
    }
    
    
    // --------------------------- clone() ---------------------------
    /**
     * Clones this particle and gives the clone its own occurs object.<p> This includes the 
     * maxOccurs and minOccurs attributes as they are attributes of this Object 
     * and not attributes of the parent class.<p> 
     * 
     * @return an Object clone of this particle.
     * Public
     *
     */
	public Object clone(boolean deep)
	{
        // The clone receives a fresh Occurs created in its own XMI document, and the min/max
        // strings are copied into it. Afterwards the two particles never share one Occurs object.
        // A DatatypeFormatException is only printed, and the clone is returned with whatever
        // values were already set.
        ParticleImpl ci = (ParticleImpl)(super.clone(deep));
        try{
            ci.setOccurs((Occurs)((IBMXMIDocument)ci.getXMIDocument()).newInstance(FactoryImplGen.Occurs_MOFClass));
            ci.foccurs.setMinOccurs(new String(getMinOccurs()));
            ci.foccurs.setMaxOccurs(new String(getMaxOccurs()));        
        }catch (DatatypeFormatException e){e.printStackTrace(System.err);}
        return ci; 
	} 

	/**
	 * Returns an array of checkers that belong to this object.
	 * @return Checker[]
	 */
	public Checker[] getCheckers() {
		// Appends the occurs checker after any inherited checkers. A null result from the
		// superclass yields a one-element array. Example: 3 inherited checkers give an array of 4
		// with the occurs checker at index 3.
		Checker[] checkers=super.getCheckers();
		Checker[] toReturn =null;
		int count=0;
		if (checkers==null){
			toReturn  =new Checker[1];
		}else {
			toReturn  =new Checker[checkers.length+1];
			System.arraycopy(checkers,0, toReturn,0, checkers.length);
			count=checkers.length;
		}
		toReturn[count]=new ParticleValidOccurs_Checker(this);
		return toReturn;
	}

    // --------------------------- getMaxEffectiveTotalRange() ---------------------------
    /**
    * return this particle's effective max range.  For groups involving inner particles,
    * denotes the particle's capacity  to produce elements. 
    * @exception ReferenceResolutionException when reference cannot be resolved
    * @return maxRange through foccurs.getMaxOccurs
    * Public
    * 
    */
    public String getMaxEffectiveTotalRange() throws ReferenceResolutionException{
        	// Returns the declared maxOccurs string unchanged, which may be OccursImpl.UNBOUNDED
        	// rather than a number.
        	return getMaxOccurs();
    }

    // --------------------------- getMaxOccurs() ---------------------------
    /**    
     * load particulars of the composition's occurs object.
     * 
     * @return the string representing the maximum occurrence of the composition.
     * Public
     * 
     */
	public String getMaxOccurs()
	{	if (foccurs==null)init();
		// The Occurs object is created lazily on first read, so this never returns through a null
		// occurs.
		return foccurs.getMaxOccurs();
	}

    // --------------------------- getMinEffectiveTotalRange() ---------------------------
    /**
    * return this particle's effective min range.  For groups involving inner particles,
    * denotes the particle's capacity  to produce elements. 
    * @exception ReferenceResolutionException when reference cannot be resolved
    * @return int minRange through foccurs.getMinOccurs
    * Public 
    * 
    */
    public int getMinEffectiveTotalRange() throws ReferenceResolutionException{    
        // Parses the minOccurs string; a value that is not a decimal int throws
        // NumberFormatException.
        return ( (new Integer((getMinOccurs()))).intValue() );
    }
        
    // --------------------------- getMinOccurs() ---------------------------
    /**
     *  
     * @return the string representing the minimum occurrence of the composition.
     * Public
     * 
     */
	public String getMinOccurs(){
		if (foccurs==null)init();
		return foccurs.getMinOccurs();	
	}
	
	/**
	 * return the integer value of min occurs
	 * @return the minimum occurrence as an int
	 */
	public int getMinOccursAsInt(){
		// Same parse as above; non-numeric text throws NumberFormatException.
		return Integer.parseInt(getMinOccurs());
	}

    // --------------------------- getOccurs() ---------------------------
    /**
     * navigability to occurs base class
     * 
     * @return occurs
     * Public
     * 
     */
	public Occurs getOccurs() {
		if (foccurs==null) init();
        return foccurs; 
	}
	
	// --------------------------- getParticleType (in concrete class)() ---------------------------
	/**
	 * Contains the logic to determine the type of this particle.
	 * @return One of the constants defined in Particle class
	 * Public
	 */
	public abstract int getParticleType();
	
	//lazy instantiation of Occurs objects
	// --------------------------- init() ---------------------------
	/**     
     * Protected
     * 
     */
	protected void init(){
		// Creates the Occurs through the owning document, which must be an IBMXMIDocument or the
		// cast fails. Callers invoke this only while foccurs is null.
		setOccurs((Occurs)((IBMXMIDocument)getXMIDocument()).newInstance(FactoryImplGen.Occurs_MOFClass));
	}
    
	// --------------------------- isElementDecl() ---------------------------
    /**
    * 
    * Returns true if this particle is an ElementDecl . <p>
    * 
    * @return true only if this object is an instance of LocalElementDecl.
    * Public
    * 
    */
	public boolean isElementDecl()
	{
		// The codes tested by these predicates (0 group, 1 element ref, 2 element decl, 3 model
		// group ref, 4 wildcard) must match what each subclass returns from getParticleType.
		return (getParticleType() == 2) ?  true : false;
	}

	// --------------------------- isElementRef() ---------------------------
    /** 
	 * @return true only if this object is an instance of ElementRef.
	 * Public
     * 
	 */
	public boolean isElementRef(){
		return (getParticleType() == 1)? true:false;
	}

    // --------------------------- isEmptiable() ---------------------------
    /** 
    * @return true if the effective minimum range is 0
    * Public
    *
    */
    public boolean isEmptiable() throws ReferenceResolutionException{
        // True only when the effective minimum is exactly 0; parse failures propagate instead of
        // returning false.
        return (getMinEffectiveTotalRange() == 0);
    }
    
	// --------------------------- isGroup() ---------------------------
    /**
     * Method determines whether the particulat particle is a group.
     * 
     * @return true only if this object is an instance of Group.
     * Public
     * 
     */
	public boolean isGroup(){
		return (getParticleType() == 0)? true:false;
	}

    // --------------------------- isModelRefGroup() ---------------------------
    /**
     *
     * @return true only if this object is an instance of ModelRefGroup.
     * Public
     * 
	 */

	public boolean isModelGroupRef(){
		return (getParticleType() == 3)? true:false;
	}

    // --------------------------- isOverlapped(Particle p) ---------------------------
    /** 
     * Checks if the particle overlapped by another.
     * @return  true if the particle overlapped by another.
	 * @param other 
	 * @throws SchemaException 
     * 
     */
    public abstract boolean overlap( Particle other) throws SchemaException;
	
    // --------------------------- isRestructionOf(Restrictable base, Vector exceptions) 
	// ---------------------------
    /**
	* 
	* @param base an object of interface Restrictable
	* @param exceptions 
	* @return boolean
	* @throws SchemaException
	* Public
	*
	*/
	public  abstract boolean isRestrictionOf(Restrictable base,Vector exceptions) throws
	 SchemaException;	

	// --------------------------- isWildcard() ---------------------------
	/**
	 * Returns true if this object is a ParticleWildcard.
	 * @return True if this object is a ParticleWildcard.
	 * Public
	 * 
	 */
	public boolean isWildcard(){
		return (getParticleType() == 4)? true:false;	
	}
	
    //-------------------------------------------
    //Implementation of OccursListener
    //-------------------------------------------

	// --------------------------- maxHasBeenSet(value, occurs) ---------------------------
	/**
     * @param value
     * @param occurs  
     * Public
     * 
     */
	public void maxHasBeenSet(String value, Occurs occurs){
		// Either bound changing reruns the full occurs check, since min and max are validated
		// against each other. The value and occurs arguments are not used.
		handleErrorInInteractiveMode(new ParticleValidOccurs_Checker(this));
	} 

    // --------------------------- minHasBeenSet(value, occurs) ---------------------------
    /**
     * (see Occurs)
     * 
     * @param value
     * @param occurs
     */
	public void minHasBeenSet(String value, Occurs occurs){
		handleErrorInInteractiveMode(new ParticleValidOccurs_Checker(this));
	}


	// --------------------------- setMaxOccurs(value)) ---------------------------
	/**
	 * 
	 * @param value
	 * @throw DatatypeFormatException  if the maxOccurs string is poorly formed.
	 * 	Public
	 * 
	 */
	public void setMaxOccurs(String value) throws DatatypeFormatException{
		// Creates the occurs first if needed; the Occurs object itself rejects badly formed
		// strings.
		if (foccurs ==null)init();
		foccurs.setMaxOccurs(value);
	}
	
	// --------------------------- setMinOccurs(value) ---------------------------
	/**
	 * @param value
	 * @throw DatatypeFormatException  if the minOccurs string is poorly formed.
	 * Public
	 * 
	 */
	public void setMinOccurs(String value) throws DatatypeFormatException{
		if (foccurs ==null)init();
		foccurs.setMinOccurs(value);
	}
}
