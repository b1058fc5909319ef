/*
 * Concrete CompositionMapper that inherits all behaviour from its generated base; the constructor
 * only delegates.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.gen.impl.CompositionMapperImplGen;

public class CompositionMapperImpl extends CompositionMapperImplGen implements CompositionMapper {

	/**
	 * Constructor
	 */
	public CompositionMapperImpl() {
		super();
 	}
}
