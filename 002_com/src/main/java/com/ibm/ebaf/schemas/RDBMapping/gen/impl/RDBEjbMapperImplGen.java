/*
 * Adds no features to RDBClassMapperImpl, so discriminatorValues is still tracked through the
 * super calls each override makes first.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.gen.RDBEjbMapperGen;
import com.ibm.ebaf.schemas.RDBMapping.impl.RDBClassMapperImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class RDBEjbMapperImplGen extends RDBClassMapperImpl 
														implements RDBEjbMapperGen {



/**
 * Initialize a newly allocated object.
 *
 */
protected RDBEjbMapperImplGen ( )
{
}



public void applied( MOFAttributeSetting fv) {
	super.applied(fv);
	
}	
public void applied( MOFAttributeSetting fv, int index, MOFAttributeSetting otherFv) {
	// The index and the other setting are forwarded unchanged.
	super.applied(fv, index, otherFv);
}
		
public void canceled( MOFAttributeSetting fv) {
	super.canceled(fv);
	
}
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
}
				
}
