package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLBitString;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class SQLBitStringImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLBitStringImplGen implements SQLBitString {

   /**
    * Plain java-style constructor.
    * Constructs a SQLBitString object with no values. 
    */
   public SQLBitStringImpl () {
      // Adds no state of its own; every attribute comes from SQLBitStringImplGen.
      super();
   }

}
