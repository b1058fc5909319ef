package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class MemberTypeImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.MemberTypeImplGen implements MemberType {

   /**
    * Plain java-style constructor.
    * Constructs a MemberType object with no values. 
    */
   public MemberTypeImpl () {
      // Adds no state of its own; every attribute comes from MemberTypeImplGen.
      super();
   }

}
