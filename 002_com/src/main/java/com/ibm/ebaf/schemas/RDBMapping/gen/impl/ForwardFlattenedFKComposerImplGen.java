/*
 * Adds no features to VapComposerImpl. Each applied and canceled override passes its setting
 * straight to the superclass, so all feature state is kept there.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.gen.ForwardFlattenedFKComposerGen;
import com.ibm.ebaf.schemas.RDBMapping.impl.VapComposerImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class ForwardFlattenedFKComposerImplGen extends VapComposerImpl 
														implements ForwardFlattenedFKComposerGen {



/**
 * Initialize a newly allocated object.
 *
 */
protected ForwardFlattenedFKComposerImplGen ( )
{
}



public void applied( MOFAttributeSetting fv) {
	super.applied(fv);
	
}	
/**
 * The position and the other setting are forwarded unchanged.
 */
public void applied( MOFAttributeSetting fv, int index, MOFAttributeSetting otherFv) {
	super.applied(fv, index, otherFv);
}
		
public void canceled( MOFAttributeSetting fv) {
	super.canceled(fv);
	
}
public void canceled( MOFAttributeSetting fv, int index) {
	super.canceled(fv, index);
}
				
}
