package com.ibm.ebaf.schemas.Mapping.impl;

import com.ibm.ebaf.schemas.Mapping.Factory;
import com.ibm.ebaf.schemas.Mapping.gen.impl.FactoryImplGen;

/**
 * Singleton. The private constructor forces every caller to go through instance().
 */
public class FactoryImpl extends FactoryImplGen implements Factory {

	/**
	 * Once this is set it is never reset, so every later call returns this object.
	 */
	private static Factory fFactory = null;

	/**
	 * Constructor
	 */
	private FactoryImpl() {
		super();
 	}
	/**
	 * Returns the shared factory, creating it on first use.
	 */
	public static Factory instance() {
 		if (fFactory == null) {
			fFactory = new FactoryImpl();
		}
		return fFactory;
	}
}
