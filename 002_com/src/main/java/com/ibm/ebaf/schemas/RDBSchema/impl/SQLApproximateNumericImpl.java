package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLApproximateNumeric;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */

 
public class SQLApproximateNumericImpl extends com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLApproximateNumericImplGen implements SQLApproximateNumeric {

   /**
    * Plain java-style constructor.
    * Constructs a SQLApproximateNumeric object with no values. 
    */
   public SQLApproximateNumericImpl () {
      // Adds no state of its own; every attribute comes from SQLApproximateNumericImplGen.
      super();
   }

}
