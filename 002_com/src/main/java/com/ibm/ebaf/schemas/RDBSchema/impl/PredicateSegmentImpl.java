package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class PredicateSegmentImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredicateSegmentImplGen implements PredicateSegment {

   /**
    * Plain java-style constructor.
    * Constructs a PredicateSegment object with no values. 
    */
   public PredicateSegmentImpl () {
      // Adds no state of its own; every attribute comes from PredicateSegmentImplGen.
      super();
   }

}
