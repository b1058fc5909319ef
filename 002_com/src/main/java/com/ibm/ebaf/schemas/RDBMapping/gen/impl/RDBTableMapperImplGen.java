/*
 * Extends AttributeMapperImpl directly and adds no features. Each applied and canceled override
 * simply delegates to the superclass, which keeps all feature state.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.impl.AttributeMapperImpl;
import com.ibm.ebaf.schemas.RDBMapping.gen.RDBTableMapperGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class RDBTableMapperImplGen extends AttributeMapperImpl 
														implements RDBTableMapperGen {



/**
 * Initialize a newly allocated object.
 *
 */
protected RDBTableMapperImplGen ( )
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
 * The index is forwarded as received.
 */
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
}
				
}
