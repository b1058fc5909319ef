package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.gen.PrimaryTableStrategyGen;
import com.ibm.ebaf.schemas.RDBMapping.impl.TableStrategyImpl;
import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class PrimaryTableStrategyImplGen extends TableStrategyImpl 
														implements PrimaryTableStrategyGen {


	/**
	 * Starts as an empty array rather than null. It is reassigned only from the applied and
	 * canceled handlers below.
	 */
	protected Member[] fdiscriminatorMembers;
	/**
	 * Loaded by loadClass on first use and reused after that.
	 */
	static Class memberClass;

/**
 * Initialize a newly allocated object.
 *
 */
protected PrimaryTableStrategyImplGen ( )
{
	this.fdiscriminatorMembers = new Member [ 0 ];
}

/**
 * Does not touch fdiscriminatorMembers; the array changes only in the applied and canceled
 * handlers.
 */
public void addDiscriminatorMembers (	Member fv) {
	setValue ( FactoryImplGen.PrimaryTableStrategy_discriminatorMembers, fv );
} 
public void applied( MOFAttributeSetting fv) {
	super.applied(fv);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		// The feature is compared by identity with the instance loaded in FactoryImplGen. Settings
		// for inherited features were already handled by super.applied.
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.appendToArray(this.fdiscriminatorMembers, fv.getObject(), 
				((memberClass != null) ? memberClass : (memberClass = loadClass("com.ibm.ebaf.schemas.RDBSchema.Member"))));
		return;
	}
} 

public void applied( MOFAttributeSetting fv, int index, MOFAttributeSetting otherFv) {
	super.applied(fv, index, otherFv);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.insertToArrayAt(this.fdiscriminatorMembers, fv.getObject(), index, (otherFv != null), 
				((memberClass != null) ? memberClass : (memberClass = loadClass("com.ibm.ebaf.schemas.RDBSchema.Member"))));
		return;
	}
} 

public void canceled( MOFAttributeSetting fv) {
	super.canceled(fv);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		// Removes by value here, while the indexed overload below removes by position.
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.removeFromArray(this.fdiscriminatorMembers, fv.getObject(), 
				((memberClass != null) ? memberClass : (memberClass = loadClass("com.ibm.ebaf.schemas.RDBSchema.Member"))));
		return;
	}
} 
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
	// handle features specific to this class...
	 if (fv.getMetaObject() == FactoryImplGen.PrimaryTableStrategy_discriminatorMembers)	 {
		this.fdiscriminatorMembers = (Member [])
			MOFTypedObjectSupport.removeFromArray(this.fdiscriminatorMembers, index, 
				((memberClass != null) ? memberClass : (memberClass = loadClass("com.ibm.ebaf.schemas.RDBSchema.Member"))));
		return;
	}
} 
/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the handlers need no
 * throws clause.
 */
static Class loadClass(String className) {
	try {
		return (Class.forName( className ));
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
			
/**
 * Returns the field itself, so changes made to the returned array bypass the settings.
 */
public Member[] listDiscriminatorMembers(){
	return this.fdiscriminatorMembers;
				
} 
public void removeDiscriminatorMembers (	Member fv) {
	removeValue (FactoryImplGen.PrimaryTableStrategy_discriminatorMembers, fv);
}
			
}
