package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Field;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class FieldImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.FieldImplGen implements Field {

   /**
    * Plain java-style constructor.
    * Constructs a Field object with no values. 
    */
   public FieldImpl () {
      // Adds no state of its own; every attribute comes from FieldImplGen.
      super();
   }

}
