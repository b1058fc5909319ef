package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Column;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class ColumnImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.ColumnImplGen implements Column {

   /**
    * Plain java-style constructor.
    * Constructs a Column object with no values. 
    */
   public ColumnImpl () {
      // Adds no state of its own; every attribute comes from ColumnImplGen.
      super();
   }

}
