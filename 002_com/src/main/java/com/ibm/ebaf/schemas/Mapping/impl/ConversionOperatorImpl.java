/*
 * Concrete ConversionOperator that inherits all behaviour from its generated base; the constructor
 * only delegates.
 */
package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.ConversionOperator;
import com.ibm.ebaf.schemas.Mapping.gen.impl.ConversionOperatorImplGen;

public class ConversionOperatorImpl extends ConversionOperatorImplGen implements ConversionOperator {

	/**
	 * Constructor
	 */
	public ConversionOperatorImpl() {
		super();
 	}
}
