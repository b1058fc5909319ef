package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.GroupingSpecification;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class GroupingSpecificationImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.GroupingSpecificationImplGen implements GroupingSpecification {

   /**
    * Plain java-style constructor.
    * Constructs a GroupingSpecification object with no values. 
    */
   public GroupingSpecificationImpl () {
      // Adds no state of its own; every attribute comes from GroupingSpecificationImplGen.
      super();
   }

}
