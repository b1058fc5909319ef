/*
 * Extends CompositionMapper with a single MofClassExtn target, which is read through getTarget and
 * replaced through setTarget.
 */
package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.mof.mof13.extn.MofClassExtn;

/**
 * ClassMapper - is a subtype of CompositionMapper.  
 */
public interface ClassMapperGen extends CompositionMapper {

	public MofClassExtn getTarget();  
	
	public void setTarget(MofClassExtn eClass);
	

}
