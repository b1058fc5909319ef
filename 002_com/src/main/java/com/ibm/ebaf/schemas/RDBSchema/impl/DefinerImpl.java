package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Definer;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class DefinerImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.DefinerImplGen implements Definer {

   /**
    * Plain java-style constructor.
    * Constructs a Definer object with no values. 
    */
   public DefinerImpl () {
      // Adds no state of its own; every attribute comes from DefinerImplGen.
      super();
   }

}
