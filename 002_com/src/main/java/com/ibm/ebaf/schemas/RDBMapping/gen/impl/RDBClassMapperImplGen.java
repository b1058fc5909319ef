/*
 * Caches the discriminatorValues attribute of a class mapper as a String. setDiscriminatorValues
 * goes through setValue. The field changes only when applied or canceled receives a setting whose
 * meta object is FactoryImplGen.RDBClassMapper_discriminatorValues.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.impl.ClassMapperImpl;
import com.ibm.ebaf.schemas.RDBMapping.gen.RDBClassMapperGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class RDBClassMapperImplGen extends ClassMapperImpl 
														implements RDBClassMapperGen {


	/**
	 * Null until a value is applied, and null again after it is canceled.
	 */
	protected String fdiscriminatorValues;

/**
 * Initialize a newly allocated object.
 *
 */
protected RDBClassMapperImplGen ( )
{
	this.fdiscriminatorValues = null;
}

public void applied( MOFAttributeSetting fv) {
	super.applied(fv);
	// handle features specific to this class...
	if (fv.getMetaObject() == FactoryImplGen.RDBClassMapper_discriminatorValues)	 {
		// The indexed form below stores the value the same way and ignores index and otherFv,
		// since this is a single value.
		this.fdiscriminatorValues = (String)fv.getObject();
		return;
	}
	
} 

public void applied( MOFAttributeSetting fv, int index, MOFAttributeSetting otherFv) {
	super.applied(fv, index, otherFv);
	// handle features specific to this class...
	if (fv.getMetaObject() == FactoryImplGen.RDBClassMapper_discriminatorValues)	 {
		this.fdiscriminatorValues = (String)fv.getObject();
		return;
	}
	
} 

public void canceled( MOFAttributeSetting fv) {
	super.canceled(fv);
	// handle features specific to this class...
	if (fv.getMetaObject() == FactoryImplGen.RDBClassMapper_discriminatorValues)	 {
		// Canceling clears the value regardless of which value was set. The indexed form ignores
		// the index.
		this.fdiscriminatorValues = null;
		return;
	}

} 
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
	// handle features specific to this class...
	if (fv.getMetaObject() == FactoryImplGen.RDBClassMapper_discriminatorValues)	 {
		this.fdiscriminatorValues = null;
		return;
	}
	
} 

public String getDiscriminatorValues(){
	return this.fdiscriminatorValues;
	
} 
public void setDiscriminatorValues (String fv) {
	setValue (FactoryImplGen.RDBClassMapper_discriminatorValues, fv);
}
						
}
