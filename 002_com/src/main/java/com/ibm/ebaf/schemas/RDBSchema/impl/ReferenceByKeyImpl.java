package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class ReferenceByKeyImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.ReferenceByKeyImplGen implements ReferenceByKey {

   /**
    * Plain java-style constructor.
    * Constructs a ReferenceByKey object with no values. 
    */
   public ReferenceByKeyImpl () {
      // Adds no state of its own; every attribute comes from ReferenceByKeyImplGen.
      super();
   }

}
