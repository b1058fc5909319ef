package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.ARRAY;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class ARRAYImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.ARRAYImplGen implements ARRAY {

   /**
    * Plain java-style constructor.
    * Constructs a ARRAY object with no values. 
    */
   public ARRAYImpl () {
      // Adds no state of its own; every attribute comes from ARRAYImplGen.
      super();
   }

}
