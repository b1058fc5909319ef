/*
 * Concrete ClassMapper; all behaviour is inherited from the generated base.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.ClassMapper;
import com.ibm.ebaf.schemas.Mapping.gen.impl.ClassMapperImplGen;

public class ClassMapperImpl extends ClassMapperImplGen implements ClassMapper {

	/**
	 * Constructor
	 */
	public ClassMapperImpl() {
		super();
 	}
}
