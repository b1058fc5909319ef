package com.ibm.ebaf.schemas.RDBSchema.impl;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class RDBConstraintImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.RDBConstraintImplGen implements com.ibm.ebaf.schemas.RDBSchema.RDBConstraint {

   /**
    * Plain java-style constructor.
    * Constructs a RDBConstraint object with no values. 
    */
   public RDBConstraintImpl () {
      // Adds no state of its own; every attribute comes from RDBConstraintImplGen.
      super();
   }

}
