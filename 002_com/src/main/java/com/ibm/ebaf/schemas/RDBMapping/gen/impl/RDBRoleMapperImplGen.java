/*
 * Adds no features to RDBAttributeMapperImpl. Each applied and canceled override just delegates to
 * the superclass, which keeps all feature state.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.gen.RDBRoleMapperGen;
import com.ibm.ebaf.schemas.RDBMapping.impl.RDBAttributeMapperImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class RDBRoleMapperImplGen extends RDBAttributeMapperImpl 
														implements RDBRoleMapperGen {



/**
 * Initialize a newly allocated object.
 *
 */
protected RDBRoleMapperImplGen ( )
{
}



public void applied( MOFAttributeSetting fv) {
	super.applied(fv);
	
}	
public void applied( MOFAttributeSetting fv, int index, MOFAttributeSetting otherFv) {
	super.applied(fv, index, otherFv);
}
		
public void canceled( MOFAttributeSetting fv) {
	super.canceled(fv);
	
}
/**
 * The position of the canceled value is passed on unchanged.
 */
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
}
				
}
