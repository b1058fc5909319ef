package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.NUMERIC;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class NUMERICImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.NUMERICImplGen implements NUMERIC {

   /**
    * Plain java-style constructor.
    * Constructs a NUMERIC object with no values. 
    */
   public NUMERICImpl () {
      // Adds no state of its own; every attribute comes from NUMERICImplGen.
      super();
   }

}
