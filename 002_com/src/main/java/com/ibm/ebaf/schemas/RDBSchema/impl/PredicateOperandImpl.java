package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredicateOperand;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class PredicateOperandImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredicateOperandImplGen implements PredicateOperand {

   /**
    * Plain java-style constructor.
    * Constructs a PredicateOperand object with no values. 
    */
   public PredicateOperandImpl () {
      // Adds no state of its own; every attribute comes from PredicateOperandImplGen.
      super();
   }

}
