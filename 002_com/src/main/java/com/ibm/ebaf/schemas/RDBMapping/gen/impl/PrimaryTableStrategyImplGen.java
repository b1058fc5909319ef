/*
 * Mirrors the discriminatorMembers association end of the primary table strategy as a Member
 * array. addDiscriminatorMembers and removeDiscriminatorMembers only call setValue and removeValue
 * and never touch the array. The array changes only in applied and canceled, when the setting's
 * meta object is the shared FactoryImplGen.PrimaryTableStrategy_discriminatorMembers instance.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.gen.PrimaryTableStrategyGen;
import com.ibm.ebaf.schemas.RDBMapping.impl.TableStrategyImpl;
import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class PrimaryTableStrategyImplGen extends TableStrategyImpl 
														implements PrimaryTableStrategyGen {


	/**
	 * Reassigned from each helper result rather than edited in place here.
	 */
	protected Member[] fdiscriminatorMembers;

/**
 * Initialize a newly allocated object.
 *
 */
protected PrimaryTableStrategyImplGen ( )
{
	// Starts empty so listDiscriminatorMembers returns an empty array, not null, before anything
	// is applied.
	this.fdiscriminatorMembers = new Member [ 0 ];
}

public void addDiscriminatorMembers (	Member fv) {
	setValue ( FactoryImplGen.PrimaryTableStrategy_discriminatorMembers, fv );
} 
public void applied( MOFAttributeSetting fv) {
	// The superclass runs first so inherited features are handled. The early return after a match
	// skips any later checks.
	super.applied(fv);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.appendToArray(this.fdiscriminatorMembers, fv.getObject(), 
				Member.class);
		return;
	}
} 

public void applied( MOFAttributeSetting fv, int index, MOFAttributeSetting otherFv) {
	super.applied(fv, index, otherFv);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		// Inserts at index, passing whether otherFv is present as a flag to the helper.
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.insertToArrayAt(this.fdiscriminatorMembers, fv.getObject(), index, (otherFv != null), 
				Member.class);
		return;
	}
} 

public void canceled( MOFAttributeSetting fv) {
	super.canceled(fv);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.removeFromArray(this.fdiscriminatorMembers, fv.getObject(), 
				Member.class);
		return;
	}
} 
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		// Removes by position, whereas the single-argument form removes by value.
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.removeFromArray(this.fdiscriminatorMembers, index, 
				Member.class);
		return;
	}
} 
			
public Member[] listDiscriminatorMembers(){
	// Returns the field itself without copying, so writing into the returned array changes this
	// object's state.
	return this.fdiscriminatorMembers;
				
} 
public void removeDiscriminatorMembers (	Member fv) {
	removeValue (FactoryImplGen.PrimaryTableStrategy_discriminatorMembers, fv);
}
			
}
