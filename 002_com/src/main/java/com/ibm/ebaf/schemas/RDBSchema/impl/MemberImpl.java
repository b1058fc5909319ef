package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Member;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class MemberImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.MemberImplGen implements Member {

   /**
    * Plain java-style constructor.
    * Constructs a Member object with no values. 
    */
   public MemberImpl () {
      // Adds no state of its own; every attribute comes from MemberImplGen.
      super();
   }

}
