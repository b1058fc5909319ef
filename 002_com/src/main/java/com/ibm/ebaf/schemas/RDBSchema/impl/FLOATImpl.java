package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.FLOAT;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class FLOATImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.FLOATImplGen implements FLOAT {

   /**
    * Plain java-style constructor.
    * Constructs a FLOAT object with no values. 
    */
   public FLOATImpl () {
      // Adds no state of its own; every attribute comes from FLOATImplGen.
      super();
   }

}
