package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Factory;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class FactoryImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.FactoryImplGen implements Factory {

   /**
   * Plain java-style constructor.
   * Constructs a FactoryImpl object with no values. 
   */
   private FactoryImpl () {
      // Private, so instance() is the only way to obtain a FactoryImpl from outside.
      super();
   }

   /**
    * Singleton instance of the Factory
    */
   private static Factory fFactory = null;

   /**
    * Acquire the factory object for the installed MetaModel.
    */
   public static Factory instance() {
      // The factory is created on the first call, and later calls return that same object.
      if (fFactory == null) {
         fFactory = new FactoryImpl();
      }
      return fFactory;
   }

}
