package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class PredefinedTypeImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredefinedTypeImplGen implements PredefinedType {

   /**
    * Plain java-style constructor.
    * Constructs a PredefinedType object with no values. 
    */
   public PredefinedTypeImpl () {
      // Adds no state of its own; every attribute comes from PredefinedTypeImplGen.
      super();
   }

}
