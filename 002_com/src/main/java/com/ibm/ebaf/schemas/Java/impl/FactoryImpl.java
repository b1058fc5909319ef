package com.ibm.ebaf.schemas.Java.impl;

import com.ibm.ebaf.schemas.Java.Factory;
import com.ibm.ebaf.schemas.Java.gen.impl.FactoryImplGen;

public class FactoryImpl extends FactoryImplGen implements Factory {

  /**
   * Private, so instance() is the only way to obtain a FactoryImpl.
   */
  private FactoryImpl () {}

  /**
   * Returns the shared factory, creating it on first use.
   */
  public static Factory instance() {
    // Created on the first call; every later call returns that same object.
    if (fFactory == null) {
      fFactory = new FactoryImpl();
    }
    return fFactory;
  }
  
  private static Factory fFactory = null;
}
