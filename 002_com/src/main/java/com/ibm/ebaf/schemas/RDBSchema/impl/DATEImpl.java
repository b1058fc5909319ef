package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.DATE;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class DATEImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.DATEImplGen implements DATE {

   /**
    * Plain java-style constructor.
    * Constructs a DATE object with no values. 
    */
   public DATEImpl () {
      // Adds no state of its own; every attribute comes from DATEImplGen.
      super();
   }

}
