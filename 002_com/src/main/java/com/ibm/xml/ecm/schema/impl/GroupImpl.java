/*
 * A mutable XML Schema model group (sequence, choice or all) that holds an ordered array of
 * particles, validates edits and computes effective occurrence ranges. A particle change runs in
 * two phases: apply fires add events before the base class stores the value, and applied then
 * registers ID constraints, runs the checkers on this group and its enclosing groups, and fires
 * added events. Each event reaches this group's listeners and then every enclosing GroupImpl's
 * listeners. The static range methods take the compositor, occurs and particles as arguments, so
 * they can work on data that is not held in a group.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.PropertyNotFoundException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Restrictable;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GroupImpl extends
		com.ibm.xml.ecm.schema.gen.impl.GroupImplGen implements Group, IGroup {
	/**
	 * Listeners are kept in registration order; one listener added twice is called twice, and
	 * removal takes out only its first entry.
	 */
	private java.util.Vector/* <GroupListener> */groupListeners=new java.util.Vector();
	/**
	 * Shared by every group, so it must not keep state that belongs to one call.
	 */
	public static final RestrictableHelper restrictionHelper= new RestrictableHelper();
	public void accept(SchemaObjectVisitor aVisitor) {

		aVisitor.visitGroup(this);
	}
	public void addGroupListener(GroupListener aListener){
		groupListeners.addElement(aListener);
	}
	public void addParticle(Particle newChild) {
		super.addParticle(newChild);
	}
	protected void addParticle(Particle newChild,int position) {
		// Listeners up the chain of enclosing groups hear about the particle before the value is
		// stored at the given position.
		notifyAdd(newChild,this);
		addValueAt(FactoryImplGen.Group_particle,newChild,position);
	}
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
			// Once the particle is committed, its ID constraints are registered before any checker
			// looks at the tree.
			IdConstraintHelper.addedToItsParent((SchemaObjectImpl)setting.getObject());
			ElementDeclarationConsistent_Checker	elementsCheck= new ElementDeclarationConsistent_Checker(this);
			elementsCheck.setNewParticle((Particle)setting.getObject());

			AllGroupLimitations_Checker		allLimitsCheck=  new AllGroupLimitations_Checker(this);
			allLimitsCheck.setParticleToCheck((Particle)setting.getObject());
				// The && chain stops at the first check that fails, so a later checker is skipped
				// once an earlier one reports an error.
				if(this.handleErrorInInteractiveMode(allLimitsCheck)
					&& this.handleErrorInInteractiveMode(elementsCheck)
					&& this.handleErrorInInteractiveMode(new UnambiguousContentModel_Checker(this))
					){
			SchemaObject objectToCheck= getParent();

			// A new particle can make an enclosing group inconsistent or ambiguous, so each
			// GroupImpl ancestor is checked in turn, stopping at the first failure or the first
			// ancestor that is not a group.
			while(objectToCheck!=null
				&& objectToCheck instanceof GroupImpl
				){
					GroupImpl groupParent=(GroupImpl)objectToCheck;
					if(!(
						groupParent.handleErrorInInteractiveMode(new ElementDeclarationConsistent_Checker(groupParent))
						&& groupParent.handleErrorInInteractiveMode(new UnambiguousContentModel_Checker(groupParent))
						)){
							objectToCheck=null;
						}else{
							objectToCheck=groupParent.getParent();
						}
			}

				}
			// Listeners get added whether or not the checks passed.
			notifyAdded((Particle)setting.getObject(),this);
		}
	}
	public void applied(MOFAttributeSetting setting,
			int position, MOFAttributeSetting previousSetting) {
		// Same post-commit steps as the single-argument version, for a setting applied at an
		// index.
		super.applied(setting, position, previousSetting);
		if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
			IdConstraintHelper.addedToItsParent((SchemaObjectImpl)setting.getObject());
			ElementDeclarationConsistent_Checker	elementsCheck= new ElementDeclarationConsistent_Checker(this);
			elementsCheck.setNewParticle((Particle)setting.getObject());

			AllGroupLimitations_Checker		allLimitsCheck=  new AllGroupLimitations_Checker(this);
			allLimitsCheck.setParticleToCheck((Particle)setting.getObject());
			if(this.handleErrorInInteractiveMode(allLimitsCheck)
					&& this.handleErrorInInteractiveMode(elementsCheck)
					&& this.handleErrorInInteractiveMode(new UnambiguousContentModel_Checker(this))
					){
				SchemaObject objectToCheck= getParent();
	
				while(objectToCheck!=null
						&& objectToCheck instanceof GroupImpl
						){
							GroupImpl groupParent=(GroupImpl)objectToCheck;
							if(!(
								groupParent.handleErrorInInteractiveMode(new ElementDeclarationConsistent_Checker(groupParent))
								&& groupParent.handleErrorInInteractiveMode(new UnambiguousContentModel_Checker(groupParent))
								)){
									objectToCheck=null;
								}else{
									objectToCheck=groupParent.getParent();
								}
				}
				
			}

			notifyAdded((Particle)setting.getObject(), this);
		}
			}
	public void apply(MOFAttributeSetting setting) {
		if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
			// Fired before super.apply stores the value, so listeners see the group as it was
			// before the add.
			notifyAdd((Particle)setting.getObject(), this);
		}
		super.apply(setting);
	}
    public LocalElementDecl asElementDecl(){
		return null;
	}
    public ElementRef asElementRef(){
		return null;
	}
	public Group asGroup() {
		return this;
	}
    public ModelGroupRef asModelGroupRef(){
		return null;
	}
    public ParticleWildcard asWildcard(){
		return null;
	}
	public void canceled(MOFAttributeSetting setting) {
		if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
			// Only the removed event fires here, before the base class undoes the setting.
			notifyRemoved((Particle)setting.getObject(), this);
		}
		super.canceled(setting);
		}
	public void canceled(MOFAttributeSetting setting, int position) {
		if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
			notifyRemoved((Particle)setting.getObject(), this);
			}
		super.canceled(setting, position);
	}
	/**
	 * Codes outside 0 to 2 fall through to a null name.
	 */
	public static String compositor(int compositor) {
		switch(compositor){
			case 0:
				return "sequence";
			case 1:
				return "choice";
			case 2:
				return "all";
			default:
		}
		return null;
	}
	/**
	 * Returns 0 for a null or empty array; each particle's minimum is added with no overflow
	 * check.
	 */
	private static int sumOfParticlesMinEffTotalRange(Restrictable[] particles) throws ReferenceResolutionException {
		int sum= 0;
		if(particles!=null){
			for(int i=0;i<particles.length;i++){
				sum+= particles[i].getMinEffectiveTotalRange();
			}
		}
		return sum;
	}
	/**
	 * Returns 0 when there are no particles, otherwise the smallest minimum; for example minimums
	 * 3, 1 and 2 give 1.
	 */
	private int minOfParticlesMinEffTotalRange() throws ReferenceResolutionException {
		int min= 0;
		int temp= 0;
		if(fparticle!=null){
			for(int i=0;i<fparticle.length;i++){
				// the first particle seeds the minimum
				if((temp= fparticle[i].getMinEffectiveTotalRange())< min || i==0){
					min= temp;
				}
			}
		}
		return min;
	}
	private static int minOfParticlesMinEffTotalRange(Restrictable[] particles) throws ReferenceResolutionException {
		int min= 0;
		int temp= 0;
		if(particles!=null){
			for(int i=0;i<particles.length;i++){
				// the first particle seeds the minimum
				if((temp= particles[i].getMinEffectiveTotalRange())< min || i==0){
					min= temp;
				}
			}
		}
		return min;
	}
	/**
	 * Recurses through fparent, so listeners on every enclosing GroupImpl hear the event, while
	 * parent stays the group that changed directly.
	 */
	protected void notifyAdd(Particle newPart,Group parent){
		for(int i=0;i<groupListeners.size();i++){
			((GroupListener)groupListeners.elementAt(i)).add(newPart,parent);
		}
		if(fparent!=null && fparent instanceof GroupImpl){
			((GroupImpl)fparent).notifyAdd(newPart,parent);
		}
	}
	protected void notifyAdded(Particle newPart,Group parent){
		for(int i=0;i<groupListeners.size();i++){
			((GroupListener)groupListeners.elementAt(i)).added(newPart,parent);
			}
		if(fparent!=null && fparent instanceof GroupImpl){
			((GroupImpl)fparent).notifyAdded(newPart,parent);
		}
	}
	protected void notifyRemove(Particle newPart,Group parent){
		for(int i=0;i<groupListeners.size();i++){
			((GroupListener)groupListeners.elementAt(i)).remove(newPart,parent);
			}
		if(fparent!=null && fparent instanceof GroupImpl){
			((GroupImpl)fparent).notifyRemove(newPart,parent);
		}
	}
	protected void notifyRemoved(Particle newPart,Group parent){
		for(int i=0;i<groupListeners.size();i++){
			((GroupListener)groupListeners.elementAt(i)).removed(newPart,parent);
		}
		if(fparent!=null && fparent instanceof GroupImpl){
			((GroupImpl)fparent).notifyRemoved(newPart,parent);
		}
	}
	public Checker[] getCheckers() {
		// The three group checkers go after whatever the superclass supplies; if it supplies null,
		// the result holds exactly these three.
		Checker[]	checkers= super.getCheckers();
		int	index= 0;
		Checker[]	result= new Checker[3];
		if(checkers!=null){
			result=	new Checker[	checkers.length+3]; 
			System.arraycopy(checkers,0,result,0,	checkers.length);
			index= checkers.length;
		}
		
		AllGroupLimitations_Checker		allLimit= new AllGroupLimitations_Checker(this);

		if(fparticle != null){
			// The all-group limits are checked against every current particle, not just a new one.
			allLimit.setParticlesToCheck(fparticle);
		}
		result[index++]= allLimit;
		result[index++]= new ElementDeclarationConsistent_Checker(this);
		result[index++]= new UnambiguousContentModel_Checker(this);

		return result;
	}
	/* (non-Javadoc)
	 * @see IGroup#getElementsInLocalNS(String, Vector, Vector)
	 */
	public void getElementsInLocalNS(String ncName,Vector localDecls,Vector localElemRefs) {
		// Only direct particles are scanned, not nested groups. Names are compared after trimming
		// both sides, a reference counts only when isLocal is true, and a null vector turns off
		// collection of that kind.
		if(fparticle!=null){
			for(int i=0;i<fparticle.length;i++ ){
				if(localElemRefs!=null
					&& (fparticle[i] instanceof ElementRef)
					&& (((ElementRef)fparticle[i]).getNCName().trim().equals(ncName.trim()))
					&& (((ElementRef)fparticle[i]).isLocal())
				  )
				{
					localElemRefs.addElement(fparticle[i]);
				}else if(localDecls!=null 
				  && (fparticle[i] instanceof LocalElementDecl) 
				  && ((LocalElementDecl)fparticle[i]).getNCName().trim().equals(ncName.trim())
						 ){
					localDecls.addElement(fparticle[i]);
				}
			}
	  	}
	}
	public int getLength() {
		if(fparticle!=null){
			return fparticle.length;
		}
		return 0;
	}
	/* (non-Javadoc)
	 * @see Restrictable#getMaxEffectiveTotalRange()
	 */
	public String getMaxEffectiveTotalRange() throws ReferenceResolutionException {
		return getMaxEffectiveTotalRange(fcompositor,getOccurs(),fparticle);
	}
	
	/**
	 * Sequence (0) and all (2) add the particle maxima; for example maxima 2 and 3 with maxOccurs
	 * 4 give 5*4 = "20". Choice (1) takes the largest particle maximum, so the same input gives
	 * 3*4 = "12". A particle maximum that Integer.parseInt rejects makes the whole result
	 * OccursImpl.UNBOUNDED. An UNBOUNDED maxOccurs yields UNBOUNDED unless the particle total is
	 * 0, and maxOccurs "0" short-circuits to "0".
	 */
	public static String getMaxEffectiveTotalRange(int compositor,Occurs occurs,Restrictable[] particles)  throws ReferenceResolutionException {

	int	sum= 0;
	switch(compositor){
	case 0:
		case 2:
			if(occurs.getMaxOccurs().equals("0")){
				return "0";
			};
			sum= 0;
			if(particles!=null){
						for(int i=0;i<particles.length;i++){
				try{
					sum+= Integer.parseInt(particles[i].getMaxEffectiveTotalRange());
				}catch(NumberFormatException ex){ return OccursImpl.UNBOUNDED;}
			}
			}
			if(occurs.getMaxOccurs().equals(OccursImpl.UNBOUNDED)){
				// A group whose particles can never occur stays at zero even when it may repeat
				// without limit.
				if(sum==0)return "0";
				else return OccursImpl.UNBOUNDED ;
			}
			return Integer.toString(sum*Integer.parseInt(occurs.getMaxOccurs()));

		case 1:
			if(occurs.getMaxOccurs().equals("0")){
				return "0";
			};
			int max=0,current;
			if(particles!=null){
						for(int i=0;i<particles.length;i++){
				try{
							current=Integer.parseInt(particles[i].getMaxEffectiveTotalRange());
							if( current > max) max=current;
				}catch(NumberFormatException ex){ return OccursImpl.UNBOUNDED;}
						}
			}
			if(occurs.getMaxOccurs().equals(OccursImpl.UNBOUNDED)){
				if(max==0)return "0";
				else return OccursImpl.UNBOUNDED ;
			}
			return Integer.toString(max*Integer.parseInt(occurs.getMaxOccurs()));
		default:
			throw new IllegalArgumentException();
	}
	}

	/* (non-Javadoc)
	 * @see Restrictable#getMinEffectiveTotalRange()
	 */
	public int getMinEffectiveTotalRange() throws ReferenceResolutionException {
		return getMinEffectiveTotalRange(fcompositor,getOccurs(),fparticle);

	}

	/**
	 * For sequence or all, minOccurs 2 with particle minimums 1 and 3 gives (1+3)*2 = 8, and
	 * minOccurs 0 gives 0 without evaluating the particles. For choice, the same input gives
	 * min(1,3)*2 = 2. Any other compositor throws IllegalArgumentException.
	 */
	public static int getMinEffectiveTotalRange(int compositor,Occurs occurs,Restrictable[] particles) throws ReferenceResolutionException {

	switch(compositor){
	
	case 0:
		case 2:
			return (Integer.parseInt(occurs.getMinOccurs())==0?0:sumOfParticlesMinEffTotalRange(particles)*Integer.parseInt(occurs.getMinOccurs()));
		case 1:
			return minOfParticlesMinEffTotalRange(particles)*Integer.parseInt(occurs.getMinOccurs());
		default:
			throw new IllegalArgumentException();
	}

	}

	public Group getParentGroup() {
		if(fparent instanceof Group){
			return (Group)fparent;
		}
		
		return null;
	}

	public Particle getParticleAt(int i) {
		if(fparticle!=null){
			// An index outside the array throws ArrayIndexOutOfBoundsException; null is returned
			// only when there are no particles at all.
			return fparticle[i];
		}
		return null;
	}
	public int getParticleType() {
		return 0;	// particle is a group...
	}
	public int getSchemaComponentType() {
		return 106;
	}
	public State getState(boolean wantTree) {
		return super.getState(wantTree);
	}
	/**
	 * A particle is mandatory when its minOccurs is above 0 and it is either not a group or a
	 * group that isEmpty reports as non-empty; -1 means none.
	 */
	public static int indexOfFirstMandatory(Particle[] particles) {
		for(int i=0;i<particles.length;i++){
			if(particles[i].getMinOccursAsInt() > 0
				&& ( !particles[i].isGroup()
					|| !particles[i].asGroup().isEmpty()
					)
				)
			{
				return i;
			}
		}
		return -1;
	}
	/**
	 * Same test as indexOfFirstMandatory, scanning from the end.
	 */
	public static int indexOfLastMandatory(Particle[] particles) {
		for(int i=particles.length-1;i>=0;i--){
			if(particles[i].getMinOccursAsInt() > 0
				&& ( !particles[i].isGroup()
					|| !particles[i].asGroup().isEmpty()
					)
				){
				return i;
			}
		}
		return -1;

	}
	/**
	 * A null refChild appends. Otherwise the reference is found by identity, not equals, and the
	 * new particle is inserted at its index.
	 */
	public void insertBefore(Particle newChild, Particle refChild) throws PropertyNotFoundException {
		if(refChild==null){
			addParticle(newChild);
		}else{
			int	NewIndex=-1;
		if(fparticle!=null){
			for(int i=0;i<fparticle.length;i++){
				if(refChild==fparticle[i]){
						NewIndex=i;
					break;
				}		
			}
		}
			// An unknown reference throws before anything is changed.
			if(NewIndex==-1){ throw new PropertyNotFoundException("particle",refChild,this);}
			addParticle(newChild,NewIndex);
		}

	}
	public boolean isEmpty() {
		// A group whose maxOccurs and minOccurs are both zero is empty whatever it contains.
		if(getMaxOccurs().trim().equals("0")
			&& getMinOccursAsInt()==0
			)
		{
			return true;
		}
		if(fparticle== null || fparticle.length==0){
			return true;
		}
		// Recursive: the group is non-empty as soon as one nested group is non-empty or one
		// non-group particle has a maxOccurs other than "0".
		for(int i=0;i<fparticle.length;i++){
			if(fparticle[i].isGroup()){
				if(!fparticle[i].asGroup().isEmpty()){
					return false;
				}
			}else if(!fparticle[i].getMaxOccurs().trim().equals("0")){
				return false;
			}
		}
		
		return true;
	}
	public boolean isRestrictionOf(Restrictable r,Vector exceptions) throws SchemaException {
			return restrictionHelper.isRestrictionOf(this,r,exceptions);
	}
	public void maxHasBeenSet(String newValue, Occurs objectThatChanged) {
		// Any change to min or max re-runs the occurs checker on the whole group.
		handleErrorInInteractiveMode(new GroupValidOccurs_Checker(this));
	}
	public void minHasBeenSet(String newValue, Occurs objectThatChanged) {
		handleErrorInInteractiveMode(new GroupValidOccurs_Checker(this));
	}
	public boolean overlap(Particle newPart) {
		return false;
	}
	/* (non-Javadoc)
	 * @see IGroup#removeGroupListener(GroupListener)
	 */
	public void removeGroupListener(GroupListener aListener){
		groupListeners.removeElement(aListener);
	}
	public void removeParticle(Particle particle) {
		// ID constraints are unregistered before the particle is detached from this group.
		IdConstraintHelper.removedFromItsParent((SchemaObjectImpl)particle);
		super.removeParticle(particle);
	}
	public void replaceParticle(Particle oldPart, Particle newPart)
		throws PropertyNotFoundException {
			if(fparticle==null){throw new PropertyNotFoundException("particle",oldPart,this);}
			int	NewIndex=-1;
			for(int i=0;i<fparticle.length;i++){
				if(oldPart==fparticle[i]){
						NewIndex=i;
					break;
				}		
			}
		
			// The index is found before removal, so a failed lookup leaves the group unchanged,
			// and the replacement takes the old particle's position.
			if(NewIndex==-1){ throw new PropertyNotFoundException("particle",oldPart,this);}
			removeParticle(oldPart);
			addParticle(newPart,NewIndex);

	}
	public Node toXMLRepresentation(Document doc){
		Element root
			=doc.createElement(getTagNameWithPrefix(compositor(getCompositor())));
		addNamespaceDeclaration(root);
		// maxOccurs and minOccurs are always written, even when they equal their defaults; id is
		// written only when set.
		root.setAttribute("maxOccurs",this.getMaxOccurs());
		root.setAttribute("minOccurs",this.getMinOccurs());
		if	(getID()!=null){
			root.setAttribute("id",getID());
		}
		// The annotation goes first, then the particles in array order.
		if(fannotation!=null){
			root.appendChild(fannotation.toXMLRepresentation(doc));
		}
		if(fparticle!=null){
			for(int i=0;i<fparticle.length;i++){
				root.appendChild(fparticle[i].toXMLRepresentation(doc));
			}
		}
		return root;
		}
}
