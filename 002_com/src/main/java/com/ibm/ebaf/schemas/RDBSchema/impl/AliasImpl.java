package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Alias;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class AliasImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.AliasImplGen implements Alias {

   /**
    * Plain java-style constructor.
    * Constructs a Alias object with no values. 
    */
   public AliasImpl () {
      // Adds no state of its own; every attribute comes from AliasImplGen.
      super();
   }

}
