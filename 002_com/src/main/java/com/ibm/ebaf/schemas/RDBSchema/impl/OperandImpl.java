package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Operand;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class OperandImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.OperandImplGen implements Operand {

   /**
    * Plain java-style constructor.
    * Constructs a Operand object with no values. 
    */
   public OperandImpl () {
      // Adds no state of its own; every attribute comes from OperandImplGen.
      super();
   }

}
