package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Method;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class MethodImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.MethodImplGen implements Method {

   /**
    * Plain java-style constructor.
    * Constructs a Method object with no values. 
    */
   public MethodImpl () {
      // Adds no state of its own; every attribute comes from MethodImplGen.
      super();
   }

}
