/*
 * Provides one lazily created FactoryImpl, returned as a Factory; the private constructor forces
 * all callers to go through instance().
 */
package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.Factory;
import com.ibm.ebaf.schemas.RDBMapping.gen.impl.FactoryImplGen;

/**
 * Factory (com.ibm.ebaf.schemas.RDBMapping) element.
 */
public class FactoryImpl extends FactoryImplGen
                         implements Factory {


  private static Factory fFactory = null;

  // Constructors **********************************************************
  
  /**
   * Use {@link #instance()} to obtain the shared factory.
   */
  private FactoryImpl() {
    super();
  }

  public static Factory instance() {
    // The first call creates the factory, and every later call returns that same object.
    if (fFactory == null)
      fFactory = new FactoryImpl();
    return fFactory;
  }
 
}
