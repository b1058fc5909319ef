package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLBinaryLargeObject;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class SQLBinaryLargeObjectImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLBinaryLargeObjectImplGen implements SQLBinaryLargeObject {

   /**
    * Plain java-style constructor.
    * Constructs a SQLBinaryLargeObject object with no values. 
    */
   public SQLBinaryLargeObjectImpl () {
      // Adds no state of its own; every attribute comes from SQLBinaryLargeObjectImplGen.
      super();
   }

}
