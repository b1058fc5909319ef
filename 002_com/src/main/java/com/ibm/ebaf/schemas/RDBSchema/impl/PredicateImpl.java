package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Predicate;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class PredicateImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredicateImplGen implements Predicate {

   /**
    * Plain java-style constructor.
    * Constructs a Predicate object with no values. 
    */
   public PredicateImpl () {
      // Adds no state of its own; every attribute comes from PredicateImplGen.
      super();
   }

}
