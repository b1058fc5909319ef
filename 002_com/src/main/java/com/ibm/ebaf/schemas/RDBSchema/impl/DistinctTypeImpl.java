package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.DistinctType;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class DistinctTypeImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.DistinctTypeImplGen implements DistinctType {

   /**
    * Plain java-style constructor.
    * Constructs a DistinctType object with no values. 
    */
   public DistinctTypeImpl () {
      // Adds no state of its own; every attribute comes from DistinctTypeImplGen.
      super();
   }

}
