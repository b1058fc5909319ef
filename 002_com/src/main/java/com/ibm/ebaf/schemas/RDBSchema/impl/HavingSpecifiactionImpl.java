package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.HavingSpecifiaction;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class HavingSpecifiactionImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.HavingSpecifiactionImplGen implements HavingSpecifiaction {

   /**
    * Plain java-style constructor.
    * Constructs a HavingSpecifiaction object with no values. 
    */
   public HavingSpecifiactionImpl () {
      // Adds no state of its own; every attribute comes from HavingSpecifiactionImplGen.
      super();
   }

}
