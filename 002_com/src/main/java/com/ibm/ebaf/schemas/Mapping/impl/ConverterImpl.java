/*
 * Concrete Converter; all behaviour is inherited from the generated base class.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.ebaf.schemas.Mapping.gen.impl.ConverterImplGen;

public class ConverterImpl extends ConverterImplGen implements Converter {

	/**
	 * Constructor
	 */
	public ConverterImpl() {
		super();
 	}

}
