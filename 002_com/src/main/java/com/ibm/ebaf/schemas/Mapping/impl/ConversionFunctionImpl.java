/*
 * Concrete ConversionFunction that inherits all behaviour from its generated base; the constructor
 * only delegates.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.ConversionFunction;
import com.ibm.ebaf.schemas.Mapping.gen.impl.ConversionFunctionImplGen;

public class ConversionFunctionImpl extends ConversionFunctionImplGen implements ConversionFunction {

	/**
	 * Constructor
	 */
	public ConversionFunctionImpl() {
		super();
 	}
}
